// Stands in for the AndroidX ViewPager. Working replacement: every page's fragment view is kept
// as a child, only the current one visible; pages change through setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.E;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<f> listeners = new ArrayList<>();
    private int current;

    public interface f {
        void b(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(E adapter) {
        for (int page = 0; page < adapter.a(); page++) {
            adapter.instantiateItem(this, page);
        }
        showCurrent();
    }

    // every page is kept alive, so any limit is met
    public void setOffscreenPageLimit(int limit) {
    }

    public void setCurrentItem(int item) {
        current = item;
        showCurrent();
        for (f listener : listeners) {
            listener.b(item);
        }
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).setVisibility(n == current ? VISIBLE : GONE);
        }
    }
}
