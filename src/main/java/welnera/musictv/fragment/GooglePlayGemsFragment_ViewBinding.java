/*
 * Binds GooglePlayGemsFragment's recyclerView and srl fields to the views with ids recyclerView
 * and srl under the given root, and clears them in unbind. A missing view or a view of the wrong
 * type makes the constructor throw, naming the field in the message.
 */
package welnera.musictv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

/**
 * Sets the recyclerView and srl fields of GooglePlayGemsFragment from
 * recyclerview_with_swipe and nulls them on unbind.
 */
public class GooglePlayGemsFragment_ViewBinding implements Unbinder {
  private GooglePlayGemsFragment target;

  @UiThread
  public GooglePlayGemsFragment_ViewBinding(GooglePlayGemsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GooglePlayGemsFragment target = this.target;
    // Unbinding twice throws, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
