/*
 * Binds PopupReasonReport's rv field to its RecyclerView and sends tvCancel clicks, debounced, to
 * onClick. tvCancel gets no field, and only its view is kept so unbind can detach the listener.
 */
package welnera.musictv.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PopupReasonReport_ViewBinding implements Unbinder {
  private PopupReasonReport target;

  private View viewTvCancel;

  @UiThread
  public PopupReasonReport_ViewBinding(final PopupReasonReport target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Looked up for its click handler only; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupReasonReport target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
