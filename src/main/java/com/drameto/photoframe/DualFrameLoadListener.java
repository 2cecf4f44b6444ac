/*
 * Glide listener for the frame image. A failed load shows a "File Not Found" toast. A successful
 * load hides the progress bar, then uses the activity's frameDirectory code to pick one first-slot
 * view and one second-slot view and make both visible. Both callbacks return false, so Glide still
 * delivers the result or failure to its target as usual.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class DualFrameLoadListener implements RequestListener<Drawable> {

    final EditDualFrameActivity activity;

    DualFrameLoadListener(EditDualFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
        Toast.makeText(activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
        // Returning false leaves the failure for Glide's normal handling. The progress bar is not
        // touched on this path.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        activity.progressBar.setVisibility(View.GONE);
        // Holds the second-slot view. It stays null when the code matches no case.
        ImageView view1 = null;

        // The first letter of the frame code places the first photo slot, the second letter the second slot
        switch (activity.frameDirectory) {
            case "tt":
                activity.adTopImage1.setVisibility(View.VISIBLE);
                view1 = activity.adTopImage2;
                break;

            case "tc":
                activity.adTopImage1.setVisibility(View.VISIBLE);
                view1 = activity.adImage2;
                break;

            case "tb":
                activity.adTopImage1.setVisibility(View.VISIBLE);
                view1 = activity.adBottomImage2;
                break;

            case "bt":
                activity.adBottomImage1.setVisibility(View.VISIBLE);
                view1 = activity.adTopImage2;
                break;

            case "bc":
                activity.adBottomImage1.setVisibility(View.VISIBLE);
                view1 = activity.adImage2;
                break;

            case "bb":
                activity.adBottomImage1.setVisibility(View.VISIBLE);
                view1 = activity.adBottomImage2;
                break;

            case "ct":
                activity.adImage1.setVisibility(View.VISIBLE);
                view1 = activity.adTopImage2;
                break;

            case "c":
                activity.adImage1.setVisibility(View.VISIBLE);
                view1 = activity.adImage2;
                break;

            case "cb":
                activity.adImage1.setVisibility(View.VISIBLE);
                view1 = activity.adBottomImage2;
                break;

            case "lr":
                activity.adLeftImage1.setVisibility(View.VISIBLE);
                view1 = activity.adRightImage2;
                break;

            case "rl":
                activity.adRightImage1.setVisibility(View.VISIBLE);
                view1 = activity.adLeftImage2;
                break;

            case "cl":
                activity.adImage1.setVisibility(View.VISIBLE);
                view1 = activity.adLeftImage2;
                break;

            case "cr":
                activity.adImage1.setVisibility(View.VISIBLE);
                view1 = activity.adRightImage2;
                break;

            case "lc":
                activity.adLeftImage1.setVisibility(View.VISIBLE);
                view1 = activity.adImage2;
                break;
        }
        // This guard skips the second view when no case matched. In that case the first-slot view
        // was not shown either.
        if (view1 != null)
            view1.setVisibility(View.VISIBLE);

        // Returning false lets Glide still place the drawable into its target.
        return false;
    }
}
