/*
 * Checks that the shop categories screen shows a two-column grid of four fixed entries, and that
 * the first tile's title is "MOBILE LEGENDS DIAMONDS". No backend is used, so the entries come
 * from the activity itself.
 */
package com.garbetra.gamehub.activities.ShopCats;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopCategoriesActivityTest {

    @Test
    public void showsFourEntriesInTwoColumns() {
        ShopCategoriesActivity activity = Robolectric.buildActivity(ShopCategoriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand at a phone-sized area so it creates
        // child views. Without this, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 0 is the first adapter item, because the list has not been scrolled.
        TextView first = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("MOBILE LEGENDS DIAMONDS", first.getText().toString());
    }
}
