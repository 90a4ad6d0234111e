/*
 * Binds a singer row holder's background image, circular avatar and name fields to views found by
 * id in the row, and clears them on unbind. The lookup fails at once if any id is missing or its
 * view has another type, and a second unbind throws.
 */
package welnera.musictv.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class SingerAdapter$Holder_ViewBinding implements Unbinder {
  private SingerAdapter.Holder target;

  @UiThread
  public SingerAdapter$Holder_ViewBinding(SingerAdapter.Holder target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerAdapter.Holder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
