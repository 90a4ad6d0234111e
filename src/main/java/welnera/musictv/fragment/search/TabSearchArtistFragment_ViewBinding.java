/*
 * Connects TabSearchArtistFragment's view fields to an inflated layout and clears them again. The
 * constructor finds each view by id and type and stores it on the fragment. unbind nulls the same
 * fields so the fragment no longer holds views after teardown, and it can run only once per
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

public class TabSearchArtistFragment_ViewBinding implements Unbinder {
    private TabSearchArtistFragment target;

    @UiThread
    public TabSearchArtistFragment_ViewBinding(TabSearchArtistFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout and these fields must match.
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabSearchArtistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a repeated unbind
        // reaches the check above and throws.
        this.target = null;

        target.rlProgress = null;
        target.tvNone = null;
        target.tvTitle = null;
        target.rv = null;
    }
}
