/*
 * Drives MainActivity's menu to the category and about lists, clicks rows by adapter position, and
 * checks which fragment replaces the list in frmMain and what that fragment loads. The lists fill
 * asynchronously from a backend reset to its seed before each test. Rows are therefore awaited,
 * and the RecyclerView is laid out by hand before its view holders are used.
 */
package app.menu.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ApiUrls;
import app.contentlist.CategoryProductsFragment;
import app.contentlist.WebViewFragment;
import app.model.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class MenuAdaptersTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Runs pending main-thread work, including the fragment transaction the last click queued,
        // so frmMain holds the new fragment.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frmMain);
    }

    /** The list shown in frmMain, laid out, once it has at least count rows. */
    private RecyclerView list(int count) throws Exception {
        RecyclerView list = (RecyclerView) shown().getView();
        TestBackend.await(() -> list.getAdapter().getItemCount() >= count);
        // No window lays the list out in this test, so it is measured and laid out at 1080 x 1920
        // px. Without that the RecyclerView binds no rows and findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void categoryOpensItsContents() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_categories);
        // Action, Puzzle, Apps: Puzzle holds three of the seven contents
        list(3).findViewHolderForAdapterPosition(1).itemView.performClick();

        CategoryProductsFragment products = (CategoryProductsFragment) shown();
        assertEquals("Puzzle", activity.getTitle().toString());
        // The fragment loads its contents asynchronously; the test waits until loading has
        // finished and exactly the three Puzzle items are present.
        TestBackend.await(() -> products.loadFinished && products.contentList.size() == 3);
        for (ContentItem content : products.contentList) {
            assertEquals("Puzzle", content.categoryTitle);
        }
    }

    @Test
    public void aboutHelpOpensItsPage() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // The about list has seven rows; position 4 is the row expected to open the help page.
        list(7).findViewHolderForAdapterPosition(4).itemView.performClick();

        WebViewFragment page = (WebViewFragment) shown();
        // The loaded URL is helpUrl with an api_key query parameter appended.
        assertEquals(ApiUrls.helpUrl + "?api_key=YOUR_API_KEY", shadowOf(page.webView).getLastLoadedUrl());
        // back returns to the about list
        activity.getSupportFragmentManager().popBackStackImmediate();
        // After popping, the about list is back in frmMain with all seven rows.
        assertEquals(7, ((RecyclerView) shown().getView()).getAdapter().getItemCount());
    }
}
