/*
 * Shows one newspaper edition as a swipeable set of page images, with a row of page numbers below,
 * two rows of native ads and four recent-issue cards. Startup fetches the edition's available
 * dates. The first date, or the issue passed in the Intent, sets currentDate and the toolbar date,
 * and then both the page list and the recent-paper list are fetched; the page response builds the
 * pager and then the page-number footer. Picking a date in the picker or tapping a recent-paper
 * card replaces issueId and fetches the pages again. The page list, thumbnail list, domains and
 * pager live in static fields, so other screens and page fragments can read them. Ad rows load one
 * after the other on background threads: row 1 starts only once row 0 has been filled.
 */
package com.prisazo.himalayadarpan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisazo.himalayadarpan.Fragment.Page_Fragment;
import com.prisazo.himalayadarpan.Model.AllAvailableDateResponse;
import com.prisazo.himalayadarpan.Model.AllEditionPages;
import com.prisazo.himalayadarpan.Model.AllPagesOfeditionPost;
import com.prisazo.himalayadarpan.Model.AllRecentPagePost;
import com.prisazo.himalayadarpan.Model.AllRecentPaperResponse;
import com.prisazo.himalayadarpan.Model.Recentpaper;
import com.prisazo.himalayadarpan.Model.Viewpage;
import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.rest.ApiClient;
import com.prisazo.himalayadarpan.rest.ApiInterface;
import com.prisazo.himalayadarpan.utils.CustomViewPager;
import com.prisazo.himalayadarpan.utils.DateUtil;
import com.prisazo.himalayadarpan.utils.NetworkUtil;
import com.prisazo.himalayadarpan.utils.ProportionalImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the picker's date listener so that the dialog opened in OnDateButtonPressed reports
 * the chosen day back to onDateSet.
 */
public class EditionPage1Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Static, so other classes can reach the pager that setViewPager fills with one fragment per
     * page.
     */
    public static CustomViewPager mPager;
    /**
     * Holds the pages from the latest page response; its size becomes numberOfPages.
     */
    public static List<Viewpage> listViewPagerPages;
    public static String THUMBNAILURL = "thumbnailurl";
    /**
     * Static and created on the main thread in onCreate; any class that sends it a message with
     * what == 0 closes this screen.
     */
    public static Handler handler;
    public static List<Recentpaper> recentPaper;
    private boolean flag = false;
    /**
     * Has the form editionId + "_" + yyyyMMdd. It stays null until the Intent or the first
     * available date supplies it.
     */
    private String issueId = null;
    private String editionId;
    /**
     * Replaced on each page response, either by the response's domain or by the fixed storage base
     * that the three-day rule chooses.
     */
    public static String domainName = "";
    /**
     * Base URL from the recent-paper response; it is used for covers of issues newer than three
     * days before currentDate.
     */
    public static String RECENTPAPERDOMAIN;
    private String subEditionName;
    /**
     * URL of the first page's image. It stays empty until a page response arrives, and that empty
     * value is what the thumbnail buttons pass on before then.
     */
    private String finalUrl = "";
    /**
     * Set only once, from the first issue loaded. Later refreshes keep it, so the three-day rule
     * stays relative to that first issue.
     */
    private Date currentDate = null;
    private HorizontalScrollView horizontalScrollView;
    /**
     * Publication dates in yyyy-MM-dd form. They limit the date picker; while null, every day can
     * be picked.
     */
    private String[] availableDates = null;
    /**
     * Screen width in pixels, used to size ad and recent-paper cards to half the screen.
     */
    private int deviceWidth;
    UnifiedNativeAdView adView = null;
    LinearLayout layoutHorizontalAds,layoutHorizontalAds2;
    private TextView tvToolBarDate;
    private TextView tvToolBarMonth;

    private LinearLayout layoutRecentPaper1;
    private LinearLayout layoutRecentPaper2;

    private AdView mAdView;
    /**
     * Set from each page response and read by the footer loops and the page-selection loop.
     */
    private int numberOfPages;
    private ScrollView scrollView;
    /**
     * Page-number views in page order. Index i is page i + 1 and matches the view id set in
     * setFooter.
     */
    private ArrayList<TextView> pageNumberViews;
    private ScreenSlidePagerAdapter mPagerAdapter;
    LinearLayout linearLayout;
    UnifiedNativeAdView adView1 = null;
    /**
     * One loader per ad row. The failure listener asks the loader of its own row whether it is
     * still loading.
     */
    AdLoader adLoader1, adLoader2;


    public static ImageView thumbnails;

    /**
     * Static and shared. It holds the page objects with the string "ads" inserted as markers, and
     * it is cleared and rebuilt on every page response.
     */
    public static List<Object> mRecyclerViewThumbNail = new ArrayList<>();

    // A list to hold our NativeAd objects that will be loaded.
    AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edition_page2);

        Toolbar toolbar = findViewById(R.id.app_bar_layout);
        scrollView = findViewById(R.id.scrollView);


        mPager = findViewById(R.id.pager);
        layoutRecentPaper1 = findViewById(R.id.layout_recentPaper1);
        layoutRecentPaper2 = findViewById(R.id.layout_recentPaper2);
        layoutHorizontalAds = findViewById(R.id.layout_adsHorizontalScrollView);
        layoutHorizontalAds2 = findViewById(R.id.layout_adsHorizontalScrollView2);

        tvToolBarDate = findViewById(R.id.tv_date);
        tvToolBarMonth = findViewById(R.id.tv_month);
        tvToolBarMonth.setText("FFF");
        tvToolBarMonth.setText("33");



        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);

        // Measured through the application's WindowManager once, in onCreate; rotating the screen
        // recreates the activity and measures again.
        deviceWidth = displayMetrics.widthPixels;

