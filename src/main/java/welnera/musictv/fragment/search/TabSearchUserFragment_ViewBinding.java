/*
 * Connects TabSearchUserFragment's view fields to an inflated layout and clears them again. The
 * constructor looks up each view by id and checks its type before storing it. unbind nulls the
 * same four fields so the fragment keeps no views after teardown, and it may run only once per
 * binding.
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

public class TabSearchUserFragment_ViewBinding implements Unbinder {
    private TabSearchUserFragment target;

    @UiThread
    public TabSearchUserFragment_ViewBinding(TabSearchUserFragment target, View source) {
        this.target = target;

        // Throws if an id is absent from the layout or its view is not of the expected type, so
        // the layout and fields must agree.
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabSearchUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before nulling the fields makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.rlProgress = null;
        target.tvNone = null;
        target.tvTitle = null;
        target.rv = null;
    }
}
