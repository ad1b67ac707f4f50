/*
 * Shows a two-column grid in one of two modes, chosen by the "view_all_pages" extra: the current
 * edition's page thumbnails or the recent papers. Both lists are read from static fields of
 * EditionPage1Activity. A tap on a page moves that activity's pager and closes this screen. A tap
 * on a recent paper opens a new EditionPage1Activity for that issue and closes this one.
 */
package com.prisazo.himalayadarpan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.prisazo.himalayadarpan.Adapter.ThumbnailAdapter;
import com.prisazo.himalayadarpan.Listener.ClickListener;
import com.prisazo.himalayadarpan.Model.Viewpage;
import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailActivity extends AppCompatActivity {

    String weburl;
    GridView gridView;
    String subEditionName;
    String editionId;
    String task;
    String pageno;

    private List<Object> mRecyclerViewItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail);
        Toolbar toolbar = findViewById(R.id.app_bar_layout);
        Intent intent = getIntent();
        // Both of these extras are passed on unchanged when a recent paper is opened.
        subEditionName = intent.getStringExtra("sub-edition-name");
        editionId = intent.getStringExtra("edition-id");
        // Only the thumbnail-mode adapter uses this URL.
        String thumbnailUrl = intent.getStringExtra(EditionPage1Activity.THUMBNAILURL);
        // This extra must be present. "thumbnail", ignoring case, shows the pages; any other
        // value the recent papers.
        task = intent.getStringExtra("view_all_pages");
        RecyclerView recyclerView = findViewById(R.id.list);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (task.equalsIgnoreCase("thumbnail")) {
            // Passes the static list itself, the same one the click handler indexes by position.
            recyclerView.setAdapter(new ThumbnailAdapter(this, EditionPage1Activity.mRecyclerViewThumbNail, thumbnailUrl));
        } else {
            recyclerView.setAdapter(new ThumbnailAdapter(this, EditionPage1Activity.RECENTPAPERDOMAIN, subEditionName, task, EditionPage1Activity.recentPaper));
        }
        // Long presses are ignored; only onClick acts.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // In thumbnail mode only Viewpage items or null slots react; every recent paper
                    // does, its position lining up with recentPaper.
                    if (!task.equalsIgnoreCase("thumbnail") || EditionPage1Activity.mRecyclerViewThumbNail.get(position) instanceof Viewpage || EditionPage1Activity.mRecyclerViewThumbNail.get(position) == null) {
                        if (task.equalsIgnoreCase("thumbnail")) {
                            // Thumbnail mode moves the existing pager to the tapped page, whose index
                            // leaves out the ad slots, and closes without starting a new activity.
                            EditionPage1Activity.mPager.setCurrentItem(EditionPage1Activity.listViewPagerPages.indexOf(EditionPage1Activity.mRecyclerViewThumbNail.get(position)));
                            finish();
                        } else {

                            Intent intent = new Intent(ThumbnailActivity.this, EditionPage1Activity.class);
                            intent.putExtra("issue-id", EditionPage1Activity.recentPaper.get(position).getIssueid());
                            intent.putExtra("edition-id", editionId);
                            intent.putExtra("sub-edition-name", subEditionName);
                            // The handler message is sent before the new activity starts; what it
                            // triggers is handled in EditionPage1Activity.
                            EditionPage1Activity.handler.sendEmptyMessage(0);
                            startActivity(intent);
                            // finish() removes this screen from the back stack, so Back from the
                            // new edition does not return here.
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as an index outside a static list, is swallowed, and the
                    // tap does nothing.
                    e.getMessage();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * A public void method taking a View, the form a layout's android:onClick attribute calls; it
     * just closes the screen.
     */
    public void OnBackButtonPressed(View view) {
        finish();
    }

}
