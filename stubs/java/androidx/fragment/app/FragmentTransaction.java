// Stands in for the AndroidX FragmentTransaction. Working replacement: commit runs at once.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean toBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    // puts the fragment into the container with that id
    public FragmentTransaction add(int containerId, Fragment fragment) {
        fragment.containerId = containerId;
        fragments.add(fragment);
        return this;
    }

    // the name is not kept
    public FragmentTransaction addToBackStack(String name) {
        toBackStack = true;
        return this;
    }

    public void commit() {
        for (Fragment fragment : fragments) {
            manager.add(fragment, (ViewGroup) manager.activity.findViewById(fragment.containerId), toBackStack);
        }
    }
}
