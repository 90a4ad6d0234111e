/*
 * Routes clicks on the tvMission view to FreeBeanFragment.onClicked through a debouncing listener,
 * and removes that listener on unbind.
 */
package welnera.musictv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class FreeBeanFragment_ViewBinding implements Unbinder {
  private FreeBeanFragment target;

  private View tvMissionView;

  @UiThread
  public FreeBeanFragment_ViewBinding(final FreeBeanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tvMission view, so binding fails at once
    // instead of later.
    view = Utils.findRequiredView(source, R.id.tvMission, "method 'onClicked'");
    tvMissionView = view;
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
    // A null target marks the binding as already undone, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvMissionView.setOnClickListener(null);
    tvMissionView = null;
  }
}
