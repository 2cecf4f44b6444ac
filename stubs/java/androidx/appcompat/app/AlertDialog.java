// Stands in for AndroidX AlertDialog (usual names). Working replacement: the same dialog as
// l, its Builder fills l.a_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends l {

    AlertDialog(Builder builder) {
        super(builder);
    }

    public static class Builder extends l.a_2 {

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(int messageId) {
            a(context.getText(messageId));
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            b(context.getText(textId), listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            a(context.getText(textId), listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
