/*
 * Connects an EventAdapter.ViewHolder to the views of one inflated event row, and later
 * disconnects them. The constructor looks up each of the seven view fields by id in the source
 * view and casts it to the field's type, and unbind clears those same fields. ButterKnife.bind in
 * the holder's constructor creates this binder, so the layout inflated before that call must
 * contain every listed id.
 */
package welnera.musictv.adapter.event;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class EventAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private EventAdapter.ViewHolder target;

  @UiThread
  public EventAdapter$ViewHolder_ViewBinding(EventAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails here at bind time
    // rather than later as a null field.
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.btnOption = Utils.findRequiredViewAsType(source, R.id.btnOption, "field 'btnOption'", ImageView.class);
    target.tvEventJoined = Utils.findRequiredViewAsType(source, R.id.tvEventJoined, "field 'tvEventJoined'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tvBtnJoin = Utils.findRequiredViewAsType(source, R.id.tvBtnJoin, "field 'tvBtnJoin'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnJoin, "field 'btnJoin'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAdapter.ViewHolder target = this.target;
    // A second unbind throws. The target is nulled before the fields so that any later call sees
    // the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEventName = null;
    target.ivBanner = null;
    target.btnOption = null;
    target.tvEventJoined = null;
    target.tvEventTime = null;
    target.tvBtnJoin = null;
    target.btnJoin = null;
  }
}
