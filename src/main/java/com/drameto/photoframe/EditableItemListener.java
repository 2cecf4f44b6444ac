/*
 * Connects one overlay frame's delete, edit and reorder events to the activity's overlay list, its
 * layout and its active-overlay selection; each instance is bound to the item it was created for.
 */
package com.drameto.photoframe;

import com.drameto.photoframe.sticker.EditableFrame;

class EditableItemListener implements EditableFrame.EditableViewListener {
        final EditSingleFrameActivity activity;
        final EditableFrame item;

        EditableItemListener(EditSingleFrameActivity activity, EditableFrame item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onDelete() {
            // Removing the item from both overlayViews and mainLayout keeps the list and the
            // on-screen views in step.
            activity.overlayViews.remove(item);
            activity.mainLayout.removeView(item);
        }

        @Override
        public void onEdit(EditableFrame editView) {
            // activeOverlay must be non-null here, because the old overlay leaves edit mode before
            // editView takes its place.
            activity.activeOverlay.setInEdit(false);
            activity.activeOverlay = editView;
            activity.activeOverlay.setInEdit(true);
        }

        // moves the view to the end of the list
        @Override
        public void onBringToFront(EditableFrame editView) {
            // editView is expected to be in the list. Example: with [A, B, C] and B, index is 1,
            // so B is removed and appended, giving [A, C, B].
            int index = activity.overlayViews.indexOf(editView);
            if (index != activity.overlayViews.size() - 1) {
                editView = (EditableFrame) activity.overlayViews.remove(index);
                activity.overlayViews.add(activity.overlayViews.size(), editView);
            }

        }
    }
