/*
 * Connects a StringAdapter.ViewHolder's text and flag image fields to their views in one item
 * view, and clears them on a single unbind.
 */
package welnera.musictv.adapter.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class StringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StringAdapter.ViewHolder target;

  @UiThread
  public StringAdapter$ViewHolder_ViewBinding(StringAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field tvItem is filled from the view with id tvContent, so the field name and the id
    // differ.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvItem'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.ivFlag = null;
  }
}
