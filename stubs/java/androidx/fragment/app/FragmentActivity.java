// Stands in for the AndroidX FragmentActivity. Working replacement: a framework activity with one
// fragment manager, handing permission results on to its fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments.added) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
