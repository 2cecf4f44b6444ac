// Stands in for the AndroidX RecyclerView. Working replacement: every item is created, bound and
// shown in a scroller along the layout manager's orientation (grid lines of spanCount spans),
// decoration offsets become margins, and a data change rebuilds the list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private Adapter<ViewHolder> adapter;
    private LinearLayoutManager layout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        this.adapter = (Adapter<ViewHolder>) adapter;
        adapter.view = this;
        fill();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        fill();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null || layout == null) {
            return;
        }
        boolean vertical = layout.orientation == LinearLayoutManager.VERTICAL;
        FrameLayout scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        LinearLayout list = line(layout.orientation, vertical);
        scroller.addView(list);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GridLayoutManager grid = layout instanceof GridLayoutManager ? (GridLayoutManager) layout : null;
        int at = layout.reverse ? 0 : -1;
        State state = new State();
        LinearLayout row = null;
        int used = 0;
        // Every item is created and bound at once, each with a new holder, unlike AndroidX, which
        // binds only items near the visible area and recycles holders.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            View item = holder.itemView;
            // An item view with no layout params fails here, whereas AndroidX gives such views
            // default params. Decoration offsets are then added to the margins; AndroidX keeps
            // them as separate insets instead.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((MarginLayoutParams) item.getLayoutParams());
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                decoration.getItemOffsets(offsets, item, this, state);
                params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                        params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            }
            if (grid == null) {
                list.addView(item, at, params);
                continue;
            }
            // a grid line across the scroll direction, items sharing it by span size
            int span = grid.spanOf(position);
            if (row == null || used + span > grid.spanCount) {
                row = line(LinearLayoutManager.VERTICAL - layout.orientation, vertical);
                row.setWeightSum(grid.spanCount);
                list.addView(row, at);
                used = 0;
            }
            used += span;
            params.weight = span;
            if (vertical) {
                params.width = 0;
            } else {
                params.height = 0;
            }
            row.addView(item, params);
        }
    }

    // a line filling the width (vertical scrolling) or the height (horizontal scrolling)
    private LinearLayout line(int orientation, boolean vertical) {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(orientation);
        line.setLayoutParams(vertical
                ? new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return line;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView view;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        // -1: no stable ids
        public long getItemId(int position) {
            return -1;
        }

        /**
         * Rebuilds every item view with new holders, where AndroidX rebinds the existing ones.
         */
        public void notifyDataSetChanged() {
            if (view != null) {
                view.fill();
            }
        }
    }

    // getAdapterPosition() is the position it was last bound at
    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {

        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
    }

    public static class State {
    }
}
