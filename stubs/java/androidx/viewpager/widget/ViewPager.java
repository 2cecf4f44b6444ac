// Stands in for the AndroidX ViewPager. Working replacement: every page's fragment view is kept
// as a child, only the current one visible; pages change through setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        for (int page = 0; page < adapter.getCount(); page++) {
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
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).setVisibility(n == current ? VISIBLE : GONE);
        }
    }
}
