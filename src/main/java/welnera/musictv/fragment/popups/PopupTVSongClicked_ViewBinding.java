/*
 * Connects the song action menu to its click handler. The constructor finds the sing, play-next
 * and add-to-queue views and gives each a debouncing listener that forwards to target.onClicked.
 * No fields of the target are filled in. unbind removes all three listeners and drops the views.
 * It can run only once, because target is nulled first and a second call throws.
 */
package welnera.musictv.fragment.popups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PopupTVSongClicked_ViewBinding implements Unbinder {
  private PopupTVSongClicked target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View tvSingView;

  private View tvPlayNextView;

  private View tvAddQueueView;

  @UiThread
  public PopupTVSongClicked_ViewBinding(PopupTVSongClicked target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id, so each of the three option views must exist in the
    // menu layout.
    view = Utils.findRequiredView(source, R.id.tvSing, "method 'onClicked'");
    tvSingView = view;
    // The debouncing listener ignores a fast second tap, so one tap does not reach the callback
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlayNext, "method 'onClicked'");
    tvPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddQueue, "method 'onClicked'");
    tvAddQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupTVSongClicked target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails on the check above instead of touching views that
    // were already released.
    this.target = null;

    tvSingView.setOnClickListener(null);
    tvSingView = null;
    tvPlayNextView.setOnClickListener(null);
    tvPlayNextView = null;
    tvAddQueueView.setOnClickListener(null);
    tvAddQueueView = null;
  }
}
