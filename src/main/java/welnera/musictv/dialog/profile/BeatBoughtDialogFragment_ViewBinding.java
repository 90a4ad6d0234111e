/*
 * Binds BeatBoughtDialogFragment's views from the inflated layout and wires the back button to the
 * fragment's no-argument onViewClicked. unbind nulls those fields and detaches that listener. Only
 * btnBack gets a click listener, so it is the one view also held in a private field here.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class BeatBoughtDialogFragment_ViewBinding implements Unbinder {
    private BeatBoughtDialogFragment target;

    private View btnBackView;

    @UiThread
    public BeatBoughtDialogFragment_ViewBinding(final BeatBoughtDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards without the clicked view, to match the fragment's parameterless
                // handler.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
        target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeatBoughtDialogFragment target = this.target;
        // Calling unbind a second time throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.header = null;
        target.tvNone = null;
        target.rcData = null;
        target.swRefresh = null;

        // Detaching the listener removes the anonymous listener's reference to the fragment from
        // the view.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
