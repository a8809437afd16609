/*
 * Robolectric tests that drive MainActivity against TestBackend. They check ContentListFragment's
 * paging, empty state, item click and back navigation, plus the coins menu. Each test resets the
 * backend first and restores MainActivity's static login fields afterwards. Helpers start the
 * activity and idle the main looper so fragment transactions settle. Others read the current
 * snackbar text or force a 1080×1920 layout, which makes RecyclerView bind rows and lets
 * scroll-end paging fire.
 */
package app.contentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.activities.MainActivity;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class ContentListFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        // Static fields outlive the activity, so a login set by one test would otherwise carry
        // into the next.
        MainActivity.userId = "Not Login";
        MainActivity.loginStatus = "Not Login";
    }

    private ContentListFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast fails if the first screen in frmMain is not a ContentListFragment, so every
        // test also checks the start screen.
        return (ContentListFragment) shown();
    }

    private Fragment shown() {
        // Runs pending main-thread work, such as fragment commits, before the fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frmMain);
    }

    private String snackbar() {
        // Returns null when no snackbar is shown, which is why callers call equals on the expected
        // text rather than on this result.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void layout(View view) {
        // Robolectric does not lay views out by itself; an exact pass gives RecyclerView a size,
        // so it creates rows and can report the last visible position.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void firstPageThenNextPagesAtTheEndOfTheList() throws Exception {
        ContentListFragment list = start();
        // seven contents, five a page, newest first
        TestBackend.await(() -> list.contentList.size() == 5);
        assertEquals("Tile Match", list.contentList.get(0).title);
        // lastContentId is the id of the page's last row: with ids 7 down to 1, newest first, the
        // first five rows end at 3.
        assertEquals("3", list.lastContentId);

        // all five rows fit, so the list is at its end: the next page follows, then the no-more snackbar
        layout(list.rootView);
        // Paging from 3 brings ids 2 and 1, so the list reaches seven and lastContentId becomes 1.
        TestBackend.await(() -> list.contentList.size() == 7);
        assertEquals("1", list.lastContentId);
        // A second layout reaches the end again; with nothing after id 1 the answer is the no-more
        // snackbar, and the list stays at seven.
        layout(list.rootView);
        TestBackend.await(() -> "No more results.".equals(snackbar()));
        assertEquals(7, list.contentList.size());
        // The retry button belongs to the empty state and stays hidden when only a later page is
        // empty.
        assertEquals(View.GONE, list.retryButton.getVisibility());
    }

    @Test
    public void emptyStateRetriesTheFirstPage() throws Exception {
        String base = ApiUrls.baseUrl;
        // Port 1 on localhost refuses connections, so the first page fails quickly; the finally
        // block restores the base URL so the retry reaches the backend.
        ApiUrls.setBaseUrl("http://127.0.0.1:1/");
        ContentListFragment list;
        try {
            list = start();
            TestBackend.await(() -> list.retryButton.getVisibility() == View.VISIBLE);
        } finally {
            ApiUrls.setBaseUrl(base);
        }
        assertEquals(View.VISIBLE, list.noResultLabel.getVisibility());
        assertEquals(0, list.contentList.size());

        // performClick runs synchronously, so the empty image is already hidden before the retried
        // request answers.
        list.retryButton.performClick();
        assertEquals(View.GONE, list.noResultImage.getVisibility());
        TestBackend.await(() -> list.contentList.size() == 5);
    }

    @Test
    public void itemOpensTheContentDetail() throws Exception {
        ContentListFragment list = start();
        TestBackend.await(() -> list.contentList.size() == 5);
        // Rows are bound only after a layout pass, so findViewHolderForAdapterPosition would
        // return null without it.
        layout(list.recyclerView);
        View row = list.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Sponsor Arcade", ((TextView) row.findViewById(R.id.contentTitle)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneContentLinkActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second newest content, id 6, passed to the detail screen as contentId.
        assertEquals("6", next.getStringExtra("contentId"));
    }

    @Test
    public void backShowsEachListOnce() throws Exception {
        ContentListFragment list = start();
        // Waits for both lists: five contents and three categories in the strip.
        TestBackend.await(() -> list.contentList.size() == 5 && list.categoryItems.size() == 3);
        layout(list.rootView);
        TestBackend.await(() -> list.contentList.size() == 7);
        RecyclerView strip = list.rootView.findViewById(R.id.rvCategoryStrip);
        layout(strip);
        // Clicking the strip's first category swaps in CategoryProductsFragment in frmMain.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick(); // Action
        assertTrue(shown() instanceof CategoryProductsFragment);
        activity.onBackPressed();
        // Back must restore the list without duplicating it: after reloading and paging again it
        // holds seven contents and three categories, not fourteen and six.
        ContentListFragment back = (ContentListFragment) shown();
        TestBackend.await(() -> back.loadFinished);
        layout(back.rootView);
        TestBackend.await(() -> back.loadFinished);
        assertEquals(7, back.contentList.size());
        assertEquals(3, back.categoryItems.size());

        shadowOf(activity).clickMenuItem(R.id.action_categories);
        CategoriesFragment categories = (CategoriesFragment) shown();
        TestBackend.await(() -> categories.items.size() == 3);
        RecyclerView rows = (RecyclerView) categories.getView();
        layout(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // Puzzle
        assertTrue(shown() instanceof CategoryProductsFragment);
        activity.onBackPressed();
        CategoriesFragment again = (CategoriesFragment) shown();
        TestBackend.await(() -> again.items.size() >= 3);
        Thread.sleep(300); // the answer, had it been added to the old items
        // Idling after the sleep delivers any late answer, so a duplicate append would show up as
        // more than three items.
        ShadowLooper.idleMainLooper();
        assertEquals(3, again.items.size());
    }

    @Test
    public void coinsAreTheUsersOwnPage() throws Exception {
        start();
        // Without a login the coins item only shows the snackbar, and the content list stays on
        // screen.
        shadowOf(activity).clickMenuItem(R.id.action_coins);
        TestBackend.await(() -> "Please login first.".equals(snackbar()));
        assertTrue(shown() instanceof ContentListFragment);

        // With a user id set, the same item opens CoinsFragment, which the backend answers with a
        // balance of 1500 for user 1.
        MainActivity.userId = "1";
        MainActivity.loginStatus = "09170000001";
        shadowOf(activity).clickMenuItem(R.id.action_coins);
        CoinsFragment coins = (CoinsFragment) shown();
        // Waiting for the progress bar to go GONE waits until the coins answer has been handled.
        TestBackend.await(() -> coins.progressBar.getVisibility() == View.GONE);
        assertEquals("1500 Coins", coins.coinsText.getText().toString());
    }
}
