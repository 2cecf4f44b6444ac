/*
 * Click listener that ignores every click; it holds the editor but never reads it.
 */
package com.drameto.photoframe;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TextEditorFragment editor;

    NoOpClickListener(TextEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // No operation (does nothing)
    }
}
