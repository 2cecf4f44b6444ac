/*
 * Shows a splash layout, asks for storage write permission on API 23 and above, and starts a
 * SplashRunnable after a delay. The delay is posted in onResume and removed in onPause, so it only
 * fires while the screen stays in front. PhotoFrameApplication.enabled records whether storage
 * access is granted.
 */
package com.drameto.photoframe;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.good.night.dual.photo.frame.R;
import com.google.android.gms.ads.MobileAds;

public class Splash extends Activity  {

    Handler handler=new Handler();
    /**
     * 3000 ms, counted from the latest onResume.
     */
    long delayMillis=3000;
    Runnable delayedStart;

    public boolean checkStoragePermission(){
            // Below API 23, permissions are granted at install, so true is returned. Otherwise a
            // missing grant triggers a request with code 1 and returns false, and the answer
            // arrives in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return false;
                }
            }
           return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        PhotoFrameApplication.enabled=checkStoragePermission();
        // Created here in onCreate, so onResume, which follows it, has a runnable to post.
        delayedStart=new SplashRunnable(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback on pause and posting it again on resume restarts the full delay
        // each time the screen comes back.
        if(delayedStart!=null){
            handler.removeCallbacks(delayedStart);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array leaves enabled unchanged, and a denial also closes the splash
        // screen.
        if(grantResults.length>0){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                PhotoFrameApplication.enabled=true;
            }else{
                PhotoFrameApplication.enabled=false;
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(delayedStart!=null){
            handler.postDelayed(delayedStart,delayMillis);
        }
    }
}
