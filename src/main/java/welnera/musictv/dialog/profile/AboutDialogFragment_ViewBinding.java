/*
 * Connects AboutDialogFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view, casts it into the fragment's fields, and installs click listeners that
 * forward to onViewClicked. unbind reverses this. Views that have a click handler are also kept in
 * private fields, so unbind can still remove their listeners after it nulls the fragment's fields.
 * The constructor runs on the UI thread against a root view that must hold every id used below,
 * and unbind may be called only once.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class AboutDialogFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, set to null by unbind; that null is how a second unbind call is
     * detected.
     */
    private AboutDialogFragment target;

    /**
     * These are held here, apart from the fragment's fields, so unbind can detach listeners;
     * btnIntroView has no matching fragment field at all.
     */
    private View btnBackView;
    private View btnHomePageView;
    private View btnFanPageView;
    private View btnPrivacyView;
    private View btnTermsView;
    private View btnIntroView;

    @UiThread
    public AboutDialogFragment_ViewBinding(final AboutDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and its message uses the
        // description string to name the field and method.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the layout type must match the
        // field type.
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in this
        // class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnHomePage, "field 'btnHomePage' and method 'onViewClicked'");
        target.btnHomePage = Utils.castView(view, R.id.btnHomePage, "field 'btnHomePage'", TextView.class);
        btnHomePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFanPage, "field 'btnFanPage' and method 'onViewClicked'");
        target.btnFanPage = Utils.castView(view, R.id.btnFanPage, "field 'btnFanPage'", TextView.class);
        btnFanPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacy, "field 'btnPrivacy' and method 'onViewClicked'");
        target.btnPrivacy = Utils.castView(view, R.id.btnPrivacy, "field 'btnPrivacy'", TextView.class);
        btnPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTerms, "field 'btnTerms' and method 'onViewClicked'");
        target.btnTerms = Utils.castView(view, R.id.btnTerms, "field 'btnTerms'", TextView.class);
        btnTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.llControlButton = Utils.findRequiredViewAsType(source, R.id.llControlButton, "field 'llControlButton'", LinearLayout.class);
        // btnIntro only needs a listener, so its view is found but never cast or assigned to the
        // fragment.
        view = Utils.findRequiredView(source, R.id.btnIntro, "method 'onViewClicked'");
        btnIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutDialogFragment target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the other steps, so the guard above already holds if a later
        // step throws.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view hierarchy while
        // the fragment object itself lives on.
        target.btnBack = null;
        target.tvTitle = null;
        target.header = null;
        target.btnHomePage = null;
        target.btnFanPage = null;
        target.btnPrivacy = null;
        target.btnTerms = null;
        target.tvAppVersion = null;
        target.llControlButton = null;

        // Removing listeners stops the old views from holding the anonymous listeners, which
        // capture the fragment.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnHomePageView.setOnClickListener(null);
        btnHomePageView = null;
        btnFanPageView.setOnClickListener(null);
        btnFanPageView = null;
        btnPrivacyView.setOnClickListener(null);
        btnPrivacyView = null;
        btnTermsView.setOnClickListener(null);
        btnTermsView = null;
        btnIntroView.setOnClickListener(null);
        btnIntroView = null;
    }
}
