/*
 * Binds the nine views of a NotificationDialogFragment layout to its fields and routes back-button
 * taps to onViewClicked. unbind clears every field and that click listener. Only btnBack gets a
 * listener, so it is the one view this class keeps in its own field.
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

public class NotificationDialogFragment_ViewBinding implements Unbinder {
  private NotificationDialogFragment target;

  private View btnBackView;

  @UiThread
  public NotificationDialogFragment_ViewBinding(final NotificationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A failed lookup throws with this description, which names the field and the method, so a
    // missing btnBack id is reported at bind time.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debounced listener ignores taps that arrive too soon after an accepted one, so a quick
    // double tap calls dismiss only once from here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // line1 is looked up as a plain View, so no type check is made for it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.line1 = null;
    target.tvNone = null;
    target.rcData = null;
    target.tvLoadMore = null;
    target.srl = null;
    target.container = null;

    // The listener is removed after the fields are nulled, so the button no longer holds a
    // reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
