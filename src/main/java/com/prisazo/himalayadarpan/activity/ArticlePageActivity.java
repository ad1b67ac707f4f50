/*
 * onCreate reads the launching intent's extras under Page_Fragment's key constants and
 * "sub-edition-name", shows the edition name, and has Picasso load the article image, showing the
 * icon until the load finishes. The article id is kept in a field because the share handler runs
 * later and needs it. Both button handlers are public and take a View, which is the form a
 * layout's onClick attribute calls.
 */
package com.prisazo.himalayadarpan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.himalayadarpan.Fragment.Page_Fragment;
import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.utils.Constant;
import com.squareup.picasso.Picasso;

/**
 * One article, opened from its region of a page: its image, the edition name, and its link to
 * share.
 */
public class ArticlePageActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and read by OnShareButtonPressed; if the extra is missing it stays
     * null, and the shared text then ends in "null".
     */
    private String articleImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_page);
        Intent intent = getIntent();
        articleImageId = intent.getStringExtra(Page_Fragment.ArticleImageId);
        ((TextView) findViewById(R.id.tv_edition_name)).setText(intent.getStringExtra("sub-edition-name"));
        ImageView articleImage = findViewById(R.id.img_article);
        Picasso.with(this).load(intent.getStringExtra(Page_Fragment.ArticleURL)).placeholder(R.drawable.icon).into(articleImage);
    }

    public void OnShareButtonPressed(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The link is SHARELINKURL followed by the id; for example, the id "dehradun_20261215_1_2"
        // is appended as it is.
        share.putExtra(Intent.EXTRA_TEXT, Constant.SHARELINKURL + articleImageId);
        // The ACTION_SEND intent is wrapped in a chooser, so the user picks the app that receives
        // the text.
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void OnBackButtonPressed(View view) {
        finish();
    }
}
