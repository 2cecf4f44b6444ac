package com.drameto.photoframe;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same margin on all four sides.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    // Constructor to set the spacing value
    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Set the spacing for all sides of the item
        rect.left = spacing;
        // Neighbouring items each add their own offset, so gaps between items come out twice the
        // outer edge, e.g. 8 px spacing gives 16 px between items and 8 px at the borders.
        rect.right = spacing;
        rect.bottom = spacing;
        rect.top = spacing;
    }
}
