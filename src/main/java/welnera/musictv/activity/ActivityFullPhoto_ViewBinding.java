/*
 * Binds the full-photo activity's title and pager fields and sends Back clicks to onClicked;
 * unbind clears those fields and the listener, and it may be called only once.
 */
package welnera.musictv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ActivityFullPhoto_ViewBinding implements Unbinder {
    private ActivityFullPhoto target;
    private View view2131296598;

    @UiThread
    public ActivityFullPhoto_ViewBinding(ActivityFullPhoto target) {
        // The decor view is the search root, covering the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityFullPhoto_ViewBinding(final ActivityFullPhoto target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.vpFullPhoto = Utils.findRequiredViewAsType(source, R.id.vpFullPhoto, "field 'vpFullPhoto'", ViewPager.class);
        // The back button has no field, so only its listener is set, and the view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClicked'");
        view2131296598 = view;
        // Debounced so that rapid repeated taps trigger a single onClicked.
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
        ActivityFullPhoto target = this.target;
        // Throws on a second call because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.vpFullPhoto = null;

        view2131296598.setOnClickListener(null);
        view2131296598 = null;
    }
}