/****** Ads *****************/

        mAdView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
/*****end *****************/


        Thread adThread2 = new Thread() {
            @Override
            public void run() {

                loadAds(layoutHorizontalAds,0);
            }
        };

        // Starts the row 0 ad load off the main thread. Row 1 is started later from
        // insertAdsLayout, once row 0 has been filled.
        adThread2.start();


        Intent intent = getIntent();

        // Without extras, editionId and issueId stay null, so the date request goes out with a
        // null edition and issueId must come from the first returned date.
        if (getIntent().getExtras() != null) {
            editionId = intent.getStringExtra("edition-id");
            issueId = intent.getStringExtra("issue-id");
            System.out.println("editionid..." + editionId + " " + issueId);
        }

        // Nothing on this screen loads when no network is available; it is not retried later.
        if (NetworkUtil.isNetworkAvailable(this)) {

            getAllAvailableDate(editionId);

        }
        subEditionName = intent.getStringExtra("sub-edition-name");

        // A message with what == 0 finishes the activity; every other value is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:

                        finish();
                        break;

                }
            }
        };

        // Tapping the toolbar scrolls the whole page back to the top.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);


            }
        });


    }


    /**
     * Fills one ad row with a half-width card for each ad in the set, removing whatever the row
     * held before. Any exception while building one card skips only that card. After row 0 is
     * filled, the row 1 load starts on a new thread.
     */
    private void insertAdsLayout(LinearLayout layoutAds,final Set<UnifiedNativeAd> listNativeAds,int row) {

        // If the row's set is empty, nothing is shown and row 1 is never started.
        if(listNativeAds.size() > 0)
        {
            layoutAds.removeAllViews();
            for (UnifiedNativeAd ads : listNativeAds) {
                try {

                    View convertView = LayoutInflater.from(this).inflate(R.layout.ad_unified_layout_main_activity, null);

                    // The width is half the screen minus 20 px; for example, a 1080 px screen
                    // gives 520 px cards, two to a row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth / 2 - 20,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,0,0);

                    convertView.setLayoutParams(params);

                    adView = convertView.findViewById(R.id.ad_view);

                    ProportionalImageView adImageView = convertView.findViewById(R.id.adImgeView);
                    ProportionalImageView adImageViewIcon = convertView.findViewById(R.id.ad_icon);

                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

                    // Each card shows either the advertiser or the headline, never both: the
                    // headline appears only when the ad has no advertiser.
                    if (ads.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        adView.getHeadlineView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getHeadlineView()).setText(ads.getHeadline());
                    } else {

                        ((TextView) adView.getAdvertiserView()).setText(ads.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        adView.getHeadlineView().setVisibility(View.GONE);
                    }

                    adView.setMediaView(adView.findViewById(R.id.ad_media));

                    // An ad with no images keeps its card, without the large image.
                    if (!ads.getImages().isEmpty()) {
                        Picasso.with(this).load(ads.getImages().get(0).getUri())
                                .into(adImageView);
                    }

                    // A failure while loading the icon, such as an ad with no icon, hides the icon
                    // but keeps the card.
                    try {

                        adImageViewIcon.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(ads.getIcon().getUri())
                                .into(adImageViewIcon);
                    }
                    catch (Exception e)
                    {
                        adImageViewIcon.setVisibility(View.INVISIBLE);
                    }

                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    ((TextView) adView.getBodyView()).setText(ads.getBody());

                    // Registers the ad with its view only after every asset view is set, so the
                    // SDK sees the complete layout.
                    adView.setNativeAd(ads);
                    layoutAds.addView(convertView);

                } catch (Exception ex) {
                }
            }
            // The chain goes only from row 0 to row 1, so row 1 filling does not start another
            // load.
            if(row == 0) {
                Thread adThread2 = new Thread() {
                    @Override
                    public void run() {

                        loadAds(layoutHorizontalAds2,1);
                    }
                };

                adThread2.start();
            }
        }
    }


    /**
     * Builds a new adapter for each page response, so an earlier issue's fragments are replaced.
     * It then links page selection to the page-number footer.
     */
    public void setViewPager(String webviewurl, int noOfPage) {

        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), webviewurl, noOfPage);
        mPager.setAdapter(mPagerAdapter);
        // A limit of noOfPage - 1 keeps every page fragment alive on either side of the current
        // one, so swiping does not recreate pages.
        mPager.setOffscreenPageLimit(noOfPage - 1);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public boolean isAnimating;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the footer to its right end and then back to the selected number. The
                // loop needs pageNumberViews and horizontalScrollView, which setFooter fills right
                // after this method.
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                for (int pos = 0; pos < numberOfPages; pos++) {
                    if (position == pos) {

                        // The footer scrolls 75 px per page index; selecting page index 3 scrolls
                        // it to x = 225.
                        horizontalScrollView.smoothScrollTo(pos * 75, 0);
                        pageNumberViews.get(pos).setBackground(getResources().getDrawable(R.drawable.circular_textview_drawable));
                        pageNumberViews.get(pos).setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        pageNumberViews.get(pos).setTextColor(getResources().getColor(R.color.colorRed));
                        pageNumberViews.get(pos).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Set to true while the pager is being dragged or is settling, and to false when
                // it is idle.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isAnimating = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAnimating = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isAnimating = true;
                        break;
                }
                if (state == 18 && mPager.getCurrentItem() == 9) {
                    android.os.Debug.startMethodTracing("ViewPagerTesting", 100000000);
                }
                if (state == ViewPager.SCROLL_STATE_IDLE && mPager.getCurrentItem() == 0) {
                    android.os.Debug.stopMethodTracing();
                }
            }
        });


    }


    /**
     * Requests the page list for an issue. Its callback rebuilds the shared thumbnail list, picks
     * the image domain, builds the first page's URL, and then sets up the pager and the footer in
     * that order.
     */
    private void getAllPages(String issueId) {

        try {

            if (NetworkUtil.isNetworkAvailable(this)) {

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

                final Call<AllEditionPages> call = apiService.allPagesOfEdition(new AllPagesOfeditionPost(issueId));
                call.enqueue(new Callback<AllEditionPages>() {

                    @Override
                    public void onResponse(Call<AllEditionPages> call, Response<AllEditionPages> response) {

                        try {
                            // Retrofit delivers this callback on the main thread, so the views can
                            // be changed here. A null body throws, the catch below swallows it,
                            // and the screen keeps its previous issue.
                            domainName = response.body().getDomain();
                            listViewPagerPages = response.body().getViewpage();
                            numberOfPages = listViewPagerPages.size();




                            /*-------------- for MRecyler for lISTING of thumbnails ---*/
                            mRecyclerViewThumbNail.clear();
                            // Cleared before refilling, so after a refresh the shared list holds
                            // only the new issue's pages and markers.
                            mRecyclerViewThumbNail.addAll(listViewPagerPages);

                            String[] arrayIssueId = issueId.split("_");
                            String date = arrayIssueId[arrayIssueId.length - 1];
                            // Takes the last "_" segment of the issue id as yyyyMMdd; for example,
                            // "…_20190315" becomes "2019/03/15".
                            date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, date.length());

                            /*---  set ads ---*/

                            int adsCount = mRecyclerViewThumbNail.size() / MainActivity.NUMBER_OF_ADS_OFFSET;


                            // When there are fewer pages than the ad offset, adsCount is 0 and no
                            // markers are inserted.
                            for(int count = 0 ; count < adsCount ; count++)
                            {
                                // Two "ads" markers go in after every four pages. Each earlier
                                // pair shifts later pages right by two, so the step is 4 + 2 per
                                // round. For 10 pages, adsCount is 2 and the markers land at 4, 5
                                // and 10, 11: four pages, ads, four pages, ads, two pages, for 14
                                // entries in all.
                                Integer index = (((count+1)*MainActivity.NUMBER_OF_ADS_OFFSET) + (count*2));
                                mRecyclerViewThumbNail.add(index,"ads");
                                mRecyclerViewThumbNail.add(index+1,"ads");
                            }
                            /*---- end -----*/
                            long DAY_IN_MS = 1000 * 60 * 60 * 24;
                            // One day is 86,400,000 ms. An issue dated on or before currentDate
                            // minus three days is served from the fixed storage base, and a newer
                            // issue from the response's domain.
                            Date threeDaysBefore = new Date(currentDate.getTime() - (3 * DAY_IN_MS));
                            int d = DateUtil.stringToDate(date).compareTo(threeDaysBefore);
                            if (d <= 0) {
                                domainName = ("http://s3.ap-south-1.amazonaws.com/example-bucket/");
                            } else {
                                domainName = (response.body().getDomain());

                            }
                            // Underscores in the edition id become path levels. For example,
                            // edition "ab_cd", date "2019/03/15" and image "p1.jpg" give domain +
                            // "News/ab/cd/2019/03/15/p1.jpg".
                            finalUrl = ((domainName) + "News/" + editionId.replaceAll("_", "/") + "/" + date + "/" + (listViewPagerPages).get(0).getImagename());

                            System.out.println("final url...." + finalUrl + " " + d);
                            // The pager is built before the footer. The footer then shows the new
                            // page count and highlights page 1.
                            setViewPager(finalUrl,numberOfPages);

                            setFooter();
                        } catch (Exception ex) {
                        }

                    }

                    @Override
                    public void onFailure(Call<AllEditionPages> call, Throwable t) {
                        // Log error here since request failed
                        Log.e("ContentValues", t.toString());
                    }


                });
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Requests the edition's recent issues. It stores them and their image domain in the static
     * fields, then builds the recent-paper cards.
     */
    private void getAllRecentPaper(String editionId) {
        try {

            if (NetworkUtil.isNetworkAvailable(this)) {

                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                final Call<AllRecentPaperResponse> call = apiService.allRecentPaper(new AllRecentPagePost(editionId));

                call.enqueue(new Callback<AllRecentPaperResponse>() {


                    @Override
                    public void onResponse(Call<AllRecentPaperResponse> call, Response<AllRecentPaperResponse> response) {
                        try {

                            recentPaper = response.body().getRecentpaper();
                            RECENTPAPERDOMAIN = response.body().getDomain();
                            // Any exception while building the cards, such as a list shorter than
                            // four, is caught here. The cards added before that point remain.
                            setRecentPaper(response.body().getRecentpaper());

                        } catch (Exception ex) {
                        }


                    }

                    @Override
                    public void onFailure(Call<AllRecentPaperResponse> call, Throwable t) {

                        // Log error here since request failed
                        Log.e("ContentValues", t.toString());
                    }


                });
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Requests the dates on which the edition was published. Only the first entry starts loading,
     * and the page and recent-paper requests both wait for this response.
     */
    private void getAllAvailableDate(String editionId) {

        try {

            if (NetworkUtil.isNetworkAvailable(this)) {

                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                final Call<AllAvailableDateResponse> call = apiService.getAllAvailableDate(new AllRecentPagePost(editionId));

                call.enqueue(new Callback<AllAvailableDateResponse>() {


                    @Override
                    public void onResponse(Call<AllAvailableDateResponse> call, Response<AllAvailableDateResponse> response) {
                        try {

                            // Every date is copied into availableDates so the picker can limit its
                            // choices later.
                            availableDates = new String[response.body().getAvailabledates().size()];
                            for (int i = 0; i < response.body().getAvailabledates().size(); i++) {
                                availableDates[i] = response.body().getAvailabledates().get(i).getPubdate();
                                // Only index 0 starts the loads, so each response fetches the
                                // pages and the recent papers once. An empty list leaves the
                                // screen without pages.
                                if (i == 0) {
                                    // An issue id passed in the Intent takes precedence over the
                                    // newest available date.
                                    if(issueId == null)
                                    {
                                        issueId = response.body().getAvailabledates().get(i).getIssueid();
                                    }

                                    String[] arrayIssueId = issueId.split("_");
                                    String date = arrayIssueId[arrayIssueId.length - 1];
                                    date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, date.length());
                                    // currentDate comes from the issue shown first, not from the
                                    // device clock.
                                    currentDate = DateUtil.stringToDate(date);

                                    setTvToolBarDate(issueId.substring(issueId.lastIndexOf("_") + 1, issueId.length()));

                                    getAllPages(issueId);

                                    // The recent papers are requested only here, so later issue
                                    // changes do not reload them.
                                    getAllRecentPaper(editionId);
                                }
                            }
                        } catch (Exception ex) {
                        }


                    }

                    @Override
                    public void onFailure(Call<AllAvailableDateResponse> call, Throwable t) {

                        // Log error here since request failed
                        Log.e("ContentValues", t.toString());
                    }


                });
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }


    /**
     * Builds two rows of two cards each. Row 1 uses recentPaper entries 0 and 1, and row 2 uses
     * entries 2 and 3, so at least four entries are needed. Views are added to the rows without
     * clearing them first.
     */
    private void setRecentPaper(List<Recentpaper> recentPaper) {
        for (int i = 0; i < 2; i++) {

            LayoutInflater mInflater = LayoutInflater.from(this);

            View convertView = mInflater.inflate(R.layout.fragment_item_recent_paper, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth / 2 - 20,ViewGroup.LayoutParams.WRAP_CONTENT);

            convertView.setLayoutParams(params);
            TextView mTvname = convertView.findViewById(R.id.tvSubEdition);
            TextView mTvDate = convertView.findViewById(R.id.date);
            mTvname.setText(subEditionName);
            mTvDate.setVisibility(View.VISIBLE);

            ProportionalImageView mIcon = convertView.findViewById(R.id.img_thumbnail);
            // The card's date text comes from the entry's date field; the three-day rule below
            // uses the date inside its issue id.
            mTvDate.setText(DateUtil.formatRecentPaperDate(recentPaper.get(i).getDate()));

            String[] arrayIssueId = recentPaper.get(i).getIssueid().split("_");
            String date = arrayIssueId[arrayIssueId.length - 1];
            date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, date.length());
            long DAY_IN_MS = 1000 * 60 * 60 * 24;
            // Same three-day rule as for pages. Older covers load from the fixed storage base with
            // "News/" + image name, and newer ones from RECENTPAPERDOMAIN.
            Date threeDaysBefore = new Date(currentDate.getTime() - (3 * DAY_IN_MS));
            if (DateUtil.stringToDate(date).compareTo(threeDaysBefore) <= 0) {
                Picasso.with(this).load("http://s3.ap-south-1.amazonaws.com/example-bucket/News/" + recentPaper.get(i).getImagename()).placeholder(R.drawable.icon).into(mIcon);
            } else {
                Picasso.with(this).load(RECENTPAPERDOMAIN + recentPaper.get(i).getImagename()).placeholder(R.drawable.icon).into(mIcon);
            }

            // The issue id is stored on the card, so the click handler can read it back without an
            // index.
            convertView.setTag(recentPaper.get(i).getIssueid());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the tapped issue and reloads only its pages; the recent-paper
                    // cards stay as they are.
                    issueId = (String) v.getTag();
                    refreshPages();

                }
            });
            layoutRecentPaper1.addView(convertView);

        }
        // Same card building as the first row, offset by two so that entries 2 and 3 fill the
        // second row.
        for (int i = 0; i < 2; i++) {

            LayoutInflater mInflater = LayoutInflater.from(this);

            View convertView = mInflater.inflate(R.layout.fragment_item_recent_paper, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth / 2 - 20,ViewGroup.LayoutParams.WRAP_CONTENT);

            convertView.setLayoutParams(params);
            TextView mTvname = convertView.findViewById(R.id.tvSubEdition);
            TextView mTvDate = convertView.findViewById(R.id.date);
            mTvname.setText(subEditionName);
            mTvDate.setVisibility(View.VISIBLE);
            mTvDate.setText(DateUtil.formatRecentPaperDate(recentPaper.get(i + 2).getDate()));
            ImageView mIcon = convertView.findViewById(R.id.img_thumbnail);

            String[] arrayIssueId = recentPaper.get(i + 2).getIssueid().split("_");
            String date = arrayIssueId[arrayIssueId.length - 1];
            date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, date.length());
            long DAY_IN_MS = 1000 * 60 * 60 * 24;
            Date threeDaysBefore = new Date(currentDate.getTime() - (3 * DAY_IN_MS));
            if (DateUtil.stringToDate(date).compareTo(threeDaysBefore) <= 0) {
                Picasso.with(this).load("http://s3.ap-south-1.amazonaws.com/example-bucket/News/" + recentPaper.get(i + 2).getImagename()).placeholder(R.drawable.icon).into(mIcon);
            } else {
                Picasso.with(this).load(RECENTPAPERDOMAIN + recentPaper.get(i + 2).getImagename()).placeholder(R.drawable.icon).into(mIcon);
            }

            convertView.setTag(recentPaper.get(i + 2).getIssueid());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    issueId = (String) v.getTag();
                    refreshPages();

                }
            });

            layoutRecentPaper2.addView(convertView);

        }
    }


    /**
     * Rebuilds the page-number footer for numberOfPages pages. Tapping a number moves the pager
     * there and updates which number is highlighted.
     */
    public void setFooter() {

        pageNumberViews = new ArrayList<>();
        thumbnails = findViewById(R.id.thumbnails);
        linearLayout = findViewById(R.id.layout_pageno);
        horizontalScrollView = findViewById(R.id.horizontal_scroll_pageno);
        // Clears the previous issue's numbers so that a refresh does not append to them.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        for (int i = 0; i < numberOfPages; i++) {
            TextView text = new TextView(getApplicationContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(30, 0, 30, 0);
            text.setLayoutParams(params);
            text.setText(String.valueOf(i + 1));
            text.setTextColor(Color.RED);
            text.setTextSize(17);
            text.setGravity(Gravity.CENTER);
            linearLayout.addView(text);
            text.setSelected(true);
            // The id equals the page index, so the click loop can find the tapped view by
            // comparing ids.
            text.setId(i);
            pageNumberViews.add(text);

            // Page 1 is highlighted as the starting selection. With zero pages the loop body never
            // runs, so index 0 is not read.
            pageNumberViews.get(0).setBackground(getResources().getDrawable(R.drawable.circular_textview_drawable));
            pageNumberViews.get(0).setTextColor(getResources().getColor(R.color.colorWhite));
            final int finalI = i;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The pager's own selection listener also restyles the numbers; the loop below
                    // does the same for the tapped id.
                    mPager.setCurrentItem(finalI);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                    /*
                     *
                     * Selection Method
                     *
                     */

                    for (int x = 0; x < numberOfPages; x++) {
                        if (view.getId() == x) {
                            pageNumberViews.get(x).setBackground(getResources().getDrawable(R.drawable.circular_textview_drawable));
                            pageNumberViews.get(x).setTextColor(getResources().getColor(R.color.colorWhite));

                        } else {
                            pageNumberViews.get(x).setTextColor(getResources().getColor(R.color.colorRed));
                            pageNumberViews.get(x).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        }
                    }

                }
            });
        }
    }

    /**
     * Turns the picked day into an issue id and reloads the pages for that issue.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is 0-based, hence the + 1. Month and day are zero-padded to two digits.
        String m = String.valueOf(monthOfYear + 1);
        if (m.length() == 1) {
            m = "0" + m;
        }

        String d = String.valueOf(dayOfMonth);
        if (d.length() == 1) {
            d = "0" + d;
        }

        // For example, year 2019, monthOfYear 2 and day 5 give editionId + "_20190305".
        issueId = editionId + "_" + year + m + d;
        refreshPages();
    }

    /**
     * Returns the static domain from the latest page response, after the three-day rule has been
     * applied.
     */
    public String getDomain() {

        return domainName;
    }

    public void OnBackButtonPressed(View view) {
        finish();

    }

    /**
     * Opens ThumbnailActivity in "thumbnail" mode with the current finalUrl, edition id and
     * sub-edition name.
     */
    public void OnThumbaNailPressed(View view) {
        Intent i = new Intent(this, ThumbnailActivity.class);
        i.putExtra(THUMBNAILURL, finalUrl);
        i.putExtra("sub-edition-name", subEditionName);
        i.putExtra("edition-id", editionId);
        i.putExtra("view_all_pages","thumbnail");
        startActivity(i);


    }

    /**
     * Opens the same screen as the thumbnail button, but passes the "viewAllPages" mode.
     */
    public void OnViewAllPaperPressed(View view) {
        Intent i = new Intent(this, ThumbnailActivity.class);
        i.putExtra(THUMBNAILURL, finalUrl);
        i.putExtra("sub-edition-name", subEditionName);
        i.putExtra("edition-id", editionId);
        i.putExtra("view_all_pages","viewAllPages");
        startActivity(i);
    }

    public void OnDateButtonPressed(View view) {
        try {
            Calendar now = Calendar.getInstance();
            // The picker opens on today's date, whatever the shown issue is.
            DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));

            // Until the date response arrives, availableDates is null and no days are restricted.
            if (availableDates != null) {
                Date date = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                //set enabled dates
                List<Calendar> selectableDays = new ArrayList<>();
                // If a parse fails, the previous iteration's date is reused; on the first entry it
                // is null, calendar creation throws, and the dialog is not shown.
                for (int i = 0; i < availableDates.length; i++) {

                    try {

                        date = sdf.parse(availableDates[i]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = dateToCalendar(date);
                    selectableDays.add(calendar);
                }
                // An empty date array leaves every day selectable rather than none.
                if (!selectableDays.isEmpty()) {
                    Calendar[] selectableDaysArray = new Calendar[selectableDays.size()];
                    selectableDaysArray = selectableDays.toArray(selectableDaysArray);
                    dpd.setSelectableDays(selectableDaysArray);
                }
            }

            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Returns a new Calendar, in the default time zone, set to the given instant.
     */
    private Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Creates page fragments on demand and can drop them when they are off screen. The page count
     * is fixed when the adapter is built.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        String webViewUrl;
        int count;

        public ScreenSlidePagerAdapter(FragmentManager fm, String webviewurl, int noOfPage) {
            super(fm);
            this.webViewUrl = webviewurl;
            this.count = noOfPage;
        }

        @Override
        public Fragment getItem(int position) {
            // Every page fragment gets the first page's URL. Its 1-based position goes in
            // "POSITION", and the URL and edition name go in too, for a recreated page.
            Fragment fragment = new Page_Fragment(webViewUrl, subEditionName, EditionPage1Activity.this);
            Bundle args = new Bundle();
            // The stored position is 1-based: pager index 0 becomes POSITION 1.
            args.putInt("POSITION", position + 1);
            args.putString("url", webViewUrl);
            args.putString("sub-edition-name", subEditionName);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return count;
        }
    }

    /**
     * Expects the yyyyMMdd part of an issue id and shows it split into a day field and a month
     * field in the toolbar.
     */
    private void setTvToolBarDate(String issueId) {
        tvToolBarDate.setText(DateUtil.issueIdDateToFormattedDate(issueId));
        tvToolBarMonth.setText(DateUtil.issueIdDateToFormattedMonth(issueId));
    }


    /**
     * Needs issueId to be set already. It updates the toolbar date, requests the pages and scrolls
     * to the top; the dates and the recent papers are not fetched again.
     */
    private void refreshPages() {

        setTvToolBarDate(issueId.substring(issueId.lastIndexOf("_") + 1, issueId.length()));
        getAllPages(issueId);
        scrollView.fullScroll(ScrollView.FOCUS_UP);

    }



    /**
     * synchronized on the activity, so the two row loads never build their loaders at the same
     * time. The ad callbacks still arrive later.
     */
    private synchronized void loadAds(final LinearLayout layoutAds,final int row) {

        try {

            // Each row collects its own ads and has its own loader (adLoader1 for row 0, adLoader2
            // for row 1), so ads that row 0's loader still delivers after row 1 has started stay
            // in row 0's set.
            final Set<UnifiedNativeAd> rowAds = new HashSet<>();
            // The native ad unit id comes from string resources.
            final AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_unifiednativead_id));


            AdLoader loader =  builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    rowAds.add(unifiedNativeAd);

                    // A row is inserted as soon as MainActivity.NUMBER_OF_ADS ads have arrived;
                    // later ads for the same row are added to the set but do not redraw the row.
                    if(rowAds.size() == MainActivity.NUMBER_OF_ADS)
                    {
                        insertAdsLayout(layoutAds,rowAds,row);
                    }
                }
            }).withAdListener(

                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                    + " load another.");
                            // After a failure, the row is drawn with whatever ads have arrived,
                            // but only once the row's loader has stopped loading.
                            if (!(row == 0 ? adLoader1 : adLoader2).isLoading()) {
                                insertAdsLayout(layoutAds,rowAds,row);
                            }
                        }
                    }).build();
            if (row == 0) {
                adLoader1 = loader;
            } else {
                adLoader2 = loader;
            }

                    // Asks for up to 10 ads in a single request; each ad that arrives goes through
                    // the listener above.
                    loader.loadAds(new AdRequest.Builder().build(), 10);

        }
        catch (Exception e)
        {

        }


    }






}
