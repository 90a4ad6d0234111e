/*
 * Looks up the list and empty-text views by id and assigns them to a NotiFollowFragment. unbind
 * clears both fields and forgets the target.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class NotiFollowFragment_ViewBinding implements Unbinder {
  private NotiFollowFragment target;

  @UiThread
  public NotiFollowFragment_ViewBinding(NotiFollowFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here rather than leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiFollowFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNone = null;
  }
}
