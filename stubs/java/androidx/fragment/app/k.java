// Stands in for the AndroidX fragment activity (short name). Working replacement: a framework
// activity with one fragment manager, handing permission results on to its fragments.
package androidx.fragment.app;

import android.app.Activity;

public class k extends Activity {
    private final p fragments = new p(this);

    public p p() {
        return fragments;
    }

    public p getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments.added) {
            fragment.a(requestCode, permissions, grantResults);
        }
    }
}
