/*
 * Shows a saved picture whose path arrives in the launching intent, and lets the user share it,
 * delete it or leave the screen while ads load around it. onCreate reads the extras, loads the
 * file into the preview with Glide, wires the four share buttons to this activity and starts
 * loading a native ad and an interstitial. A share click records a target name in shareTarget and
 * calls shareToApp, which turns that name into a send intent for the file. The delete menu item
 * opens a confirmation dialog; its Yes button removes the file and restarts the task on the screen
 * the picture came from.
 */
package com.drameto.photoframe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Implements OnClickListener so that one onClick handles all four share buttons, told apart by
 * view id.
 */
public class SaveActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imageView;
    ImageView whatsAppButton;
    ImageView shareButton;
    ImageView instagramButton;
    ImageView facebookButton;
    /**
     * Created and loaded in onCreate. showInterstitialIfReady shows it only once isLoaded reports
     * true.
     */
    private InterstitialAd interstitialAd;
    /**
     * populateNativeAd adds the inflated view of each loaded native ad here.
     */
    FrameLayout adPlaceholder;
    private String filePath;
    /**
     * Set by onClick just before shareToApp reads it. The empty starting value matches no case
     * there.
     */
    private String shareTarget = "";
    /**
     * Holds the Gallery extra. "No" triggers the Save Image toast in onCreate, and "Yes" makes
     * deleteImage return to MyCreationActivity.
     */
    private String fromGallery = "";
    /**
     * Kept in a field so the No button can dismiss the dialog built in onOptionsItemSelected. Each
     * delete tap replaces it.
     */
    AlertDialog deleteDialog;

    /**
     * Inflates the native ad layout, registers each asset view with the UnifiedNativeAdView, fills
     * those views from the ad and attaches the result to adPlaceholder. Headline and call to
     * action are set without a null check. Icon, rating and advertiser are each hidden when the ad
     * lacks them.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd) {
        View adView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.unifiednativeads, null, false);
        UnifiedNativeAdView unifiedNativeAdView = adView.findViewById(R.id.ad_view);
        TextView txtplaceholder = unifiedNativeAdView.findViewById(R.id.txtplaceholder);

        // The placeholder text is hidden as soon as a real ad is bound to the layout.
        txtplaceholder.setVisibility(View.GONE);
        // The asset views are registered here so that the getters below return them for filling.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon uses GONE and frees its space; a missing rating or advertiser uses
        // INVISIBLE, which keeps the layout slot.
        if (icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binds the ad to the view only after every asset view has been registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
        // The inflated root is added, not just the inner ad view, so the whole layout appears in
        // the placeholder.
        adPlaceholder.addView(adView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home finishes the screen, and delete asks for confirmation first. The method always returns
     * true, so every item counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The switch runs only for items other than home. Any id except delete passes through it
        // with no effect.
        if (id != android.R.id.home) {
            switch (id) {
                case R.id.delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Are you sure, You wanted to Delete this Image?");
                    // deleteImage navigates only when the file was actually removed. A failed
                    // delete leaves the user on this screen with no message.
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        deleteImage();
                    });
                    builder.setNegativeButton("No", (dialog, which) -> {
                        deleteDialog.dismiss();
                    });
                    // The dialog is stored before it is shown, so the No lambda, which runs later,
                    // finds the field already set.
                    deleteDialog = builder.create();
                    deleteDialog.show();
                    break;
            }
        } else {
            finish();
        }
        // Runs for every item. For homemain, when isLoaded() reports true only show() is called here;
        // otherwise the screen closes and MainActivity opens.
        if (id == R.id.homemain &&
                !showInterstitialIfReady()) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Removes the file at filePath, but opens the next screen only when the file existed and
     * delete returned true. That screen is MyCreationActivity when fromGallery is "Yes" and
     * MainActivity for any other value. A null path or a failed delete does nothing.
     */
    public void deleteImage() {
        Intent intent;
        String str = this.filePath;
        if (str != null) {
            File file = new File(str);
            if (file.exists() && file.delete()) {
                if (fromGallery.equals("Yes")) {
                    intent = new Intent(this, MyCreationActivity.class);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
                // The target starts with an emptied back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Maps shareTarget to a choice: the three named app targets become 0, 1 and 2, "share" becomes
     * 3, and any other value stays -1 and returns without action. Choices 0 to 2 send the file as
     * image/gif straight to one fixed package. Choice 3 opens a chooser and adds a subject and a
     * store link as text.
     */
    private void shareToApp(String mPath) {

        // A null target skips sharing, because a switch on a null String would throw.
        if (shareTarget != null) {
            Intent intent;
            // The value stays -1 for any unmatched name, including the empty initial value, and
            // that leads to the return below.
            int choice = -1;

            switch (shareTarget) {
                case "Facebook":
                    choice = 1;
                    break;
                case "WhatsApp":
                    choice = 0;
                    break;
                case "instagram":
                    choice = 2;
                    break;
                case "share":
                    choice = 3;
                    break;

            }
            // The checks are nested. Choice 0 goes to the final else branch. Choices 1 and 2 build
            // an intent that the shared startActivity below launches. Choice 3 opens a chooser and
            // returns, and -1 simply returns.
            if (choice != 0) {
                if (choice != 1) {
                    if (choice != 2) {
                        if (choice != 3) {
                            return;
                        }
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("image/gif");
                        intent2.putExtra("android.intent.extra.SUBJECT", "GIF");
                        intent2.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + mPath));
                        intent2.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // The chooser lets the user pick any app that accepts the send. This path
                        // has no catch.
                        startActivity(Intent.createChooser(intent2, "Email:"));
                        return;
                    }
                    // Only building the intent is inside this try. A missing target app surfaces
                    // as an exception from startActivity in the try further down.
                    try {
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/gif");
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + mPath));
                        intent.setPackage("com.instagram.android");
                    } catch (Exception e) {
                        Toast.makeText(this, "No App Found", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    try {
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/gif");
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + mPath));
                        intent.setPackage("com.facebook.katana");
                    } catch (Exception e) {
                        Toast.makeText(this, "No App Found", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Shared launch for choices 1 and 2. If no activity resolves for the fixed
                // package, the exception is caught and the toast appears.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "No App Found", Toast.LENGTH_LONG).show();
                }
            } else {
                // Choice 0 builds and starts its intent inside one try, so a missing app is
                // reported right here.
                try {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/gif");
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + mPath));
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {

                    Toast.makeText(this, "No App Found", Toast.LENGTH_LONG).show();
                    return;

                }
            }
        }
    }

    /**
     * Closes the screen without trying the interstitial, unlike the homemain item.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sets shareTarget from the clicked button's id, then shares filePath. onCreate registers only
     * the four share buttons with this listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivInsta:
                shareTarget = "instagram";
                break;
            case R.id.ivShare:
                shareTarget = "share";
                break;
            case R.id.ivWhats:
                shareTarget = "WhatsApp";
                break;
            case R.id.ivfacebook:
                shareTarget = "Facebook";
                break;
        }
        shareToApp(filePath);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveactivity);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // Allows sharing plain file:// URIs with other apps
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if the toolbar did not become the action bar. The next two
        // calls rely on that check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Share Photo");

        imageView = (ImageView) findViewById(R.id.ivImage);
        whatsAppButton = (ImageView) findViewById(R.id.ivWhats);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        instagramButton = (ImageView) findViewById(R.id.ivInsta);
        facebookButton = (ImageView) findViewById(R.id.ivfacebook);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        shareButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);

        assert getIntent().getExtras() != null;
        Bundle bundleExtras = getIntent().getExtras();
        // Both extras are read without defaults. filePath drives the preview, sharing and delete,
        // while fromGallery picks the toast and the screen opened after delete.
        filePath = bundleExtras.getString("filepath123");
        fromGallery = bundleExtras.getString("Gallery");
        if (fromGallery.equals("No")) {
            Toast.makeText(getApplicationContext(), "Save Image", Toast.LENGTH_LONG).show();
        }
        // Glide loads the path asynchronously, and SavedPictureLoadListener receives the result of
        // the load.
        RequestBuilder<Drawable> request = Glide.with(this).load(filePath);
        request.listener(new SavedPictureLoadListener(this));
        request.into(this.imageView);
        // The ad unit and listener are set before loadInterstitial runs, so the listener is
        // already attached when load events arrive.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        interstitialAd.setAdListener(new SaveAdListener(this));
        // Both ads load after the preview has been requested, and neither blocks the screen. The
        // native ad appears only when populateNativeAd runs.
        loadNativeAd();
        loadInterstitial();
    }

    /**
     * Returns true only when show() was called, letting the caller skip its own navigation.
     */
    private boolean showInterstitialIfReady() {
        // isLoaded stays false while the request from onCreate is still pending.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    private void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a unified native ad whose video starts muted. On success, populateNativeAd fills
     * the placeholder. SaveAdFailListener is registered as the loader's ad listener.
     */
    private void loadNativeAd() {
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id));
        adLoaderBuilder.forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) nativeAd -> populateNativeAd(nativeAd));
        adLoaderBuilder.withNativeAdOptions(adOptions);
        adLoaderBuilder.withAdListener(new SaveAdFailListener(this));
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a store details URL from the clicked view's id and opens it with ACTION_VIEW. An id
     * outside the eight listed leaves only the bare prefix, with no package appended.
     */
    public void buttonClicked(View view) {
        String str = "https://play.google.com/store/apps/details?id=";
        if (view.getId() == R.id.more_gif) {
            str = str + "com.example.more.gif";
        } else if (view.getId() == R.id.more_family) {
            str = str + "com.example.more.family";
        } else if (view.getId() == R.id.more_nature) {
            str = str + "com.example.more.nature";
        } else if (view.getId() == R.id.more_coffee) {
            str = str + "com.example.more.coffee";
        } else if (view.getId() == R.id.more_rose) {
            str = str + "com.example.more.rose";
        } else if (view.getId() == R.id.more_fantasy) {
            str = str + "com.example.more.fantasy";
        } else if (view.getId() == R.id.more_jungle) {
            str = str + "com.example.more.jungle";
        } else if (view.getId() == R.id.more_book) {
            str = str + "com.example.more.book";
        }
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }
}
