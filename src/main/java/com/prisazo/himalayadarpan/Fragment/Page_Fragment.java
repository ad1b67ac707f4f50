/*
 * Shows one page of an edition as a full-screen image with tappable article areas. The page is
 * read from EditionPage1Activity.listViewPagerPages at index pagenumber - 1. Its image URL is made
 * by swapping the last segment of the given URL for that page's image name. Once Picasso has
 * loaded the image and it has been laid out, its size is stored and setCoordinates adds one
 * clickable ImageView per article, scaled from 600 x 936 page coordinates. A tap opens
 * ArticlePageActivity with the article's image URL, image id and edition name.
 */
package com.prisazo.himalayadarpan.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.activity.ArticlePageActivity;
import com.prisazo.himalayadarpan.activity.EditionPage1Activity;
import com.prisazo.himalayadarpan.utils.ProportionalImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * The page URL and context arrive through the constructor, so the lint check for a no-argument
 * fragment constructor is suppressed. The URL and edition name come in the arguments too, so that
 * the no-argument constructor can recreate the page after a configuration change.
 */
@SuppressLint("ValidFragment")
public class Page_Fragment extends Fragment implements View.OnClickListener {
    private RelativeLayout imageLayout;
    /**
     * A 1-based page number, overwritten by the "POSITION" argument. getInt yields 0 when that key
     * is absent, which makes the page lookup throw, and the catch then leaves the page without an
     * image.
     */
    private int pagenumber = 1;
    private String imageviewurl;
    private Context context;
    /**
     * Intent extra keys under which a tapped article's image URL and image id are passed to
     * ArticlePageActivity.
     */
    public static final String ArticleURL="url";
    public static final String ArticleImageId="articleImageID";
    /**
     * Laid-out size of the page image, stored in the layout listener just before setCoordinates
     * reads it; both values stay 0 until then.
     */
    int mImageWidth;
    int mImageHeight;
    private RelativeLayout relative_layout;
    private String subEditionName;


    public Page_Fragment() {
    }

    /**
     * Stores the page URL, edition folder name and context. Values from the arguments bundle, when
     * present, override the URL and name in onCreateView.
     */
    public Page_Fragment(String webViewURL, String editionFolderName, Context context) {
        this.context = context;

        imageviewurl = webViewURL;
        subEditionName=editionFolderName;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_viewpager_edtion, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            pagenumber = bundle.getInt("POSITION");
            // The two-argument getString keeps the constructor's value when the key is absent.
            imageviewurl = bundle.getString("url", imageviewurl);
            subEditionName = bundle.getString("sub-edition-name", subEditionName);
        }
        final ProportionalImageView editionImage = new ProportionalImageView(getActivity());
        float dWidth, dHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels as getMetrics reports it; the page image is given exactly this
        // size.
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        dWidth = displayMetrics.widthPixels;
        dHeight = displayMetrics.heightPixels;
        // The page image is laid out at full screen size in pixels, rounded by roundHalfDown.
        int wid = roundHalfDown(dWidth);
        int hig = roundHalfDown(dHeight);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wid, hig);
        params.setMargins(0, 0, 0, 0);
        imageLayout = rootView.findViewById(R.id.image_layout);
        try {
            // Swap the last URL segment for this page's image name
            String[] strImg1 = imageviewurl.split("/");
            String previousImageName = strImg1[strImg1.length - 1];
            // With "a/b/p1.jpg" and a page image named "p3.jpg", the URL becomes "a/b/p3.jpg". An
            // out-of-range page number throws here into the catch.
            imageviewurl = imageviewurl.replace(previousImageName, EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getImagename());
            editionImage.setFocusable(true);
            editionImage.setAdjustViewBounds(true);
            editionImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(getActivity()).load(imageviewurl).placeholder(R.drawable.empty_drawable).into(editionImage, new Callback.EmptyCallback() {
                @SuppressLint("NewApi")
                @Override
                public void onSuccess() {
                    editionImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            editionImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            mImageWidth = editionImage.getWidth();
                            mImageHeight = editionImage.getHeight();

                            // Article overlays are added only once the image has a real laid-out
                            // size, since their positions scale from it, and only while this page
                            // is still shown: opening another issue first removes it.
                            if (isAdded()) {
                                setCoordinates(rootView);
                            }


                        }
                    });
                }
            });
            // Any exception above skips this line, so a failed lookup or URL leaves the page blank
            // instead of crashing.
            imageLayout.addView(editionImage, params);
        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * Adds one tap target per article of the current page to relative_layout. It must run after
     * mImageWidth and mImageHeight are set, or every target is sized 0 at the origin.
     */
    private void setCoordinates(View view) {
        relative_layout = view.findViewById(R.id.relative_layout);
        int articlesize = EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().size();

        for (int i = 0; i <= articlesize - 1; i++) {
            int pageno = Integer.parseInt(EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getPageno());
            final String ArticleImage = EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().get(i).getArticle().getImagename();
            final String articleImageId = EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().get(i).getArticle().getArticleImageId();

            float x1 = Float.parseFloat(EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().get(i).getArticle().getX1());
            float y1 = Float.parseFloat(EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().get(i).getArticle().getY1());
            float x2 = Float.parseFloat(EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().get(i).getArticle().getX2());
            float y2 = Float.parseFloat(EditionPage1Activity.listViewPagerPages.get(pagenumber - 1).getArticles().get(i).getArticle().getY2());
            // Worked case: an image laid out at 1080 wide gives widthRatio 1080/600 = 1.8, so an
            // article with x1 = 100 and x2 = 400 becomes a 540-pixel-wide target whose left margin
            // is 180.
            float cropwidth = x2 - x1;
            float cropheight = y2 - y1;
            // Article coordinates are given for a 600 x 936 page
            float a = mImageWidth, b = 600;
            float a1 = mImageHeight, b1 = 936;

            float widthRatio = a / b;
            float heightRatio = a1 / b1;
            float newX1 = x1 * widthRatio;
            float newY1 = y1 * heightRatio;
            float newWidth = cropwidth * widthRatio;
            float newHeight = cropheight * heightRatio;

            int newwidth1 = roundHalfDown(newWidth);
            int newheight1 = roundHalfDown(newHeight);
            int newX = roundHalfDown(newX1);
            int newY = roundHalfDown(newY1);

            // Has no image, so it stays transparent over the page and serves only as a click area.
            ImageView iv = new ImageView(getActivity());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newwidth1, newheight1);
            params.leftMargin = newX;
            params.topMargin = newY;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ArticlePageActivity.class);
                    // The article URL is EditionPage1Activity.domainName followed by the article's
                    // image name.
                    String url = EditionPage1Activity.domainName + ArticleImage;
                    System.out.println("url display" + url);
                    intent.putExtra(ArticleURL, url);
                    intent.putExtra(ArticleImageId, articleImageId);
                    intent.putExtra("sub-edition-name", subEditionName);
                    startActivity(intent);
                }
            });
            iv.setFocusable(true);
            relative_layout.addView(iv, params);

        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Rounds to the nearest int, but exact halves go down. For 2.5, n = 3.0 and c = 3, so n - c is
     * 0 and c becomes (int) 2.5 = 2. For 2.6, n - c is about 0.1, so 3 stays. For 2.4, c = (int)
     * 2.9 = 2.
     */
    public static int roundHalfDown(float f) {
        int c = (int) (f + 0.5f);
        float n = f + 0.5f;
        if ((n - c) % 2 == 0)
            c = (int) f;
        return c;
    }

}
