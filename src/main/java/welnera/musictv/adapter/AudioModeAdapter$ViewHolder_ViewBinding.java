/*
 * Looks up the mode image view in an AudioModeAdapter row and stores it in the holder, then clears
 * it again on unbind. A second unbind call throws IllegalStateException because the target is
 * already null.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class AudioModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioModeAdapter.ViewHolder target;

  @UiThread
  public AudioModeAdapter$ViewHolder_ViewBinding(AudioModeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the field is cleared, so repeated calls are rejected.
    AudioModeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mode = null;
  }
}
