/*
 * Supplies one PhotoGalleryFragment per tab entry and passes the tab's title as "name" and its
 * category as "path" in the fragment arguments.
 */
package com.drameto.photoframe;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CreationPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The empty initial list is replaced by the constructor's argument, which is kept as given and
     * not copied.
     */
    private ArrayList<MyCreationActivity.TabInfo> items = new ArrayList<>();

    CreationPagerAdapter(FragmentManager fm, ArrayList<MyCreationActivity.TabInfo> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The caller's list must not be null, and changes to it appear only after the pager is
        // told that the data changed.
        return this.items.size();
    }

    // Always reports the item as moved so that pages are recreated on refresh
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each call, so all page state comes from the bundle
        // arguments.
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", items.get(position).title);
        bundle.putString("path", items.get(position).category);
        fragment.setArguments(bundle);
        return fragment;
    }
}
