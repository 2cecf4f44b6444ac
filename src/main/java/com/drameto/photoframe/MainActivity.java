/*
 * Runs the app's start screen: buttons open the single or dual frame categories, the saved
 * creations, the store rating page, more apps and a promoted app. onCreate wires the buttons, logs
 * an analytics event, then creates and loads an interstitial ad and requests a native ad that
 * fills a placeholder once it arrives. Opening a frame category is gated on the interstitial: if
 * one is ready it is shown and only a pending flag is set, otherwise the category opens at once.
 * Back goes to the home screen rather than closing the activity.
 */
package com.drameto.photoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {
    FrameLayout adPlaceholder;
    ImageView dualFrameButton;
    /**
     * Set when the dual button showed an interstitial instead of opening the dual category;
     * nothing in this class reads or clears it.
     */
    boolean dualPending;
    ImageView singleFrameButton;
    ImageView myCreationButton;
    ImageView moreAppsButton;
    ImageView rateButton;
    ImageView adBanner;

    /**
     * Called by the native ad loader with a loaded ad; inflates the ad layout, registers each
     * asset view with the ad view, fills them and adds the result to the placeholder. Optional
     * assets that are absent are hidden: a missing icon is removed from the layout (GONE), while a
     * missing rating or advertiser keeps its space (INVISIBLE).
     */
    private void populateNativeAd(UnifiedNativeAd someNativeAd) {
        View adView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.unifiednativeads,null,false);
        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.ad_view);

        TextView txtplaceholder = (TextView) nativeAdView.findViewById(R.id.txtplaceholder);
        txtplaceholder.setVisibility(View.GONE);
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(someNativeAd.getHeadline());
        ((Button) nativeAdView.getCallToActionView()).setText(someNativeAd.getCallToAction());
        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
        NativeAd.Image icon = someNativeAd.getIcon();
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (someNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(someNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (someNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(someNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every asset view has been registered and filled.
        nativeAdView.setNativeAd(someNativeAd);
        // Each call adds another view to the placeholder; nothing here removes an earlier one.
        this.adPlaceholder.addView(adView);
    }

    /**
     * Returns true only when a loaded interstitial was actually shown; callers then hold off
     * navigation, while false means they navigate at once.
     */
    private boolean showInterstitialIfLoaded() {
        if (!this.interstitialAd.isLoaded()) {
            return false;
        }
        this.interstitialAd.show();
        return true;
    }

    private void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds options so any video in the native ad starts muted, then requests an ad for the unit
     * id from resources; a loaded ad goes to populateNativeAd and load failures go to
     * MainAdFailListener.
     */
    private void loadNativeAd() {
        VideoOptions.Builder builder = new VideoOptions.Builder();
        builder.setStartMuted(true);
        VideoOptions build = builder.build();
        NativeAdOptions.Builder withRequestMultipleImages = new NativeAdOptions.Builder();
        withRequestMultipleImages.setVideoOptions(build);
        NativeAdOptions nativeAdOptions = withRequestMultipleImages.build();

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id));
        adLoaderBuilder.forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) nativeAd -> populateNativeAd(nativeAd));
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        adLoaderBuilder.withAdListener(new MainAdFailListener(this));
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts the frame list screen with the chosen category in the "category" extra; this class
     * passes "single" or "dual".
     */
    public void openFrameCategory(String str) {
        Intent intent = new Intent(this, SelectFrameActivity.class);
        intent.putExtra("category", str);
        startActivity(intent);
    }

    /**
     * Single-frame counterpart of dualPending, set when the single button showed an interstitial.
     */
    boolean singlePending;

    /**
     * Created and loaded in onCreate, after the click handlers are set but before any click can
     * arrive.
     */
    private InterstitialAd interstitialAd;

    /**
     * Sends the user to the launcher home screen instead of finishing, so this activity stays in
     * its task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_activity);
        analytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setTitle((CharSequence) "  Night Dual Photo Frame");
        dualFrameButton = (ImageView) findViewById(R.id.ivDualFrame);
        singleFrameButton = (ImageView) findViewById(R.id.ivSingleFrame);
        myCreationButton = (ImageView) findViewById(R.id.ivMyCreation);
        rateButton = (ImageView) findViewById(R.id.ivRateApp);
        moreAppsButton = (ImageView) findViewById(R.id.ivMoreApp);
        adBanner = (ImageView) findViewById(R.id.ivAdBanner);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

        // Logs a select_content event with a fixed item id each time the screen is created.
        Bundle bndl=new Bundle();
        bndl.putString("item_id", "a");
        analytics.logEvent("select_content", bndl);

        // When the interstitial is shown, the category is not opened here; only the pending flag
        // is set.
        this.singleFrameButton.setOnClickListener(v -> {
            if (showInterstitialIfLoaded()) {
                singlePending = true;
            } else {
                openFrameCategory("single");
            }
        });

        this.dualFrameButton.setOnClickListener(v -> {
            if (showInterstitialIfLoaded()) {
                dualPending = true;
            } else {
                openFrameCategory("dual");
            }
        });


        // Tries the store app's market link first and falls back to the store web page when no app
        // can handle that scheme.
        this.rateButton.setOnClickListener(v -> {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        // If no app can open the store search, a toast reports it instead of the activity
        // crashing.
        this.moreAppsButton.setOnClickListener(v -> {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:Sample+Publisher&c=apps")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivity.this.getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
            }
        });

        this.myCreationButton.setOnClickListener(v -> openMyCreation());
        // Same market-then-web fallback as the rate button, but for a fixed promoted package.
        this.adBanner.setOnClickListener(v -> {
            Uri uri = Uri.parse("market://details?id=com.example.promoted");
            Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.promoted")));
            }
        });
        // The listener gets this activity so it can act on the ad's events; loading starts right
        // after setup.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new MainInterstitialAdListener(this));
        loadInterstitialAd();
        loadNativeAd();
    }


    private FirebaseAnalytics analytics;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void openMyCreation() {
        startActivity(new Intent(this, MyCreationActivity.class));
    }
}
