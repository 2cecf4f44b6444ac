// Stands in for the AndroidX AlertDialog and its Builder. Working replacement built on the
// framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the framework AlertDialog, whereas the AndroidX AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Builder builder) {
        super(builder.context);
        setMessage(builder.message);
        if (builder.positive != null) {
            setButton(BUTTON_POSITIVE, builder.positive, builder.positiveListener);
        }
        if (builder.negative != null) {
            setButton(BUTTON_NEGATIVE, builder.negative, builder.negativeListener);
        }
        setCancelable(builder.cancelable);
    }

    public static class Builder {
        final Context context;
        CharSequence message, positive, negative;
        DialogInterface.OnClickListener positiveListener, negativeListener;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(this);
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
