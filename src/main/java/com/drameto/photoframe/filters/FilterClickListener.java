/*
 * Click handler for one filter button: it stores its position as the activity's selected filter
 * index, then refreshes the icon and the seek progress for that index.
 */
package com.drameto.photoframe.filters;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final Filters_Act activity;
    final int position;

    FilterClickListener(final Filters_Act activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.filterIndex = position;
        activity.refreshIcon(activity.filterIndex);
        activity.updateSeekProgress();
    }
}
