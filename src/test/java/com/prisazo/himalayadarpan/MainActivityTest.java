/*
 * Starts MainActivity against the test news server and checks the tabs built from edition types,
 * each tab's two-column grid, how edition lists are padded and given ad slots, and the two-press
 * back exit. Lists are read through getArrayListEdition by tab title. The ad layout is a pair of
 * strings placed after the fourth edition, and a null pads the list to an even length.
 */
package com.prisazo.himalayadarpan;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.prisazo.himalayadarpan.Model.EditionValue;
import com.prisazo.himalayadarpan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.prisazo.himalayadarpan.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void browseEditions_aTabPerEditionTypeWithItsEditionsInTwoColumns() throws Exception {
        MainActivity main = TestSupport.startMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The server sends four edition types, but two have an edition_count of 0 or null, so only
        // two tabs appear.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Main Editions", tabs.getTabAt(0).getText());
        assertEquals("City Editions", tabs.getTabAt(1).getText());

        RecyclerView grid = TestSupport.grid(main, 0);
        // Two columns, the column count ItemFragment passes to its GridLayoutManager.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Dehradun", text(first, R.id.tvSubEdition));
        assertEquals("Dec 15, 2026", text(first, R.id.date));
        assertEquals("Haldwani", text(second, R.id.tvSubEdition));
        // The server's thumbnail (60 x 94) replaces the 48 x 48 placeholder.
        ImageView thumbnail = first.findViewById(R.id.img_thumbnail);
        // Picasso loads asynchronously, so the test waits until the drawable's height changes from
        // the placeholder's 48 to the thumbnail's 94.
        TestSupport.await(() -> thumbnail.getDrawable().getIntrinsicHeight() == 94);
    }

    @Test
    public void editionListsArePaddedToEvenWithAnAdPairAfterEveryFourAndEmptyTypesLeftOut() throws Exception {
        MainActivity main = TestSupport.startMain();
        List<Object> main5 = main.getArrayListEdition("Main Editions");
        // Five editions: four, then the pair "ads" and "adNull", which fills one row of the
        // two-column grid, then the fifth at 6; that makes 7 entries, so a null at 7 pads the list
        // to 8.
        assertEquals(8, main5.size());
        for (int i : new int[]{0, 1, 2, 3, 6}) {
            assertTrue(main5.get(i) instanceof EditionValue);
        }
        assertEquals("ads", main5.get(4));
        assertEquals("adNull", main5.get(5));
        assertEquals("Gangtok", ((EditionValue) main5.get(6)).getEditionname());
        // The null and the ad strings fail ItemFragment's instanceof check, so tapping them opens
        // nothing.
        assertNull(main5.get(7));
        // Two editions: even already, and fewer than four, so no ads.
        assertEquals(2, main.getArrayListEdition("City Editions").size());
        // edition_count 0 or null: no list and no tab, and the other types still get theirs.
        assertNull(main.getArrayListEdition("Special Editions"));
        assertNull(main.getArrayListEdition("Archive Editions"));
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void leaveTheApp_backTwiceWithinThreeSecondsCloses() throws Exception {
        MainActivity main = TestSupport.startMain();
        // The first press only shows the toast and starts a three-second window.
        main.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // After the main looper has advanced the full 3 seconds the window has closed, so this
        // press counts as a first press again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse("a press after 3 s starts over", main.isFinishing());

        // This press comes within the window that the previous one opened, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
