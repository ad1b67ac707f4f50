/*
 * Tests ThumbnailActivity in its two modes, opened from the edition screen: "thumbnail", a grid of
 * the issue's pages with ad slots among them, and "viewAllPages", a grid of recent papers. Each
 * test goes through TestSupport from the main screen to a loaded edition, clicks a button and
 * builds ThumbnailActivity from the intent that the shadow recorded. A row is read only after
 * grid() has scrolled to it and waited, since RecyclerView binds only the rows it lays out.
 */
package com.prisazo.himalayadarpan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisazo.himalayadarpan.activity.EditionPage1Activity;
import com.prisazo.himalayadarpan.activity.ThumbnailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.prisazo.himalayadarpan.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailActivityTest {

    @Test
    public void pageThumbnails_aTapOnThePageAfterTheAdsShowsThatPageAndCloses() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        ThumbnailActivity thumbnails = open(edition, (View) edition.findViewById(R.id.thumbnails).getParent(), "thumbnail");
        RecyclerView grid = grid(thumbnails, 0);
        // showEdition waited for six pages, so eight entries means two of them are not pages.
        assertEquals(8, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Page 1", text(first, R.id.tvPageNo));
        ImageView image = first.findViewById(R.id.img_thumbnail);
        // The image comes from the server asynchronously, so this waits until the drawable has the
        // served page's height.
        TestSupport.await(() -> image.getDrawable().getIntrinsicHeight() == 936);

        // Called only to scroll row 6 into view and bind it; the returned grid is the same object
        // as grid.
        grid(thumbnails, 6);
        // Row 6 shows page 5 because two of the entries before it, position 4 among them, are not
        // pages.
        assertEquals("Page 5", text(grid.findViewHolderForAdapterPosition(6).itemView, R.id.tvPageNo));
        TestSupport.tap(grid, 6);
        // The pager's items count from 0, so page 5 is index 4.
        assertEquals(4, EditionPage1Activity.mPager.getCurrentItem());
        assertTrue(thumbnails.isFinishing());
    }

    @Test
    public void adSlotsAmongThePagesDoNotReactToATapAndBackCloses() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        ThumbnailActivity thumbnails = open(edition, (View) edition.findViewById(R.id.thumbnails).getParent(), "thumbnail");
        RecyclerView grid = grid(thumbnails, 4);
        assertNotNull(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ad_view));
        TestSupport.tap(grid, 4);
        // The pager stays on its first page, so the tap on the ad slot was ignored.
        assertEquals(0, EditionPage1Activity.mPager.getCurrentItem());
        assertFalse(thumbnails.isFinishing());

        ((ViewGroup) thumbnails.findViewById(R.id.app_bar_layout)).getChildAt(0).performClick();
        assertTrue(thumbnails.isFinishing());
    }

    @Test
    public void viewAllPapers_aTapOnAPaperOpensItInANewEditionScreen() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        ViewGroup content = (ViewGroup) edition.findViewById(R.id.layout_recentPaper2).getParent();
        // The view-all button is taken as the sibling right after the recent-papers row, since it
        // is found by position and not by id.
        View viewAll = content.getChildAt(content.indexOfChild(edition.findViewById(R.id.layout_recentPaper2)) + 1);
        ThumbnailActivity papers = open(edition, viewAll, "viewAllPages");
        RecyclerView grid = grid(papers, 0);
        assertEquals(5, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dec 15, 2026", text(first, R.id.date));
        ImageView cover = first.findViewById(R.id.img_thumbnail);
        TestSupport.await(() -> cover.getDrawable().getIntrinsicHeight() == 100);

        // Position 4 is the last of the five papers, so this is the oldest issue, opened for the
        // same edition.
        TestSupport.tap(grid(papers, 4), 4);
        Intent next = shadowOf(papers).getNextStartedActivity();
        assertEquals(EditionPage1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("dehradun_20261211", next.getStringExtra("issue-id"));
        assertEquals("dehradun", next.getStringExtra("edition-id"));
        assertEquals("Dehradun", next.getStringExtra("sub-edition-name"));
        assertTrue(papers.isFinishing());
        // The old edition screen does not close at once, so this runs the looper until it is
        // finishing.
        TestSupport.await(edition::isFinishing);
    }

    /**
     * Checks the mode extra of the recorded intent before building the thumbnail screen from it.
     */
    private static ThumbnailActivity open(EditionPage1Activity edition, View button, String mode) {
        button.performClick();
        Intent intent = shadowOf(edition).getNextStartedActivity();
        assertEquals(mode, intent.getStringExtra("view_all_pages"));
        return Robolectric.buildActivity(ThumbnailActivity.class, intent).setup().get();
    }

    /** The grid, scrolled so that the entry at that position is shown. */
    private static RecyclerView grid(ThumbnailActivity activity, int position) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.list);
        grid.scrollToPosition(position);
        TestSupport.await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid;
    }
}
