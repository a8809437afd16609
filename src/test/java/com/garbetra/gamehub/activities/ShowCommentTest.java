package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowCommentTest {

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsTheFirstPageThenThePageAfterItUntilNoMore() {
        TestBackend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowComment.class)
                .putExtra("contentId", "1").putExtra("contentTitle", "Space Blaster");
        ShowComment activity = Robolectric.buildActivity(ShowComment.class, intent).setup().get();

        // content 1 has six comments, five to a page: scrolled to its end, the list loads the
        // page after the last comment, and then the empty page that tells there are no more
        TestBackend.await(() -> activity.commentList.size() == 5);
        activity.commentRecycler.scrollBy(0, 10000);
        TestBackend.await(() -> activity.commentList.size() == 6);
        activity.commentRecycler.scrollBy(0, 10000);
        String noMore = activity.getString(R.string.txt_no_more_result);
        TestBackend.await(() -> shows(activity.rootLayout, noMore));
        assertEquals("Fun but short.", activity.commentList.get(4).text);
        assertEquals("1", activity.lastCommentId);
        TextView lastText = activity.commentRecycler.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.tv_comment_text);
        assertEquals("Great shooter!", lastText.getText().toString());
    }
}
