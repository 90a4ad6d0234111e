/*
 * Binds ActivityCharge's annotated views and click handler to a layout, and later releases them.
 * The constructor looks up each required view under the source root, stores it in the activity's
 * fields and attaches listeners that forward clicks to onClicked. unbind reverses both steps and
 * may run only once.
 */
package welnera.musictv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ActivityCharge_ViewBinding implements Unbinder {
    private ActivityCharge target;
    /**
     * Clicked views are kept only so unbind can detach their listeners; the activity's own fields
     * are nulled separately.
     */
    private View view2131296598;
    private View view2131297605;
    private View view2131297634;

    @UiThread
    public ActivityCharge_ViewBinding(ActivityCharge target) {
        // Uses the window's decor view as the search root, so any id in the whole activity window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCharge_ViewBinding(final ActivityCharge target, View source) {
        this.target = target;

        View view;
        target.tvNumXu = Utils.findRequiredViewAsType(source, R.id.tvNumXu, "field 'tvNumXu'", TextView.class);
        target.tvNumBean = Utils.findRequiredViewAsType(source, R.id.tvNumBean, "field 'tvNumBean'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast to
        // TextView; the description string appears in the error if the id is missing or the view
        // has another type.
        view = Utils.findRequiredView(source, R.id.tvNapXu, "field 'tvNapXu' and method 'onClicked'");
        target.tvNapXu = Utils.castView(view, R.id.tvNapXu, "field 'tvNapXu'", TextView.class);
        view2131297634 = view;
        // The debouncing wrapper drops rapid repeat clicks, so a quick double tap does not run
        // onClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.vXu = Utils.findRequiredView(source, R.id.vXu, "field 'vXu'");
        view = Utils.findRequiredView(source, R.id.tvFree, "field 'tvFree' and method 'onClicked'");
        target.tvFree = Utils.castView(view, R.id.tvFree, "field 'tvFree'", TextView.class);
        view2131297605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.vFree = Utils.findRequiredView(source, R.id.vFree, "field 'vFree'");
        // ivBack has no field, only the handler, so it is held solely in view2131296598 for
        // unbind.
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
        ActivityCharge target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumXu = null;
        target.tvNumBean = null;
        target.tvNapXu = null;
        target.vXu = null;
        target.tvFree = null;
        target.vFree = null;

        // Removing the listeners breaks the views' references back to the activity through the
        // anonymous listener classes.
        view2131297634.setOnClickListener(null);
        view2131297634 = null;
        view2131297605.setOnClickListener(null);
        view2131297605 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
    }
}
