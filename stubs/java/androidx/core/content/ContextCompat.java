// Stands in for AndroidX ContextCompat (usual name). Working replacement: the same code as b.h.a.a_2.
package androidx.core.content;

import android.content.Context;

public class ContextCompat extends b.h.a.a_2 {

    public static int getColor(Context context, int colorRes) {
        return a(context, colorRes);
    }
}
