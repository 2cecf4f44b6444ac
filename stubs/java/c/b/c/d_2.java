// Stand-in for the cloud services app init (short name): working replacement; the local JSON tree
// needs no set-up, so this does nothing.
package c.b.c;

import android.content.Context;

public class d_2 {
    public static void a(Context context) {
    }
}
