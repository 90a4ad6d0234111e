/*
 * Binds the dialog's four views and routes clicks on OK and Cancel to its onClick through
 * ButterKnife's debouncing listener, which drops repeat clicks that come in quick succession.
 * unbind clears the fields, removes both click listeners and may run only once.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class DialogPermissionsRequirement_ViewBinding implements Unbinder {
    private DialogPermissionsRequirement target;

    /**
     * Holds the two clickable views so unbind can remove their listeners.
     */
    private View view7f0900a6;
    private View view7f090073;

    @UiThread
    public DialogPermissionsRequirement_ViewBinding(DialogPermissionsRequirement target, View source) {
        this.target = target;

        View view;
        target.tvAlertContent = Utils.findRequiredViewAsType(source, R.id.tvAlertContent, "field 'tvAlertContent'", TextView.class);
        target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
        // One lookup serves both the field and the click handler, and the message names both so a
        // missing-view error says what needed the view.
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClick'");
        target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", TextView.class);
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPermissionsRequirement target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlertContent = null;
        target.center = null;
        target.btnOK = null;
        target.btnCancel = null;

        // Removing the listeners stops the views from keeping the dialog reachable through the
        // anonymous classes, which capture target.
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
    }
}
