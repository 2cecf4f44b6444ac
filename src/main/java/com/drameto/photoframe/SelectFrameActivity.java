/*
 * Lists frames from the Firebase Realtime Database in a two-column grid with a native ad in the
 * first cell. The category intent extra picks both the database path and what a tap does: dual
 * opens EditDualFrameActivity with the frame's url and dir, while any other value stores
 * selectedFrameUrl and opens a FishBun album picker. The picker's result comes back through
 * onActivityResult to EasyImage. Without an active connection, the not-available text is shown and
 * nothing is loaded.
 */
package com.drameto.photoframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.firebase.client.Firebase;
import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.drameto.photoframe.util.FrameRepository;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import pl.aprilapps.easyphotopicker.EasyImage;

public class SelectFrameActivity extends AppCompatActivity {

    /**
     * Passed to EasyImage.a when the picker is launched; onActivityResult uses its own parameter
     * of the same name instead.
     */
    private final int requestCode = 1;
    private RecyclerView recyclerView;
    TextView notAvailableText;
    /**
     * Read by setupAdapter. It must be assigned before that call, because the adapter counts and
     * indexes it.
     */
    ArrayList<FrameModel> frames;
    SelectFrameActivity.FrameAdapter adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Stays empty until a frame is tapped in a non-dual category.
     */
    String selectedFrameUrl = "";
    private String category = "";
    String title;
    /**
     * Requests one native ad whose video starts muted and, once the ad arrives, fills frameLayout
     * with it through populateAdView; ad events go to FrameAdFailListener. This runs on every bind
     * of the ad row, so each rebind makes a new request.
     */
    private void loadNativeAd(final FrameLayout frameLayout) {

        VideoOptions.Builder builder = new VideoOptions.Builder();
        builder.setStartMuted(true);
        VideoOptions videoOption = builder.build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOption);
        NativeAdOptions nativeAdOptions = adOptions.build();

