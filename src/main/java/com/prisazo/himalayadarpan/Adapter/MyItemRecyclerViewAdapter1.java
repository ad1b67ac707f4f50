/*
 * Feeds a RecyclerView from a mixed list in which each EditionValue entry, and each null entry,
 * becomes an edition row, and every other object becomes a native ad slot. getItemViewType picks
 * the type per position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * either fills the row from the EditionValue, collapses it for a null entry, or sizes the ad
 * container and starts an ad load. Every ad bind makes a fresh AdLoader request whose callback
 * later writes into the holder captured at bind time. A position-keyed map decides where header
 * text appears.
 */
package com.prisazo.himalayadarpan.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisazo.himalayadarpan.Model.EditionValue;
import com.prisazo.himalayadarpan.Model.Subedition;
import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.activity.MainActivity;
import com.prisazo.himalayadarpan.utils.DateUtil;
import com.prisazo.himalayadarpan.utils.ProportionalImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyItemRecyclerViewAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // A menu item view type.
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    // The unified native ad view type.
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private Context mContext;
    private String mTabItem;
    private HashMap<Integer, Boolean> imageViewStates = new HashMap<Integer, Boolean>();
    /**
     * Keyed by adapter position; true shows the header text there, and the next position then
     * keeps an invisible header of the same size; a missing entry counts as false.
     */
    private HashMap<Integer, Boolean> imageTitleStates = new HashMap<Integer, Boolean>();
    /**
     * Replaced by the caller's list in the constructor and held by reference, so later changes by
     * the caller show up once the adapter is notified.
     */
    private List<Object> mListMainEdition = new ArrayList<>();

   public MyItemRecyclerViewAdapter1(Context context, List<Object> listMainEdition, String tabItem) {
       mContext = context;
       mTabItem = tabItem;
       mListMainEdition=listMainEdition;
   }

    @Override
    public int getItemViewType(int position) {
        boolean value;
        // The test is on the entry's runtime class, e.g. [EditionValue, some other object, null]
        // gives types [0, 1, 0].
        if(mListMainEdition.get(position) instanceof EditionValue || mListMainEdition.get(position)==null) {
            value=false;
        }else {
            value=true;
        }

        return value ? UNIFIED_NATIVE_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Any other value, including MENU_ITEM_VIEW_TYPE, gets an item row.
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_unified_layout_main_activity, parent, false);
                viewHolder = new ViewHolderItemsAds(
                        unifiedNativeLayoutView);
                break;
            default:
               View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_item, parent, false);
               viewHolder = new ViewHolderItems(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,  int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // Half the device width minus 20 pixels, with wrap-content height, e.g. a
                // deviceWidth of 720 gives 340.
                LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(MainActivity.deviceWidth / 2 - 20, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsTextView.setMargins(0, 0, 0, 0);
                ((ViewHolderItemsAds) holder).relativeLayout.setLayoutParams(paramsTextView);
                // Runs on every bind, so a slot scrolled back into view requests another ad.
                populateNativeAdView(((ViewHolderItemsAds) holder));
                break;
            default:
                final ViewHolderItems holderItems = (ViewHolderItems) holder;
                try {

                    // A null entry has the edition type but nothing to show, so the row is
                    // collapsed and binding stops; the line below restores visibility when the
                    // holder is reused for a real entry.
                    if (mListMainEdition.get(position) == null) {
                        holderItems.mView.setVisibility(View.GONE);
                        return;
                    }
                    EditionValue mSubEdition = (EditionValue) mListMainEdition.get(position);
                    holderItems.mView.setVisibility(View.VISIBLE);

                    holderItems.mTvheader.setText(mSubEdition.getEditon());
                    // With only position 2 true, position 2 is VISIBLE, 3 is INVISIBLE and keeps
                    // the header's space, and 4 is GONE; position 0 never looks back to index -1.
                    if (imageTitleStates.get(position) != null && imageTitleStates.get(position) == true) {
                        holderItems.mTvheader.setVisibility(View.VISIBLE);
                    } else if (position >= 1 && imageTitleStates.get(position - 1) != null && imageTitleStates.get(position - 1) == true) {
                        holderItems.mTvheader.setVisibility(View.INVISIBLE);
                    } else {
                        holderItems.mTvheader.setVisibility(View.GONE);
                    }
                    holderItems.mTvname.setText(mSubEdition.getEditionname());
                    holderItems.mTvDate.setText(DateUtil.formatEditionDate(mSubEdition.getDate()));
                    // Picasso shows the app icon until the thumbnail loads, and a new load into
                    // the reused ImageView replaces its earlier request.
                    Picasso.with(mContext).load(mSubEdition.getThumbnail()).placeholder(R.drawable.icon).into(holderItems.mIcon);
                } catch (Exception e) {
                    // Binding errors are only printed with the position and tab, so the row keeps
                    // whatever was set before the exception.
                    System.out.println("error in adapter...." + e.getMessage() + " " + position + " " + mTabItem);
                }
        }
    }

    @Override
    public int getItemCount() {
        // One adapter position per list entry, ad slots and null entries included.
        return mListMainEdition.size();
    }

    private void populateNativeAdView(final ViewHolderItemsAds holder) {
        // The ad unit id comes from a string resource, read on each call.
        AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admob_unifiednativead_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                        // The getters below only return views because the ViewHolderItemsAds
                        // constructor registered them, so the holder must be built before any ad
                        // arrives.
                        UnifiedNativeAdView adView=holder.adView;
                        // The first image asset, if the ad has one, fills the large image.
                        if (!nativeAd.getImages().isEmpty()) {
                            Picasso.with(mContext).load(nativeAd.getImages().get(0).getUri()).into(holder.adImageView);
                        }
                        try
                        {
                            // Shown again for a recycled holder; if getting the icon's URI throws,
                            // e.g. the ad has no icon, the icon is hidden but keeps its space.
                            holder.adImageViewIcon.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(nativeAd.getIcon().getUri()).into(holder.adImageViewIcon);}
                        catch (Exception e)
                        {
                            holder.adImageViewIcon.setVisibility(View.INVISIBLE);
                        }
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                        // Binds the ad to the view so the SDK tracks the registered asset views.
                        adView.setNativeAd(nativeAd);
                        // The headline is shown when the ad has no advertiser, the advertiser
                        // otherwise, never both.
                        if (nativeAd.getAdvertiser() == null)
                        {
                            adView.getAdvertiserView().setVisibility(View.GONE);
                            adView.getHeadlineView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                        } else
                        {
                            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            adView.getHeadlineView().setVisibility(View.GONE);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    // Failures are ignored, so the slot keeps its inflated or previously filled
                    // content.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        // Requests a single ad; the listener above handles it when it arrives.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }


    /**
     * Holds the edition row's views, looked up once per holder, with the row's button hidden in
     * every row.
     */
    public class ViewHolderItems extends RecyclerView.ViewHolder {
        public final View mView;
        private TextView mTvheader;
        private TextView mTvname;
        private TextView mTvDate;
        private ProportionalImageView mIcon;
        private Button mButton;
        public Subedition mItem;

        public ViewHolderItems(View view) {
            super(view);
            mView = view;
            mTvheader = itemView.findViewById(R.id.tvMainEdition);
            mTvname = itemView.findViewById(R.id.tvSubEdition);
            mTvDate = itemView.findViewById(R.id.date);
            mIcon = itemView.findViewById(R.id.img_thumbnail);
            mButton = itemView.findViewById(R.id.btn);
            mButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the ad slot's views and registers its asset views with the UnifiedNativeAdView once
     * per holder, so each load only has to fill them.
     */
    public class ViewHolderItemsAds extends RecyclerView.ViewHolder {
        public final View mView;

        private RelativeLayout relativeLayout;
        private UnifiedNativeAdView adView;
        private ImageView adImageView;
        private ImageView adImageViewIcon;

        public ViewHolderItemsAds(View view) {
            super(view);
            mView = view;
            // The container that onBindViewHolder resizes.
            relativeLayout = mView.findViewById(R.id.layout_ads);
            adView = mView.findViewById(R.id.ad_view);
            adImageView = mView.findViewById(R.id.adImgeView);
            adImageViewIcon=mView.findViewById(R.id.ad_icon);


            // The MediaView will display a video asset if one is present in the ad, and the
// first image asset otherwise.


// Register the view used for each individual asset.
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setMediaView(adView.findViewById(R.id.ad_media));

        }
    }

}
