/*
 * Wires ActivityFeedback's bound fields to views found under a root view and routes clicks on OK
 * and Back to onClicked. unbind nulls those fields and detaches both listeners, and it throws if
 * called a second time.
 */
package welnera.musictv.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ActivityFeedback_ViewBinding implements Unbinder {
    private ActivityFeedback target;
    private View view2131296598;
    private View view2131297678;

    @UiThread
    public ActivityFeedback_ViewBinding(ActivityFeedback target) {
        // Searches from the decor view, so ids anywhere in the activity window resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFeedback_ViewBinding(final ActivityFeedback target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        // tvOK is both a field and a click target, so it is found once, cast to TextView and also
        // kept in view2131297678 for unbind.
        view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClicked'");
        target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
        view2131297678 = view;
        // The debouncing wrapper drops rapid repeat taps, so a quick burst of taps on OK sends a
        // single onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        // ivBack has no field; only its listener is bound, and the view is kept so unbind can
        // clear it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClicked'");
        view2131296598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityFeedback target = this.target;
        // A null target means unbind already ran; clearing it before any other step makes this
        // check catch the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlHeader = null;
        target.tvOK = null;
        target.rlProgress = null;

        // Listeners are cleared so the views no longer reach the activity through the anonymous
        // listener classes.
        view2131297678.setOnClickListener(null);
        view2131297678 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
    }
}
