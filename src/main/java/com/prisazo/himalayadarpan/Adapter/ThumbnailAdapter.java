/*
 * Binds either an edition's page thumbnails, with native ad rows mixed in, or a list of recent
 * papers with cover images and dates, to a RecyclerView grid. The constructor picks the mode. The
 * list constructor leaves task at "thumbnail", while the recent-paper constructor sets it, and
 * getItemViewType, onBindViewHolder and getItemCount all branch on it. Page rows use fragment_item
 * through ItemViewHolder. Ad rows use ad_unified_layout_main_activity through ViewHolderItemsAds,
 * and each ad bind starts its own AdLoader request whose listener fills the holder later. The
 * image URL field is shared across binds and rewritten in place on each page bind.
 */
package com.prisazo.himalayadarpan.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisazo.himalayadarpan.Model.Recentpaper;
import com.prisazo.himalayadarpan.Model.Subedition;
import com.prisazo.himalayadarpan.Model.Viewpage;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Backs a grid that mixes page thumbnails (Viewpage or null entries) with native ad slots (any
 * other entry). The task string picks the mode, and only "thumbnail" reads mThumbnails.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Object> mThumbnails;
    /**
     * In thumbnail mode this is a full page-image URL whose last path segment is swapped on each
     * bind. In recent-paper mode it is a prefix to which each paper's image name is appended.
     */
    private String mThumbnailURL;
    private Context mContext;
    private int flag = 0;
    /**
     * Defaults to "thumbnail", and the list constructor leaves it that way. Every mode check
     * compares it ignoring case, so "Thumbnail" also selects thumbnail mode.
     */
    private String task = "thumbnail";
    private List<Recentpaper> mRecentPaper;
    private HashMap<Integer, Boolean> imageViewStates = new HashMap<Integer, Boolean>();
    private HashMap<Integer, Boolean> imageTitleStates = new HashMap<Integer, Boolean>();
    private String subEditionName;

    /**
     * Recent-paper mode. mThumbnails stays unset, and getItemCount uses recentPaper's size
     * whenever task is not "thumbnail".
     */
    public ThumbnailAdapter(Context context, String thumbnailURL, String editionName, String task, List<Recentpaper> recentPaper) {
        this.task = task;
        subEditionName = editionName;
        mContext = context;
        mThumbnailURL = thumbnailURL;
        mRecentPaper = recentPaper;
    }

    /**
     * Thumbnail mode: moves the URL's last segment into a Thumbnails folder, so "a/b/p1.jpg"
     * becomes "a/b/Thumbnails/p1.jpg". Later binds swap only the file name and keep that folder.
     */
    public ThumbnailAdapter(Context context, List<Object> thumbnails, String thumbnailURL) {
        mThumbnails = thumbnails;
        mContext = context;
        mThumbnailURL = thumbnailURL;
        String[] strImg = mThumbnailURL.split("/");
        String previousImageName = strImg[strImg.length - 1];
        mThumbnailURL = mThumbnailURL.replace(previousImageName, "Thumbnails/" + previousImageName);
    }

    // Determines the view type for the given position.
    @Override
    public int getItemViewType(int position) {
        // Recent papers and null entries get the page layout, so only non-null, non-Viewpage
        // entries of the thumbnail list become ad slots.
        return !task.equalsIgnoreCase("thumbnail") || mThumbnails.get(position) instanceof Viewpage || mThumbnails.get(position) == null ? MENU_ITEM_VIEW_TYPE
                : UNIFIED_NATIVE_AD_VIEW_TYPE;
    }
    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. Any other id gets the page layout through the default branches.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    // Creates a new view for a menu item view or a Unified Native Ad view
    // based on the viewType. This method is invoked by the layout manager.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_unified_layout_main_activity,
                        parent, false);
                holder = new ViewHolderItemsAds(unifiedNativeLayoutView);
                break;
            case MENU_ITEM_VIEW_TYPE:
                // Fall through.
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so it must
        // match the type the holder was created for, or the holder casts below fail.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // Ad rows take half of MainActivity.deviceWidth minus 20 and wrap their height; a
                // width of 1080 gives 1080/2 - 20 = 520.
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(MainActivity.deviceWidth/2-20,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                ((ViewHolderItemsAds)holder).relativeLayout.setLayoutParams(params);
                // Starts a fresh request for one ad on every bind, so an ad row that scrolls back
                // into view loads a new ad.
                populateNativeAdView((ViewHolderItemsAds)holder);
                break;
            default:
                try {
                    final ItemViewHolder mHolder = ((ItemViewHolder) holder);

                    if (task.equalsIgnoreCase("thumbnail")) {
                        // Builds on the URL left by the previous bind and swaps only its file
                        // name, so ".../Thumbnails/p1.jpg" with image name "p4.jpg" becomes
                        // ".../Thumbnails/p4.jpg". A null entry, which getItemViewType sends to
                        // this branch, throws on getImagename and ends in the catch below.
                        String[] strImg = mThumbnailURL.split("/");
                        String previousImageName = strImg[strImg.length - 1];
                        mThumbnailURL = mThumbnailURL.replace(previousImageName, ((Viewpage) mThumbnails.get(position)).getImagename());
                        // Parsing drops leading zeros ("03" shows "Page 3"). A non-numeric value
                        // throws into the outer catch, which clears the holder.
                        mHolder.tvPageNumber.setText("Page " + Integer.parseInt(((Viewpage) mThumbnails.get(position)).getPageno()));
                        Picasso.with(mContext).load(mThumbnailURL).placeholder(R.drawable.icon).into(mHolder.mIcon);
                        // Captured before the load so the layout listener can change this same
                        // params object and reapply it.
                        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolder.tvPageNumber.getLayoutParams();
                        // This request carries the callback, because the page number can only be
                        // placed once the loaded bitmap has given the view its final height.
                        Picasso.with(mContext).load(mThumbnailURL).placeholder(R.drawable.icon).into(mHolder.mIcon, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                // The height is read in a global-layout listener, after the view
                                // has been laid out with the loaded image.
                                mHolder.mIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Removed first so the margin is set once per load rather
                                        // than on every later layout of the row.
                                        mHolder.mIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int mImageHeight = mHolder.mIcon.getHeight();

                                        try {
                                            // Place the page number just below the loaded thumbnail
                                            layoutParams.topMargin = (mImageHeight);

                                            mHolder.tvPageNumber.setLayoutParams(layoutParams);
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }

                        });
                    } else {
                        // A recent paper: its cover from the recent papers' domain, and its date.
                        Recentpaper paper = mRecentPaper.get(position);
                        mHolder.mTvDate.setVisibility(View.VISIBLE);
                        mHolder.mTvDate.setText(DateUtil.formatRecentPaperDate(paper.getDate()));
                        Picasso.with(mContext).load(mThumbnailURL + paper.getImagename()).placeholder(R.drawable.icon).into(mHolder.mIcon);
                    }
                } catch (Exception e) {
                    // A failing item is logged and skipped, and the rest of the list still binds.
                    // Its recycled row is cleared, so it shows no earlier page's number or image.
                    e.getStackTrace();
                    System.out.println("error thumbnail....." + e.getMessage());
                    ((ItemViewHolder) holder).tvPageNumber.setText("");
                    Picasso.with(mContext).load(R.drawable.icon).into(((ItemViewHolder) holder).mIcon);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // mThumbnails is set only by the list constructor and mRecentPaper only by the
        // recent-paper constructor, so each mode counts only its own list.
        return (task.equalsIgnoreCase("thumbnail")) ? mThumbnails.size() : mRecentPaper.size();
    }

    /**
     * Builds an AdLoader for the unit id in the admob_unifiednativead_id string resource and asks
     * for one unified native ad. The loaded listener then fills the given holder's image, icon,
     * advertiser or headline, and body.
     */
    private void populateNativeAdView(final ViewHolderItemsAds holder) {
        AdLoader adLoader = new AdLoader.Builder(mContext,
                mContext.getResources().getString(R.string.admob_unifiednativead_id)).forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                        // Uses the ad's first image, if it carries one.
                        if (!nativeAd.getImages().isEmpty()) {
                            Picasso.with(mContext).load(nativeAd.getImages().get(0).getUri()).into(holder.adImageView);
                        }
                        try {
                            // An ad without an icon makes this throw. The catch hides the icon
                            // view but keeps its space, since INVISIBLE still takes part in
                            // layout.
                            Picasso.with(mContext).load(nativeAd.getIcon().getUri()).into(holder.adImageViewIcon);
                            holder.adImageViewIcon.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            holder.adImageViewIcon.setVisibility(View.INVISIBLE);
                        }
                        // Shows the advertiser when the ad names one and the headline otherwise,
                        // never both.
                        if (nativeAd.getAdvertiser() == null) {
                            holder.adView.getAdvertiserView().setVisibility(View.GONE);
                            holder.adView.getHeadlineView().setVisibility(View.VISIBLE);
                            ((TextView) holder.adView.getHeadlineView()).setText(nativeAd.getHeadline());
                        } else {
                            ((TextView) holder.adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            holder.adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            holder.adView.getHeadlineView().setVisibility(View.GONE);
                        }
                        ((TextView) holder.adView.getBodyView()).setText(nativeAd.getBody());
                        // Called after the asset views are registered and filled, which lets the
                        // SDK tie the ad's impressions and clicks to this view.
                        holder.adView.setNativeAd(nativeAd);
                    }
                }).withAdListener(
                new AdListener() {
                    // A failed request is ignored, and the slot keeps whatever its layout already
                    // shows.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * Looks up the ad slot's views once. Body, advertiser and headline are registered with the
     * UnifiedNativeAdView so that populateNativeAdView reaches them through its getters.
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
            relativeLayout = mView.findViewById(R.id.layout_ads);
            adView = mView.findViewById(R.id.ad_view);
            adImageView = mView.findViewById(R.id.adImgeView);
            adImageViewIcon = mView.findViewById(R.id.ad_icon);
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        }
    }

    /**
     * Page row holder. Header, sub-edition name and date start hidden, and the page number starts
     * visible. Only recent-paper binds turn the date on.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public Subedition mItem;
        private ProportionalImageView mIcon;
        private TextView mTvheader;
        private TextView mTvname;
        private TextView mTvDate;
        private TextView tvPageNumber;
        private Button mButton;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            mTvheader = itemView.findViewById(R.id.tvMainEdition);
            mTvheader.setVisibility(View.GONE);
            mTvname = itemView.findViewById(R.id.tvSubEdition);
            tvPageNumber = itemView.findViewById(R.id.tvPageNo);
            tvPageNumber.setVisibility(View.VISIBLE);
            mTvDate = itemView.findViewById(R.id.date);
            mTvname.setVisibility(View.GONE);
            mTvDate.setVisibility(View.GONE);
            mIcon = itemView.findViewById(R.id.img_thumbnail);
            mButton = itemView.findViewById(R.id.btn);
        }
    }
}
