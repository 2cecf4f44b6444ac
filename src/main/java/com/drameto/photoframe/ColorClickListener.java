/*
 * Handles a tap on one swatch in the text editor's color strip. It marks the tapped row as
 * selected, then either fills the edit box with that color (background mode) or recolors the text,
 * and redraws the strip.
 */
package com.drameto.photoframe;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
    private final TextEditorFragment.ColorAdapter colorAdapter;
    private final TextEditorFragment.ColorAdapter.ColorViewHolder holder;
    private final int colorIndex;

    ColorClickListener(TextEditorFragment.ColorAdapter colorAdapter, TextEditorFragment.ColorAdapter.ColorViewHolder holder, int colorIndex) {
        this.colorAdapter = colorAdapter;
        this.holder = holder;
        this.colorIndex = colorIndex;
    }

    @Override
    public void onClick(View v) {
        try {
            // In background mode, applyTextColor gets the row position as its second argument, so
            // row 0 gives black text on the fill and any other row gives white.
            if (colorAdapter.fragment.hasBackground) {
                // Use the color as text background
                colorAdapter.fragment.selectedColorIndex = holder.getAdapterPosition();
                colorAdapter.fragment.applyTextColor(
                        colorAdapter.colors.get(colorIndex),
                        holder.getAdapterPosition()
                );
            } else {
                // Set text color only
                colorAdapter.fragment.selectedColorIndex = holder.getAdapterPosition();
                colorAdapter.fragment.setTextColor(
                        colorAdapter.colors.get(colorIndex)
                );
            }
            // Rebinding every row moves the selection ring, since each bind compares its position
            // with selectedColorIndex.
            colorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A failure such as an out-of-range color index is printed, and the tap has no further
            // effect.
            e.printStackTrace();
        }
    }
}
