/*
 * Finds the voice and beat seek bars and their value labels in the inflated layout and stores them
 * in a PagerMusicProcessFragment. unbind nulls all four fields and releases the target.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PagerMusicProcessFragment_ViewBinding implements Unbinder {
  private PagerMusicProcessFragment target;

  @UiThread
  public PagerMusicProcessFragment_ViewBinding(PagerMusicProcessFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a layout missing any
    // of the four views fails at bind time.
    target.sbVoiceSeek = Utils.findRequiredViewAsType(source, R.id.sbVoiceSeek, "field 'sbVoiceSeek'", SeekBar.class);
    target.tvVoiceValue = Utils.findRequiredViewAsType(source, R.id.tvVoiceValue, "field 'tvVoiceValue'", TextView.class);
    target.sbBeatSeek = Utils.findRequiredViewAsType(source, R.id.sbBeatSeek, "field 'sbBeatSeek'", SeekBar.class);
    target.tvBeatSeek = Utils.findRequiredViewAsType(source, R.id.tvBeatSeek, "field 'tvBeatSeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerMusicProcessFragment target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbVoiceSeek = null;
    target.tvVoiceValue = null;
    target.sbBeatSeek = null;
    target.tvBeatSeek = null;
  }
}
