/*
 * The start: a stand-in for the Android host. Robolectric starts the manifest's launcher activity, with
 * ApiClient's setting pointed at the news server stand-in (stubs/server), which this starts on this machine.
 * It runs the main looper until the editions have arrived, prints each tab's title with its grid's edition
 * names and dates, and saves a picture of the screen as target/start-screen.png. Run it as the README says.
 */

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.rest.ApiClient;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty(ApiClient.SERVER_URL, NewsServer.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (long end = System.currentTimeMillis() + 20000; tabs.getTabCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            tabs.getTabAt(t).select();
            settle();
            System.out.println("[" + tabs.getTabAt(t).getText() + "]");
            RecyclerView grid = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(t).getView();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                TextView name = cell.findViewById(R.id.tvSubEdition);
                if (cell.getVisibility() == View.VISIBLE && name != null) {
                    System.out.println("  " + name.getText() + " - " + ((TextView) cell.findViewById(R.id.date)).getText());
                }
            }
            if (t == 0) {
                View screen = activity.getWindow().getDecorView();
                Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(picture));
                try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        System.out.println("Screen saved as target/start-screen.png");
    }

    /** Runs the main looper while the thumbnails arrive (Picasso holds results 200 ms). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
    }
}
