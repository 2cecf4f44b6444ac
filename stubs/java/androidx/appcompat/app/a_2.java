// Stands in for the AndroidX action bar (short name). Working replacement over the framework
// ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    // home shown as "up"
    public void d(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void e(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    public void f(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
