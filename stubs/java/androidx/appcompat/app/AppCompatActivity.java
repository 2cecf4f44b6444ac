// Stands in for AndroidX AppCompatActivity. Working replacement: the toolbar becomes the
// framework action bar, so options menus show in it.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.k;

public class AppCompatActivity extends k {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    // null while the activity has no action bar
    public a_2 getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    public a_2 t() {
        return getSupportActionBar();
    }
}
