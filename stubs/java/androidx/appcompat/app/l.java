// Stands in for the AndroidX alert dialog and its builder (short names). Working replacement
// built on the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class l extends android.app.AlertDialog {

    l(a_2 builder) {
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

    public static class a_2 {
        final Context context;
        CharSequence message, positive, negative;
        DialogInterface.OnClickListener positiveListener, negativeListener;
        boolean cancelable = true;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(CharSequence message) {
            this.message = message;
            return this;
        }

        // positive button
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        // negative button
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
