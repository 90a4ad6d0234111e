/*
 * Binds MusicListPagerFragment's rcMusic grid to the required RecyclerView in the inflated layout,
 * failing early if it is missing, and clears it on unbind.
 */
package welnera.musictv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class MusicListPagerFragment_ViewBinding implements Unbinder {
  private MusicListPagerFragment target;

  @UiThread
  public MusicListPagerFragment_ViewBinding(MusicListPagerFragment target, View source) {
    this.target = target;

    target.rcMusic = Utils.findRequiredViewAsType(source, R.id.rcMusic, "field 'rcMusic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListPagerFragment target = this.target;
    // Target is nulled first so that a repeated unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMusic = null;
  }
}
