// Stand-in for the photo picker's options: working replacement. The look and count options belong
// to the library's own picker screen; startAlbum() opens the system image picker for a result.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class FishBunCreator {
    private static final int REQUEST_CODE = 27;
    private final Activity activity;

    FishBunCreator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every option here is ignored, so counts and limits are not enforced, unlike the real picker.
     */
    public FishBunCreator setButtonInAlbumActivity(boolean value) { return this; }
    public FishBunCreator setCamera(boolean value) { return this; }
    public FishBunCreator setIsUseDetailView(boolean value) { return this; }
    public FishBunCreator setReachLimitAutomaticClose(boolean value) { return this; }
    public FishBunCreator setActionBarTitleColor(int color) { return this; }
    public FishBunCreator setMaxCount(int count) { return this; }
    public FishBunCreator setMinCount(int count) { return this; }
    public FishBunCreator setPickerSpanCount(int count) { return this; }
    public FishBunCreator setAlbumSpanCount(int portrait, int landscape) { return this; }
    public FishBunCreator setActionBarColor(int barColor, int statusBarColor, boolean lightStatusBar) { return this; }
    public FishBunCreator setActionBarTitle(String text) { return this; }
    public FishBunCreator setAllViewTitle(String text) { return this; }
    public FishBunCreator textOnImagesSelectionLimitReached(String text) { return this; }
    public FishBunCreator textOnNothingSelected(String text) { return this; }

    /**
     * One image Uri comes back in the result intent's data, not the real picker's list of selected
     * paths.
     */
    public void startAlbum() {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
    }
}
