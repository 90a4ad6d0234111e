/*
 * Binds the ivAvatar, tvName and ivToRight fields of a MenuProfileAdapter.DataHandler to the row
 * views with those ids, and clears them on unbind. The holder's ButterKnife.bind call builds this
 * object.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class MenuProfileAdapter$DataHandler_ViewBinding implements Unbinder {
  private MenuProfileAdapter.DataHandler target;

  @UiThread
  public MenuProfileAdapter$DataHandler_ViewBinding(MenuProfileAdapter.DataHandler target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // view is not the declared ImageView or TextView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivToRight = Utils.findRequiredViewAsType(source, R.id.ivToRight, "field 'ivToRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuProfileAdapter.DataHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivToRight = null;
  }
}
