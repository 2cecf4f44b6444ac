/*
 * Handles delete, edit and bring-to-front actions on one placed frame by updating the dual-frame
 * activity's sticker list, container view and selected sticker.
 */
package com.drameto.photoframe;

import com.drameto.photoframe.sticker.EditableFrame;

class FrameActionListener implements EditableFrame.EditableViewListener {
    final EditDualFrameActivity activity;
    final EditableFrame frame;

    FrameActionListener(EditDualFrameActivity activity, EditableFrame frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onDelete()
    {
        activity.addedStickers.remove(frame);
        activity.frameContainer.removeView(frame);
    }

    /**
     * Moves edit mode from the previous selection to the frame passed in, not the stored field, so
     * a selection must already exist.
     */
    @Override
    public void onEdit(EditableFrame frame) {
        activity.selectedSticker.setInEdit(false);
        activity.selectedSticker = frame;
        activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void onBringToFront(EditableFrame frame) {
        int index = activity.addedStickers.indexOf(frame);
        if (index == activity.addedStickers.size() - 1) {
            return;
        }
        EditableFrame movedFrame = activity.addedStickers.remove(index);
        // Removing and then adding at the list's size puts the frame last, e.g. index 1 in [a, b,
        // c] gives [a, c, b].
        activity.addedStickers.add(activity.addedStickers.size(), movedFrame);
    }
}
