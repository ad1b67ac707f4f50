/*
 * Drives EditionPage1Activity against the test news server, starting from the intent a tap on the
 * first edition tile starts, and checks what it shows: pages, footer numbers, recent-paper cards,
 * the thumbnail list, page turns, the date picker, issue loads and the page source. State is read
 * through the activity's static fields mPager, mRecyclerViewThumbNail and domainName, and views
 * are found by their position among their siblings. The overlays and pageImage helpers are also
 * used by ArticlePageActivityTest.
 */
package com.prisazo.himalayadarpan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisazo.himalayadarpan.Fragment.Page_Fragment;
import com.prisazo.himalayadarpan.Model.Viewpage;
import com.prisazo.himalayadarpan.activity.EditionPage1Activity;
import com.prisazo.himalayadarpan.rest.ApiClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static com.prisazo.himalayadarpan.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditionPage1ActivityTest {

    /**
     * The page base that domainName is expected to switch to for issues taken from the archive
     * rather than the news server.
     */
    private static final String ARCHIVE = "http://s3.ap-south-1.amazonaws.com/example-bucket/";

    @Test
    public void openAnEdition_loadsItsPagesFooterAndRecentPapersAndBackCloses() throws Exception {
        // The intent carries the three extras ItemFragment puts for the first Main Editions tile.
        Intent intent = TestSupport.tapFirstEdition();
        assertEquals(EditionPage1Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dehradun", intent.getStringExtra("edition-id"));
        assertEquals("dehradun_20261215", intent.getStringExtra("issue-id"));
        assertEquals("Dehradun", intent.getStringExtra("sub-edition-name"));

        EditionPage1Activity edition = TestSupport.showEdition(intent);
        // "15" and "Dec" come from the issue id dehradun_20261215, its yyyyMMdd part turned into a
        // day and a month name.
        assertEquals("15", text(edition.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("Dec", text(edition.getWindow().getDecorView(), R.id.tv_month));
        // Six pages, as the server lists for this issue; the footer has one TextView per page,
        // labelled from 1, so child 5 reads "6".
        assertEquals(6, EditionPage1Activity.mPager.getAdapter().getCount());
        LinearLayout footer = edition.findViewById(R.id.layout_pageno);
        assertEquals("6", ((TextView) footer.getChildAt(5)).getText().toString());

        // Recent papers fill two rows of two, newest first: row 1 holds the 15th and 14th, row 2
        // the 13th and 12th.
        LinearLayout row1 = edition.findViewById(R.id.layout_recentPaper1);
        LinearLayout row2 = edition.findViewById(R.id.layout_recentPaper2);
        assertEquals(2, row1.getChildCount());
        assertEquals("Dehradun", text(row1.getChildAt(0), R.id.tvSubEdition));
        assertEquals("Dec 15, 2026", text(row1.getChildAt(0), R.id.date));
        assertEquals("Dec 14, 2026", text(row1.getChildAt(1), R.id.date));
        assertEquals("Dec 12, 2026", text(row2.getChildAt(1), R.id.date));

        edition.findViewById(R.id.img_back).performClick();
        assertTrue(edition.isFinishing());
    }

    @Test
    public void aRecreatedEditionScreen_forARotation_showsItsPagesAgain() throws Exception {
        // setup() runs create, start and resume; recreate() then destroys and rebuilds the screen
        // as a configuration change would.
        ActivityController<EditionPage1Activity> screen = Robolectric.buildActivity(EditionPage1Activity.class, TestSupport.tapFirstEdition()).setup();
        TestSupport.showEdition(screen);
        // The recreated screen's six pages get their images and article overlays again.
        TestSupport.showEdition(screen.recreate());
    }

    @Test
    public void thumbnailListHasAnAdPairAfterEveryFourPages() throws Exception {
        TestSupport.showEdition(TestSupport.tapFirstEdition());
        // Six pages plus one ad pair make 8: pages 1–4 at 0–3, "ads" at 4 and 5, and pages 5 and 6
        // at 6 and 7.
        assertEquals(8, EditionPage1Activity.mRecyclerViewThumbNail.size());
        for (int i : new int[]{0, 1, 2, 3, 6, 7}) {
            assertTrue(EditionPage1Activity.mRecyclerViewThumbNail.get(i) instanceof Viewpage);
        }
        assertEquals("ads", EditionPage1Activity.mRecyclerViewThumbNail.get(4));
        assertEquals("ads", EditionPage1Activity.mRecyclerViewThumbNail.get(5));
    }

    @Test
    public void turnPages_swipeOrFooterTapShowsThatPageHighlightedAndToolbarTapScrollsUp() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        LinearLayout footer = edition.findViewById(R.id.layout_pageno);

        // Footer child 2 is page 3, which is pager item 2; drawFrames lets the scroll and the
        // highlight settle.
        footer.getChildAt(2).performClick();
        TestSupport.drawFrames(edition);
        assertEquals(2, EditionPage1Activity.mPager.getCurrentItem());
        assertHighlighted(footer, 2);

        EditionPage1Activity.mPager.beginFakeDrag();
        // A leftward drag of 70 % of the width passes the paging threshold, so the pager settles
        // on the next item, 3.
        EditionPage1Activity.mPager.fakeDragBy(-EditionPage1Activity.mPager.getWidth() * 0.7f);
        EditionPage1Activity.mPager.endFakeDrag();
        TestSupport.drawFrames(edition);
        assertEquals(3, EditionPage1Activity.mPager.getCurrentItem());
        assertHighlighted(footer, 3);

        ScrollView scrollView = edition.findViewById(R.id.scrollView);
        // Scrolling to 200 first and checking it makes the later 0 prove that the app-bar tap
        // scrolled back up.
        scrollView.scrollTo(0, 200);
        assertEquals(200, scrollView.getScrollY());
        edition.findViewById(R.id.app_bar_layout).performClick();
        TestSupport.drawFrames(edition);
        assertEquals(0, scrollView.getScrollY());
    }

    @Test
    public void pickADate_calendarOffersTheAvailableDatesAndLoadsTheChosenIssue() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        ((View) edition.findViewById(R.id.tv_date).getParent()).performClick();
        TestSupport.await(() -> edition.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) edition.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Only the server's five available dates are selectable, in ascending order from the 11th
        // to the 15th.
        Calendar[] selectable = picker.getSelectableDays();
        assertEquals(5, selectable.length);
        assertEquals(11, selectable[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(15, selectable[4].get(Calendar.DAY_OF_MONTH));

        // Choosing the 13th and pressing OK loads the issue dehradun_20261213, the edition id
        // joined by "_" to the yyyyMMdd date.
        picker.onDayOfMonthSelected(2026, Calendar.DECEMBER, 13);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestSupport.awaitIssue("dehradun_20261213");
        assertEquals("13", text(edition.getWindow().getDecorView(), R.id.tv_date));
        // The new issue's first page gets its image, and its article overlays follow the load.
        TestSupport.await(() -> overlays(edition, 1).getChildCount() == 2);
    }

    @Test
    public void chosenDateBecomesAZeroPaddedIssueDate() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        // Calling onDateSet directly skips the dialog; Calendar months count from 0, so JANUARY is
        // the first month, and day 5 shows padded as "05".
        edition.onDateSet(null, 2026, Calendar.JANUARY, 5);
        assertEquals("05", text(edition.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("Jan", text(edition.getWindow().getDecorView(), R.id.tv_month));
    }

    @Test
    public void openARecentPaper_tapOnACardLoadsThatIssueFromTheServer() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        LinearLayout row1 = edition.findViewById(R.id.layout_recentPaper1);
        // Row 1's second card is the 14th, a recent issue, so domainName stays the news server's
        // address.
        row1.getChildAt(1).performClick();
        TestSupport.awaitIssue("dehradun_20261214");
        assertEquals("14", text(edition.getWindow().getDecorView(), R.id.tv_date));
        assertEquals(System.getProperty(ApiClient.SERVER_URL), EditionPage1Activity.domainName);
    }

    @Test
    public void openARecentPaper_twoQuickTapsShowThatIssueWithItsArticles() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        View card = ((LinearLayout) edition.findViewById(R.id.layout_recentPaper1)).getChildAt(0);
        // Two taps in a row start two loads of the same issue; waiting for exactly 2 overlays
        // afterwards checks that the second answer does not leave the page's regions doubled.
        card.performClick();
        card.performClick();
        // Both answers arrive before the screen is laid out again.
        Thread.sleep(500);
        TestSupport.drawFrames(edition);
        TestSupport.await(() -> overlays(edition, 1).getChildCount() == 2);
    }

    @Test
    public void issuesThreeDaysOrMoreBeforeTheFirstOneTakeTheirPagesFromTheArchive() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        LinearLayout row2 = edition.findViewById(R.id.layout_recentPaper2);
        // Row 2's second card is the 12th, three days before the 15th, the first listed issue, so
        // its pages come from ARCHIVE.
        row2.getChildAt(1).performClick();
        TestSupport.awaitIssue("dehradun_20261212");
        assertEquals(ARCHIVE, EditionPage1Activity.domainName);
        // The archive's page image (600 x 936) arrives, and its article overlays follow it.
        RelativeLayout overlays = overlays(edition, 1);
        ImageView page = pageImage(overlays);
        // The archive's page image has an intrinsic height of 936, so this waits for the real
        // image and for both article regions.
        TestSupport.await(() -> page.getDrawable().getIntrinsicHeight() == 936 && overlays.getChildCount() == 2);
    }

    @Test
    public void roundHalfDownRoundsToNearestWithExactHalvesDown() {
        // Exact halves go down, so 2.5 gives 2 where Math.round would give 3.
        assertEquals(2, Page_Fragment.roundHalfDown(2.4f));
        assertEquals(3, Page_Fragment.roundHalfDown(2.6f));
        assertEquals(2, Page_Fragment.roundHalfDown(2.5f));
        assertEquals(0, Page_Fragment.roundHalfDown(0f));
    }

    /**
     * Searches only the fragments the support FragmentManager currently holds, matching the
     * "POSITION" argument, which counts from 1; a page outside the pager's kept range throws
     * AssertionError.
     */
    static RelativeLayout overlays(EditionPage1Activity edition, int pageNumber) {
        for (android.support.v4.app.Fragment fragment : edition.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Page_Fragment && fragment.getArguments().getInt("POSITION") == pageNumber) {
                return fragment.getView().findViewById(R.id.relative_layout);
            }
        }
        throw new AssertionError("no page " + pageNumber);
    }

    /** The page image under that page's overlays. */
    static ImageView pageImage(RelativeLayout overlays) {
        // Goes up to the page's root view, finds image_layout and takes its first child, so this
        // depends on that layout's structure.
        return (ImageView) ((ViewGroup) ((ViewGroup) overlays.getParent()).findViewById(R.id.image_layout)).getChildAt(0);
    }

    /**
     * The selected number must be white text on a GradientDrawable, and every other number #D32F2F
     * text on a white ColorDrawable; any other background type fails the cast.
     */
    private static void assertHighlighted(LinearLayout footer, int selected) {
        int red = Color.parseColor("#D32F2F");
        for (int i = 0; i < footer.getChildCount(); i++) {
            TextView number = (TextView) footer.getChildAt(i);
            if (i == selected) {
                assertEquals(Color.WHITE, number.getCurrentTextColor());
                assertTrue(number.getBackground() instanceof GradientDrawable);
            } else {
                assertEquals(red, number.getCurrentTextColor());
                assertEquals(Color.WHITE, ((ColorDrawable) number.getBackground()).getColor());
            }
        }
    }
}
