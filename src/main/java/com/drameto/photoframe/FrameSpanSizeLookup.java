/*
 * Span lookup for SelectFrameActivity's grid that stretches position 0 across the whole row and
 * gives each later item one column.
 */
package com.drameto.photoframe;

import androidx.recyclerview.widget.GridLayoutManager;

class FrameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SelectFrameActivity activity;

    FrameSpanSizeLookup(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read on each call, so with 3 columns position 0 spans 3 and position 4
        // spans 1.
        if (position == 0) {
            return activity.gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
