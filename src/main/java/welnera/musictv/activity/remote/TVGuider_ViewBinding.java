/*
 * Butter Knife binding for TVGuider. The constructor looks up the start text and the back arrow
 * under the given root and gives each a debouncing click listener that calls target.onClicked with
 * the tapped view. unbind removes both listeners, drops the held views and the target, and can run
 * only once.
 */
package welnera.musictv.activity.remote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

/**
 * Sends clicks on the start text and the back arrow of tv_activity_guider to
 * target.onClicked, which tells them apart by the view's id.
 */
public class TVGuider_ViewBinding implements Unbinder {
  private TVGuider target;

  private View tvStartView;
  private View ivBackView;

  @UiThread
  public TVGuider_ViewBinding(TVGuider target) {
    // Uses the activity's decor view as the root, so both ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVGuider_ViewBinding(final TVGuider target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tvStart, "method 'onClicked'");
    tvStartView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClicked'");
    ivBackView = view;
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
    TVGuider target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
