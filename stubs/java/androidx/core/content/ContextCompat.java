// Stands in for AndroidX ContextCompat. Working replacement over the framework Context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
