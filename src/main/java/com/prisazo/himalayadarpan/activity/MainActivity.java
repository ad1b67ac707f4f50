/*
 * Fetches the edition list once when a network is available and turns it into pager tabs, one per
 * edition type whose count is at least 1. For each such type it copies the editions into a list,
 * pads it to an even length and inserts an "ads"/"adNull" marker pair after every four slots. The
 * result is stored by type for getArrayListEdition. Tabs are built only after that map is filled.
 * Back must be pressed twice within three seconds to leave.
 */
package com.prisazo.himalayadarpan.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.prisazo.himalayadarpan.Adapter.TabAdapter;
import com.prisazo.himalayadarpan.Fragment.ItemFragment;
import com.prisazo.himalayadarpan.Model.AllEditionResponse;
import com.prisazo.himalayadarpan.Model.Epaper;
import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.rest.ApiClient;
import com.prisazo.himalayadarpan.rest.ApiInterface;
import com.prisazo.himalayadarpan.utils.NetworkUtil;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    public static UnifiedNativeAd ads = null;
    /**
     * One marker pair follows each run of this many slots, null padding included.
     */
    public static final int NUMBER_OF_ADS_OFFSET = 4;
    public static final int NUMBER_OF_ADS = 5;
    /**
     * Static, so they can be read without an instance; they stay 0 until onCreate has run.
     */
    public static int deviceWidth, deviceHeight;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabAdapter adapter;
    private int noOfAds = 0;
    private List<Object> mRecyclerViewSubEditions = new ArrayList<>();
    private List<Object> mRecyclerListSuppliments = new ArrayList<>();
    /**
     * Keyed by edition type; each value mixes EditionValue items, an optional null pad and the
     * "ads"/"adNull" marker strings.
     */
    private HashMap<String, List<Object>> mHashmapAllEditions = new HashMap<>();
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private List<Epaper> mAllEditions = null;
    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // ViewPager treats a limit below 1 as its default of 1, so the page on each side of the
        // current one is still kept alive.
        viewPager.setOffscreenPageLimit(0);

        adapter = new TabAdapter(getSupportFragmentManager());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        // Starts the asynchronous load; tabs appear only once the response arrives, and not at all
        // without a network.
        getAllEditions();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getAllEditions() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            //creating an api interface
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            //creating an call
            Call<AllEditionResponse> call = apiService.getAllEdition();

            //define the call for enqueue
            call.enqueue(new retrofit2.Callback<AllEditionResponse>() {

                @Override
                public void onResponse(Call<AllEditionResponse> call, Response<AllEditionResponse> response) {
                    try {

                        mAllEditions = response.body().getEpaper();

                        for (int j = 0; j < mAllEditions.size(); j++) {
                            // A group with a null or zero count gets neither a list nor a tab;
                            // setAdapter applies the same test, so every tab has a list under its
                            // key.
                            if (mAllEditions.get(j).getEditionCount() != null && mAllEditions.get(j).getEditionCount() >= 1) {
                                List<Object> mRecyclerViewEditions = new ArrayList<>();
                                for (int i = 0; i < mAllEditions.get(j).getEditionValue().size(); i++) {
                                    mRecyclerViewEditions.add(mAllEditions.get(j).getEditionValue().get(i));
                                }

                                // Padding to an even length makes every marker pair start at an
                                // even index (offsets 4, 10, 16…); for example, 7 editions gain a
                                // null to make 8.
                                if (mRecyclerViewEditions.size() % 2 != 0) {
                                    mRecyclerViewEditions.add(null);
                                }
                                noOfAds = mRecyclerViewEditions.size() / NUMBER_OF_ADS_OFFSET;
                                // insert an ad placeholder pair after every NUMBER_OF_ADS_OFFSET editions
                                for (int i = 0; i < noOfAds; i++) {
                                    // Each earlier pair shifted later items by two, hence the 2 *
                                    // i term. With 8 slots, noOfAds is 2: i=0 gives offset 4, and
                                    // i=1 gives 8+2=10. The result is E0-E3, ads, adNull, E4-E6,
                                    // null, ads, adNull.
                                    Integer offset = ((i + 1) * NUMBER_OF_ADS_OFFSET) + (2 * i);
                                    mRecyclerViewEditions.add(offset, "ads");
                                    mRecyclerViewEditions.add(offset + 1, "adNull");
                                }

                                mHashmapAllEditions.put(mAllEditions.get(j).getEditionType(), mRecyclerViewEditions);
                            }
                        }

                        setAdapter(response.body().getEpaper());
                    } catch (Exception e) {
                        // Any exception, such as a null body on an error response, is only
                        // printed; if it comes before setAdapter, no tabs appear.
                        System.out.println("error in hashmap " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AllEditionResponse> call, Throwable t) {
                    //if error occurs in network transaction then we can get the error in this method.
                    Log.e("ContentValues", t.toString());
                }
            });
        }
    }

    /**
     * Returns the prepared list for an edition type, or null for a type with no entry, including
     * before the response has arrived.
     */
    public List<Object> getArrayListEdition(String editionType) {
        return mHashmapAllEditions.get(editionType);
    }

    /**
     * Tab titles are the edition types, in response order, and each fragment is handed that same
     * type as its lookup key.
     */
    private void setAdapter(List<Epaper> allEditions) {
        for (int i = 0; i < allEditions.size(); i++) {
            if (allEditions.get(i).getEditionCount() != null && allEditions.get(i).getEditionCount() >= 1) {
                adapter.addFragment(ItemFragment.newInstance(2, allEditions.get(i).getEditionType()), allEditions.get(i).getEditionType());
            }
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * finishAffinity needs API 16 (JELLY_BEAN), hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
        if (exit) {
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            // The Handler is created on the UI thread, so it posts to the main looper and clears
            // the flag after 3000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }
    }
}
