package com.prisazo.himalayadarpan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisazo.himalayadarpan.Fragment.Page_Fragment;
import com.prisazo.himalayadarpan.activity.EditionPage1Activity;
import com.prisazo.himalayadarpan.activity.MainActivity;
import com.prisazo.himalayadarpan.rest.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric against the news server stand-in, as a user would. */
final class TestSupport {

    static void useNewsServer() throws Exception {
        System.setProperty(ApiClient.SERVER_URL, NewsServer.start());
    }

    /** Runs the main looper (and its clock, for Picasso) until done holds, or fails after 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs a second of the screen's frames, so that its scroll animations end. */
    static void drawFrames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static MainActivity startMain() throws Exception {
        useNewsServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> grid(main, 0) != null && grid(main, 0).findViewHolderForAdapterPosition(0) != null);
        return main;
    }

    static RecyclerView grid(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return pager.getAdapter() == null ? null : (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** A finger's tap on the list's row at that adapter position. */
    static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the first edition of MainActivity's first tab and returns the intent that it starts. */
    static Intent tapFirstEdition() throws Exception {
        MainActivity main = startMain();
        tap(grid(main, 0), 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Starts the edition screen and waits until its footer and recent papers are in, and each of its six pages
     * has its image from the server, which its article overlays follow, as a user sees it before a tap.
     */
    static EditionPage1Activity showEdition(Intent intent) throws Exception {
        return showEdition(Robolectric.buildActivity(EditionPage1Activity.class, intent).setup());
    }

    static EditionPage1Activity showEdition(ActivityController<EditionPage1Activity> screen) throws Exception {
        EditionPage1Activity edition = screen.get();
        LinearLayout footer = edition.findViewById(R.id.layout_pageno);
        LinearLayout recent = edition.findViewById(R.id.layout_recentPaper2);
        await(() -> footer.getChildCount() == 6 && recent.getChildCount() == 2 && edition.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof Page_Fragment && ((ViewGroup) page.getView().findViewById(R.id.relative_layout)).getChildCount() > 0)
                .count() == 6);
        return edition;
    }

    /** Waits until the edition screen shows the pages of that issue. */
    static void awaitIssue(String issueId) throws InterruptedException {
        await(() -> EditionPage1Activity.mPager.getAdapter() != null
                && EditionPage1Activity.listViewPagerPages.get(0).getPageid().equals(issueId + "_1"));
    }
}
