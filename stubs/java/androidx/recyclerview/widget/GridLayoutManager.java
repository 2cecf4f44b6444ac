// Stands in for the AndroidX GridLayoutManager. Working replacement: lines of spanCount spans,
// each item taking the spans its lookup gives (1 without one).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;
    private c_2 lookup;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    public void a(c_2 lookup) {
        this.lookup = lookup;
    }

    public int M() {
        return spanCount;
    }

    int spanOf(int position) {
        return lookup == null ? 1 : lookup.a(position);
    }

    // span size lookup: a(position) = spans of that item
    public abstract static class c_2 {
        public abstract int a(int position);
    }
}
