// Stand-in for the keyboard visibility watcher: plain stand-in that registers nothing and reports
// nothing.
package e.a.a.a;

import android.app.Activity;

public class d_2 {
    public static void b(Activity activity, KeyboardVisibilityListener listener) {
    }
}
