/*
 * Connects PaymentPopupFragment's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up every required view, assigns it to the fragment, and routes
 * clicks on the back, agree and cancel views to onViewClicked. unbind reverses this. It clears the
 * fragment's fields and the three click listeners, and the binding cannot be used again
 * afterwards.
 */
package welnera.musictv.dialog.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PaymentPopupFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the binding as already cleared.
     */
    private PaymentPopupFragment target;

    /**
     * References to the three clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f09006e;
    private View view7f090068;
    private View view7f090073;

    @UiThread
    public PaymentPopupFragment_ViewBinding(final PaymentPopupFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view7f09006e = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", TextView.class);
        view7f090068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.controlButton = Utils.findRequiredViewAsType(source, R.id.controlButton, "field 'controlButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentPopupFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.btnAgree = null;
        target.btnCancel = null;
        target.controlButton = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        view7f09006e.setOnClickListener(null);
        view7f09006e = null;
        view7f090068.setOnClickListener(null);
        view7f090068 = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
    }
}
