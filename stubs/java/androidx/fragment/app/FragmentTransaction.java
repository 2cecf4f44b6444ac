// Stands in for the AndroidX FragmentTransaction. Working replacement: commit runs at once.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    private final p manager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean toBackStack;

    FragmentTransaction(p manager) {
        this.manager = manager;
    }

    // puts the fragment into the container with that id
    public FragmentTransaction a(int containerId, Fragment fragment) {
        fragment.containerId = containerId;
        fragments.add(fragment);
        return this;
    }

    // adds to the back stack (the name is not kept)
    public FragmentTransaction a(String name) {
        toBackStack = true;
        return this;
    }

    // commit
    public void a() {
        for (Fragment fragment : fragments) {
            manager.add(fragment, (ViewGroup) manager.activity.findViewById(fragment.containerId), toBackStack);
        }
    }
}
