// Stands in for AndroidX ContextCompat (short name). Working replacement over the framework Context.
package b.h.a;

import android.content.Context;

public class a_2 {

    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
