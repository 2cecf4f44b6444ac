/*
 * Handles a tap on a font row. Bundled fonts load from assets and downloaded fonts load from their
 * file path. The chosen typeface is stored on the owning fragment, passed to its setTypeface with
 * the holder's current position, and the adapter is then refreshed.
 */
package com.drameto.photoframe;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.good.night.dual.photo.frame.R;

import java.io.File;

class FontItemClickListener implements View.OnClickListener {

    final TextEditorFragment.FontAdapter owner;
    final int position;
    final TextEditorFragment.FontAdapter.FontViewHolder holder;

    FontItemClickListener(TextEditorFragment.FontAdapter owner, int position, TextEditorFragment.FontAdapter.FontViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Fonts below the count are bundled in assets, the rest must have been downloaded
        if(owner.count > position){
            try{
                owner.selectedIndex = position;
                // This expects the fragment to be attached, because getActivity() is used to reach
                // the assets.
                owner.fragment.typeface = Typeface.createFromAsset(owner.fragment.getActivity().getAssets(), "fonts/" +
                        owner.fonts.get(position).getFfile());
                // The holder's live adapter position is passed here instead of the captured
                // position, which can be stale if the list changed after binding.
                owner.fragment.setTypeface(owner.fragment.typeface, holder.getAdapterPosition());
            } catch (Exception e){
            e.printStackTrace();
            }
        } else {
            // If the downloaded file is missing, the selection and typeface stay unchanged and
            // only a toast asks the user to download the font first.
            if(new File(owner.fonts.get(position).getFilePath()).exists()) {
                owner.selectedIndex = position;
                owner.fragment.typeface = Typeface.createFromFile(owner.fonts.get(position).getFilePath());
                owner.fragment.setTypeface(owner.fragment.typeface, holder.getAdapterPosition());
            } else {
                Toast.makeText(owner.fragment.getActivity(), owner.fragment.getActivity().getResources().getString(R.string.first_download_font), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, including a failed load or a missing file, so the list is redrawn
        // after each tap.
        owner.refresh();
    }
}
