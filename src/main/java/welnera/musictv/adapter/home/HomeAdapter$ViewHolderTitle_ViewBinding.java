/*
 * Finds the single heading text view of a title row, assigns it to
 * HomeAdapter.ViewHolderTitle.tvBelowHeader, and clears it again on unbind.
 */
package welnera.musictv.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class HomeAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderTitle target;

  @UiThread
  public HomeAdapter$ViewHolderTitle_ViewBinding(HomeAdapter.ViewHolderTitle target, View source) {
    this.target = target;

    target.tvBelowHeader = Utils.findRequiredViewAsType(source, R.id.tvBelowHeader, "field 'tvBelowHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderTitle target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBelowHeader = null;
  }
}
