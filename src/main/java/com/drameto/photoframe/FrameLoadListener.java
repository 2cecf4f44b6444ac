/*
 * When a frame image finishes loading in the dual-frame picker, hides the activity's progress bar,
 * shows both photo views and, while either photo still needs picking, reveals one ad image slot
 * for each photo as set by the frame's direction code. A failed load shows a toast instead. Both
 * callbacks return false, so Glide still goes on to update the target itself.
 */
package com.drameto.photoframe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

class FrameLoadListener implements RequestListener<Drawable> {
    /**
     * Gives access through its adapter to the adapter's frame list and to the activity whose views
     * are changed.
     */
    final EditDualFrameActivity.FrameAdapter.FrameViewHolder holder;

    FrameLoadListener(EditDualFrameActivity.FrameAdapter.FrameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        int selectedPosition;
        holder.adapter.activity.progressBar.setVisibility(View.GONE);
        holder.adapter.activity.photo1View.setVisibility(View.VISIBLE);
        holder.adapter.activity.photo2View.setVisibility(View.VISIBLE);
        // Reading by adapter position ties the direction to the row this holder currently shows.
        String dir = holder.adapter.frames.get(holder.getAdapterPosition()).getDir();
        // Ad slots are only revealed while a photo is still to be picked; otherwise the load just
        // toggles the progress bar and the photo views.
        if (holder.adapter.activity.needsPhoto1Pick || holder.adapter.activity.needsPhoto2Pick) {
            // The frame's dir code tells where the first and second photo go
            switch (dir) {
                // The first letter picks the slot for photo 1 and the second the slot for photo 2:
                // t is top, b bottom, c the slot with no side prefix, l left and r right; a lone
                // "c" uses the unprefixed slot for both photos.
                case "tt":
                    selectedPosition = 0;
                    break;
                case "tc":
                    selectedPosition = 1;
                    break;
                case "tb":
                    selectedPosition = 2;
                    break;
                case "bt":
                    selectedPosition = 3;
                    break;
                case "bc":
                    selectedPosition = 4;
                    break;
                case "bb":
                    selectedPosition = 5;
                    break;
                case "ct":
                    selectedPosition = 6;
                    break;
                case "c":
                    selectedPosition = 7;
                    break;
                case "cb":
                    selectedPosition = 8;
                    break;
                case "lr":
                    selectedPosition = 9;
                    break;
                case "rl":
                    selectedPosition = 10;
                    break;
                case "cl":
                    selectedPosition = 11;
                    break;
                case "cr":
                    selectedPosition = 12;
                    break;
                case "lc":
                    selectedPosition = 13;
                    break;
                // Any code not listed yields -1, which matches no case in the next switch, so no
                // ad slot is shown.
                default:
                    selectedPosition = -1;
                    break;
            }
            // Worked example: "lr" gives 9, which shows adLeftImage1 and adRightImage2; "cl" gives
            // 11, which shows adImage1 and adLeftImage2.
            switch (selectedPosition) {
                // Slots are only made visible here; nothing in this listener hides one again.
                case 0:
                    holder.adapter.activity.adTopImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adTopImage2.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.adapter.activity.adTopImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adImage2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.adapter.activity.adTopImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adBottomImage2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.adapter.activity.adBottomImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adTopImage2.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.adapter.activity.adBottomImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adImage2.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.adapter.activity.adBottomImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adBottomImage2.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.adapter.activity.adImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adTopImage2.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    holder.adapter.activity.adImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adImage2.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    holder.adapter.activity.adImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adBottomImage2.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    holder.adapter.activity.adLeftImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adRightImage2.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    holder.adapter.activity.adRightImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adLeftImage2.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    holder.adapter.activity.adImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adLeftImage2.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    holder.adapter.activity.adImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adRightImage2.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    holder.adapter.activity.adLeftImage1.setVisibility(View.VISIBLE);
                    holder.adapter.activity.adImage2.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Returning false leaves the request to Glide, which then sets the drawable on the target
        // as usual.
        return false;
    }

    /**
     * The toast uses the application context so it does not depend on the activity's window;
     * returning false lets Glide apply its own failure handling to the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Toast.makeText(this.holder.adapter.activity.getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
        return false;
    }
}
