// Stands in for the AndroidX FragmentStatePagerAdapter. Working replacement: each page is a
// fragment put into the pager by the manager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {
    private final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract int getCount();

    // position of an item after a data change; -1 = unchanged
    public int getItemPosition(Object object) {
        return -1;
    }

    public abstract Fragment getItem(int position);

    // makes the page's fragment and puts its view into the pager
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = getItem(position);
        page.containerId = container.getId();
        manager.add(page, container, false);
        return page;
    }
}
