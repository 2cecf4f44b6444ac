/*
 * Checks a readiness flag for the splash screen. When it is set, it opens the main screen and
 * finishes the splash; otherwise it reposts the splash's delayed runnable to check again.
 */
package com.drameto.photoframe;

import android.content.Intent;

class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        if (PhotoFrameApplication.isReady) {

            Intent intent = new Intent(splash, MainActivity.class);
            splash.startActivity(intent);
            splash.finish();
        } else {
            splash.handler.postDelayed(splash.delayedStart, splash.delayMillis);
        }
    }
}
