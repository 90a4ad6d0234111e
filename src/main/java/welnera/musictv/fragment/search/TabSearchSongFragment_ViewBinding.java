/*
 * Connects TabSearchSongFragment's five view fields, including the load-more label, to an inflated
 * layout and clears them later. The constructor finds each view by id and checks its type. unbind
 * nulls the same fields, which is why showLoadMore checks for null, and it may be called only
 * once.
 */
package welnera.musictv.fragment.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class TabSearchSongFragment_ViewBinding implements Unbinder {
    private TabSearchSongFragment target;

    @UiThread
    public TabSearchSongFragment_ViewBinding(TabSearchSongFragment target, View source) {
        this.target = target;

        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The load-more label must exist in the layout as a TextView, or binding throws before the
        // fragment can use any view.
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabSearchSongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind finds null above and throws instead of
        // clearing twice.
        this.target = null;

        target.rlProgress = null;
        target.tvNone = null;
        target.tvTitle = null;
        target.rv = null;
        target.tvLoadMore = null;
    }
}
