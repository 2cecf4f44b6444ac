// Stand-in for the keyboard visibility watcher: plain stand-in that registers nothing and reports
// nothing.
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;

public class KeyboardVisibilityEvent {
    public static void setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
    }
}
