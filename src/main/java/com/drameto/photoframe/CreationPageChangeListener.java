/*
 * Keeps the two tab labels and their indicators in MyCreationActivity in step with the ViewPager
 * page. The selected tab gets the primary colour and a visible indicator, and the other tab gets
 * the background colour with its indicator removed. The scroll-progress and scroll-state callbacks
 * do nothing.
 */
package com.drameto.photoframe;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.good.night.dual.photo.frame.R;

class CreationPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCreationActivity activity;

    CreationPageChangeListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the dual tab, and every other position, such as 1, counts as the single tab.
        if (position == 0) {
            activity.dualTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.singleTab.setTextColor(activity.getResources().getColor(R.color.windowBackground));
            activity.dualIndicator.setVisibility(View.VISIBLE);
            activity.singleIndicator.setVisibility(View.GONE);
        } else {
            activity.singleTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.dualTab.setTextColor(activity.getResources().getColor(R.color.windowBackground));
            activity.singleIndicator.setVisibility(View.VISIBLE);
            activity.dualIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
