/*
 * Binds CoupleSongFragment's three view fields from the inflated layout and clears them again on
 * unbind. The constructor looks each view up by id and fails if a view is missing or has the wrong
 * type.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class CoupleSongFragment_ViewBinding implements Unbinder {
    private CoupleSongFragment target;

    @UiThread
    public CoupleSongFragment_ViewBinding(CoupleSongFragment target, View source) {
        this.target = target;

        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.tvNotFound, "field 'tvNotFound'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoupleSongFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swRefresh = null;
        target.recyclerView = null;
        target.tvNotFound = null;
    }
}
