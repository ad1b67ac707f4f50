/*
 * Starts from the edition screen opened by a tap on the first edition tile, taps an article region
 * on page 1, and follows the started intent into ArticlePageActivity to check its image, share and
 * back buttons. A second test checks the scaling of article regions from 600 × 936 page units to
 * the page image's pixels. firstPageOverlays waits for both regions to appear, because the
 * overlays are added only after the page has loaded.
 */
package com.prisazo.himalayadarpan;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prisazo.himalayadarpan.activity.ArticlePageActivity;
import com.prisazo.himalayadarpan.activity.EditionPage1Activity;
import com.prisazo.himalayadarpan.rest.ApiClient;
import com.prisazo.himalayadarpan.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.prisazo.himalayadarpan.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlePageActivityTest {

    @Test
    public void readAnArticle_aTapOnItsRegionOpensItToReadAndShare() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        RelativeLayout overlays = firstPageOverlays(edition);
        // Child 1 is the second article region of page 1, the one covering 20, 440 to 290, 900.
        overlays.getChildAt(1).performClick();
        Intent intent = shadowOf(edition).getNextStartedActivity();
        // The literal keys "url" and "articleImageID" must equal Page_Fragment.ArticleURL and
        // ArticleImageId, which ArticlePageActivity reads; the URL is the server, then
        // "Articles/", then the image name.
        assertEquals(System.getProperty(ApiClient.SERVER_URL) + "Articles/dehradun_20261215_1_2.png", intent.getStringExtra("url"));
        assertEquals("dehradun_20261215_1_2", intent.getStringExtra("articleImageID"));

        // Building the activity from the started intent hands it exactly the extras the tap put
        // in.
        ArticlePageActivity article = Robolectric.buildActivity(ArticlePageActivity.class, intent).setup().get();
        assertEquals("Dehradun", text(article.getWindow().getDecorView(), R.id.tv_edition_name));
        ImageView image = article.findViewById(R.id.img_article);
        // Picasso loads asynchronously, so the test waits until the drawable is the 460-high
        // loaded image.
        TestSupport.await(() -> image.getDrawable().getIntrinsicHeight() == 460);

        ViewGroup toolbarRow = (ViewGroup) article.findViewById(R.id.tv_edition_name).getParent();
        // Toolbar buttons are found by position: child 2 is share and child 0 is back, so
        // reordering the layout breaks these taps.
        toolbarRow.getChildAt(2).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constant.SHARELINKURL + "dehradun_20261215_1_2", share.getStringExtra(Intent.EXTRA_TEXT));

        toolbarRow.getChildAt(0).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void overlaysScaleFrom600By936ToThePageImage() throws Exception {
        EditionPage1Activity edition = TestSupport.showEdition(TestSupport.tapFirstEdition());
        RelativeLayout overlays = firstPageOverlays(edition);
        ImageView page = EditionPage1ActivityTest.pageImage(overlays);
        float width = page.getWidth(), height = page.getHeight();
        // The page image keeps the 936 / 600 proportion of the page units, within 1 %.
        assertEquals(936f / 600f, height / width, 0.01f);
        // The second article of page 1 covers 20, 440 to 290, 900.
        RelativeLayout.LayoutParams region = (RelativeLayout.LayoutParams) overlays.getChildAt(1).getLayoutParams();
        // Each page unit is width / 600 pixels across and height / 936 down; at 1080 px wide, a
        // left of 20 becomes 36 px and a width of 270 (290 − 20) becomes 486 px, within 1 px for
        // rounding.
        assertEquals(20 * width / 600, region.leftMargin, 1);
        assertEquals(440 * height / 936, region.topMargin, 1);
        assertEquals(270 * width / 600, region.width, 1);
        assertEquals(460 * height / 936, region.height, 1);
    }

    /**
     * Overlays appear only after the page and its articles load, so this waits for both regions
     * before returning.
     */
    private static RelativeLayout firstPageOverlays(EditionPage1Activity edition) throws InterruptedException {
        RelativeLayout overlays = EditionPage1ActivityTest.overlays(edition, 1);
        TestSupport.await(() -> overlays.getChildCount() == 2);
        return overlays;
    }
}
