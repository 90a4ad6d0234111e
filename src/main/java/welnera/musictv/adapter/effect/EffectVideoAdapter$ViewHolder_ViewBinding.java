/*
 * Connects an EffectVideoAdapter.ViewHolder's thumbnail, download indicator and label fields to
 * their views in one item view. unbind clears these fields again and may be called only once.
 */
package welnera.musictv.adapter.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class EffectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EffectVideoAdapter.ViewHolder target;

  @UiThread
  public EffectVideoAdapter$ViewHolder_ViewBinding(EffectVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The thumbnail must be a CircularImageView, because EffectVideoAdapter calls setBorderColor
    // on it to mark the chosen item.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", CircularImageView.class);
    target.ivDownloadStatus = Utils.findRequiredViewAsType(source, R.id.ivDownloadStatus, "field 'ivDownloadStatus'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectVideoAdapter.ViewHolder target = this.target;
    // Fails on a repeated unbind, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.ivDownloadStatus = null;
    target.tvContent = null;
  }
}