        AdLoader.Builder adloader = new AdLoader.Builder(SelectFrameActivity.this, getResources().getString(R.string.native_ad_unit_id));
        adloader.forUnifiedNativeAd(unifiedNativeAd -> {
            populateAdView(unifiedNativeAd, frameLayout);
        });
        adloader.withNativeAdOptions(nativeAdOptions);
        adloader.withAdListener((new FrameAdFailListener(this)));
        AdLoader adLoader = adloader.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

/**
 * Inflates the native ad layout, hides its loading placeholder, registers the asset views and
 * fills them from the ad. A missing icon is hidden with GONE, which frees its space; a missing
 * rating or advertiser uses INVISIBLE, which keeps the layout's size. setNativeAd comes after all
 * of the asset setup.
 */
private void populateAdView(UnifiedNativeAd adUnifiedNativeAd, FrameLayout frameLayout) {
    View adview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.unifiednativeads, null,false);
    UnifiedNativeAdView adView = adview.findViewById(R.id.ad_view);
    TextView txtLoading = adView.findViewById(R.id.txtplaceholder);
    txtLoading.setVisibility(View.GONE);
    MediaView mediaView=adView.findViewById(R.id.ad_media);
    adView.setMediaView(mediaView);
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_icon));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    ((TextView) adView.getHeadlineView()).setText(adUnifiedNativeAd.getHeadline());
    ((Button) adView.getCallToActionView()).setText(adUnifiedNativeAd.getCallToAction());

    ((Button) adView.getCallToActionView()).setVisibility(View.VISIBLE);
    NativeAd.Image icon = adUnifiedNativeAd.getIcon();
    if (icon == null) {
        adView.getIconView().setVisibility(View.GONE);
    } else {
        ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        adView.getIconView().setVisibility(View.VISIBLE);
    }

    if (adUnifiedNativeAd.getStarRating() == null) {
        adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
        ((RatingBar) adView.getStarRatingView())
                .setRating(adUnifiedNativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (adUnifiedNativeAd.getAdvertiser() == null) {
        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
        ((TextView) adView.getAdvertiserView()).setText(adUnifiedNativeAd.getAdvertiser());
        adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    adView.setNativeAd(adUnifiedNativeAd);

    // A rebound ad row replaces the ad it showed before.
    frameLayout.removeAllViews();
    // The inflated root view, not the UnifiedNativeAdView inside it, is what goes into the
    // container.
    frameLayout.addView(adview);
}

    /**
     * Reverses the list in place and returns nothing. Keys k1, k2, k3 become k3, k2, k1, so
     * ascending orderByKey results come out with the last key first.
     */
    void reverseFrames(List<FrameModel> frameList){
        Collections.reverse(frameList);
    }

    private boolean hasPickerPermission(){
        return EasyImage.a(this);
    }

    /**
     * Configures FishBun for a single image and then opens the album: min and max count of 1, a
     * four-column picker, album spans of 2 and 4, no camera and no detail view. When
     * hasPickerPermission holds and EasyImage.a(this, requestCode) returns true, the method
     * returns before any picker opens.
     */
    private void launchPhotoPicker() {
        FishBunCreator config;
        if(Build.VERSION.SDK_INT<16){
            config= FishBun.with(this)
                    .setImageAdapter(new GlideAdapter());
        }else{
            if(hasPickerPermission()){
                if(EasyImage.a(this, requestCode))return;
                config= FishBun.with(this)
                        .setImageAdapter(new GlideAdapter());
            }else{
                config= FishBun.with(this)
                        .setImageAdapter(new GlideAdapter());
            }
        }
        config.setIsUseDetailView(false);
        config.setMaxCount(1);
        config.setMinCount(1);
        config.setPickerSpanCount(4);
        config.setActionBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), false);
        config.setActionBarTitleColor(Color.parseColor("#ffffff"));
        config.setAlbumSpanCount(2,4);
        config.setButtonInAlbumActivity(false);
        config.setCamera(false);
        config.setReachLimitAutomaticClose(false);
        config.setAllViewTitle("All");
        config.setActionBarTitle("Image Library");
        config.textOnImagesSelectionLimitReached("Do not select more then one");
        config.textOnNothingSelected("Nothing Selected");
        config.startAlbum();
    }

     /**
      * Builds a new adapter over frames on each call, replacing any adapter already on the list.
      */
     final void setupAdapter() {
        adapter = new SelectFrameActivity.FrameAdapter(frames);
        recyclerView.setAdapter(adapter);
    }



    /**
     * Reads the path once, ordered by key. A single-value listener receives one snapshot and no
     * later updates.
     */
    public void loadFrames(String path) {
        FirebaseDatabase.getInstance().getReference().child(path).orderByKey().addListenerForSingleValueEvent(new FrameValueListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results reach EasyImage; a cancelled picker returns here and nothing
        // happens.
        if (resultCode == RESULT_OK) {
            EasyImage.handleActivityResult(requestCode, resultCode, intent, SelectFrameActivity.this,new ImagePickerCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frame);
        // Firebase is set up here, before loadFrames can use the database further down.
        FirebaseApp.initializeApp(getApplicationContext());
        Firebase.setAndroidContext(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws if no action bar exists after the toolbar is set. The getSupportActionBar() calls below rely on it
        // being non-null.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Select Frame");
        notAvailableText = findViewById(R.id.txtnotavailable);
        recyclerView = findViewById(R.id.mRecycleview);
        int span;

        span = 2;
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), span, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The spacing between cells comes from a dimen resource converted to pixels.
        int three =getResources().getDimensionPixelSize(R.dimen.three);
        recyclerView.addItemDecoration(new SpacingItemDecoration(three));
        gridLayoutManager.setSpanSizeLookup(new FrameSpanSizeLookup(this));
        NetworkInfo networkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The launching intent must carry a category extra: dual loads dualFramesPath, and any
        // other value loads singleFramesPath.
        category = getIntent().getStringExtra("category");
        networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so both checks must pass
        // before loading; otherwise only the not-available text appears.
        if (networkInfo != null && networkInfo.isConnected()) {
                String url = category.equals("dual") ? FrameRepository.dualFramesPath : FrameRepository.singleFramesPath;
            loadFrames(url);
        } else {
            notAvailableText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back. Every item returns true, handled or not, so every item counts as
        // consumed.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Adapter with one native ad row at position 0, followed by one row per frame. In both binding
     * and taps, the frame's list index is the adapter position minus one.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FrameModel> frames;
        LayoutInflater inflater;

        private FrameAdapter(ArrayList<FrameModel> frames) {
            this.frames = frames;
            if (inflater == null)
                inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // one extra item for the native ad
        @Override
        public int getItemCount() {
            // Example: 5 frames give 6 rows, the ad plus five frames.
            return frames.size() + 1;
        }

        // position 0 holds the native ad (type 2), the rest are frames (type 1)
        @Override
        public int getItemViewType(int position) {
            if(position==0){
                return 2;
            }else{
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 gets a frame cell; any other type gets the native ad placeholder layout.
            if(viewType==1){
                View view = inflater.inflate(R.layout.image_item, parent, false);
                return new FrameViewHolder(view);
            }else{
                 View  adview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loadnativeads, parent, false);
                 return new AdViewHolder(adview);
            }


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof FrameViewHolder) {
                FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
                // Position 3 maps to frames index 2.
                FrameModel frameModel = frames.get(position-1);
                // Clearing the image and showing the spinner first stops a recycled cell from
                // showing its previous thumbnail while the new one loads.
                frameViewHolder.imageView.setImageBitmap(null);
                frameViewHolder.progressBar.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> reqBuilder =
                        Glide.with(SelectFrameActivity.this).load(frameModel.getFthumburl());
                reqBuilder.listener(new ImageLoadListener(this,frameViewHolder));
                reqBuilder.into(frameViewHolder.imageView);
            }else if(holder instanceof AdViewHolder){
                AdViewHolder adViewHolder=(AdViewHolder)holder;
                loadNativeAd(adViewHolder.adContainer);
            }
        }

        /**
         * Lets the holder's click lambda reach the outer activity's fields.
         */
        final SelectFrameActivity getActivity() {
            return SelectFrameActivity.this;
        }


        class FrameViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;
            ImageView imageView;

            private FrameViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressbar);
                imageView = itemView.findViewById(R.id.ivImage);
                // The position is read at click time through getAdapterPosition, minus one for the
                // ad row.
                itemView.setOnClickListener(v -> {
                    if (category.equals("dual")) {
                        Intent intent = new Intent(getApplicationContext(), EditDualFrameActivity.class);
                        intent.putExtra("Drawable", frames.get(getAdapterPosition()-1).getUrl());
                        intent.putExtra("dir", frames.get(getAdapterPosition()-1).getDir());
                        startActivity(intent);
                    } else {
                        // selectedFrameUrl is set after launchPhotoPicker returns, even when the
                        // picker returns early. The picked image arrives later through
                        // onActivityResult.
                        launchPhotoPicker();
                        getActivity().selectedFrameUrl = frames.get(getAdapterPosition()-1).getUrl();

                    }
                });

            }
        }

        /**
         * Holds the FrameLayout that loadNativeAd fills and that populateAdView clears for each
         * new ad.
         */
        class AdViewHolder extends RecyclerView.ViewHolder{
            FrameLayout adContainer;
            private AdViewHolder(View itemView) {
                super(itemView);
                adContainer=itemView.findViewById(R.id.fl_adplaceholder);

            }
        }


    }
}
