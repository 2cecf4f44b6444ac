/*
 * Shows the user's saved creations in a two-page pager, one page for dual frames and one for
 * single frames, each tied to a category from FrameRepository. Tapping a tab label jumps the pager
 * to that page, and a page change listener given this activity reacts to swipes. A banner ad loads
 * on creation, the options menu offers rating, more apps and sharing, and both back and the up
 * arrow restart MainActivity in a fresh task.
 */
package com.drameto.photoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.drameto.photoframe.util.FrameRepository;

import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {
    TextView dualTab;
    View dualIndicator;
    ViewPager pager;
    TextView singleTab;
    View singleIndicator;
    private CreationPagerAdapter tabAdapter;

    /**
     * Pairs a tab's label with the repository category its page shows.
     */
    public class TabInfo {
        String category;
        String title;

        TabInfo(String title, String category) {
            this.title = title;
            this.category = category;
        }
    }

    /**
     * Order matters: index 0 is Dual and index 1 is Single, matching the pages the tab labels jump
     * to.
     */
    ArrayList<TabInfo> tabs = new ArrayList<>();

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity starts as the only activity in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.mycreation);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle((CharSequence) "My Creation");
        this.pager =  findViewById(R.id.pager);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        this.dualTab =  findViewById(R.id.dualframe);
        this.singleTab =  findViewById(R.id.singleframe);
        this.dualIndicator =  findViewById(R.id.viewDualframe);
        this.singleIndicator =  findViewById(R.id.viewSingleframe);
        this.tabs.add(new TabInfo("Dual", FrameRepository.dualCategory));
        this.tabs.add(new TabInfo("Single", FrameRepository.singleCategory));
        this.tabAdapter = new CreationPagerAdapter(getSupportFragmentManager(), this.tabs);
        this.pager.setAdapter(this.tabAdapter);
        // A limit equal to the tab count (2) keeps both pages alive, so switching tabs does not
        // rebuild them.
        this.pager.setOffscreenPageLimit(this.tabs.size());
        this.pager.addOnPageChangeListener(new CreationPageChangeListener(this));
        this.dualTab.setOnClickListener(v -> MyCreationActivity.this.pager.setCurrentItem(0));
        this.singleTab.setOnClickListener(v -> MyCreationActivity.this.pager.setCurrentItem(1));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rate_more_share, menu);
        return true;
    }

    /**
     * Each handled item catches ActivityNotFoundException and breaks out, then every path, handled
     * or not, returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.action_more:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:Sample+Publisher&c=apps")));
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
                    break;
                }
            // Falls back from the market link to the store web page when no app handles the market
            // scheme.
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(goToMarket);
                    break;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    break;
                }
            // Shares a plain-text message with the app name and its store page through any app
            // that accepts text.
            case R.id.action_share:
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + ", Please download and review it." + "==> https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
                    break;
                }
            // The up arrow does the same as back, clearing this task and starting MainActivity
            // anew.
            case android.R.id.home:
                try {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
                    break;
                }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
