// Stands in for the AndroidX FragmentManager. Working replacement: puts fragment views into
// containers of its activity at once and keeps a back stack.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> backStack = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    // the fragment added last to that container
    public Fragment findFragmentById(int id) {
        for (int n = added.size() - 1; n >= 0; n--) {
            if (added.get(n).containerId == id) {
                return added.get(n);
            }
        }
        return null;
    }

    // the last back-stacked fragment and its view go away
    public void popBackStack() {
        if (backStack.isEmpty()) {
            return;
        }
        Fragment fragment = backStack.remove(backStack.size() - 1);
        added.remove(fragment);
        if (fragment.view != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.onDestroy();
    }

    void add(Fragment fragment, ViewGroup container, boolean toBackStack) {
        fragment.activity = activity;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        added.add(fragment);
        if (toBackStack) {
            backStack.add(fragment);
        }
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.onResume();
    }
}
