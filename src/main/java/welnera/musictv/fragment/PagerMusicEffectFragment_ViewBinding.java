/*
 * Binds the preset list view of a PagerMusicEffectFragment by id. On unbind it clears that field
 * and the target reference.
 */
package welnera.musictv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PagerMusicEffectFragment_ViewBinding implements Unbinder {
  private PagerMusicEffectFragment target;

  @UiThread
  public PagerMusicEffectFragment_ViewBinding(PagerMusicEffectFragment target, View source) {
    // The target is kept so that unbind can reach its field later.
    this.target = target;

    // Throws if the layout has no rcAudioEffect RecyclerView.
    target.rcAudioEffect = Utils.findRequiredViewAsType(source, R.id.rcAudioEffect, "field 'rcAudioEffect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerMusicEffectFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcAudioEffect = null;
  }
}
