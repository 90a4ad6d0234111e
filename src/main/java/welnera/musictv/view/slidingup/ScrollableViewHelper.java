/*
 * Estimates in pixels how far a ScrollView, ListView or RecyclerView is scrolled from its top when
 * isSlidingUp is true, or how much content lies below its visible bottom when it is false. A null
 * view gives 0. So does any other view type, a list with no attached children, or a missing
 * adapter. The list estimates assume that every row has the height of the one child measured.
 */
package welnera.musictv.view.slidingup;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        } else if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView castedView = (ScrollView) scrollableView;
                // Remaining content below equals the child's bottom minus the visible bottom; for
                // example a 2000-pixel child, height 800 and scrollY 500 give 700.
                return castedView.getChildAt(0).getBottom() - (castedView.getHeight() + castedView.getScrollY());
            }
        } else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {
            ListView castedView = (ListView)scrollableView;
            ListAdapter adapter = castedView.getAdapter();
            if(adapter != null) {
                if (isSlidingUp) {
                    View child = castedView.getChildAt(0);
                    // Rows above the first visible one are counted at its height; position 3, row
                    // height 100 and child top -40 give 3*100 + 40 = 340.
                    return (castedView.getFirstVisiblePosition() * child.getHeight()) - child.getTop();
                } else {
                    View child = castedView.getChildAt(castedView.getChildCount() - 1);
                    // Unseen rows after the last visible one, plus the part of the last child past
                    // the list bottom; 20 items, last visible 9, height 100, child bottom 1050 and
                    // list bottom 1000 give 10*100 + 50 = 1050.
                    return ((adapter.getCount() - castedView.getLastVisiblePosition() - 1) * child.getHeight()) + child.getBottom() - castedView.getBottom();
                }
            } else return 0;
        } else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {
            RecyclerView castedView = (RecyclerView)scrollableView;
            RecyclerView.LayoutManager layoutManager = castedView.getLayoutManager();
            RecyclerView.Adapter adapter = castedView.getAdapter();
            if(adapter != null) {
                if (isSlidingUp) {
                    View child = castedView.getChildAt(0);
                    // Same scheme with decorated sizes and layout position; position 5, decorated
                    // height 120 and decorated top -30 give 630.
                    return (layoutManager.getDecoratedMeasuredHeight(child)*castedView.getChildLayoutPosition(child)) - layoutManager.getDecoratedTop(child);
                } else {
                    View child = castedView.getChildAt(castedView.getChildCount() - 1);
                    // Items after the last attached child times its height, plus its overhang
                    // below the view's bottom.
                    return (layoutManager.getDecoratedMeasuredHeight(child)*(castedView.getAdapter().getItemCount()-castedView.getChildLayoutPosition(child)-1)) + layoutManager.getDecoratedBottom(child) - castedView.getBottom();
                }
            } else return 0;
        }
        // Reached for other view types and for lists with no children.
        return 0;
    }
}
