// Stands in for the AndroidX fragment state pager adapter (short name). Working replacement:
// each page is a fragment put into the pager by the manager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class E {
    private final p manager;

    public E(p manager) {
        this.manager = manager;
    }

    // page count
    public abstract int a();

    // position of an item after a data change; -1 = unchanged
    public int a(Object object) {
        return -1;
    }

    // fragment of a page
    public abstract i b(int position);

    // makes the page's fragment and puts its view into the pager
    public Object instantiateItem(ViewGroup container, int position) {
        i page = b(position);
        page.containerId = container.getId();
        manager.add(page, container, false);
        return page;
    }
}
