/*
 * Looks up the header text, the see-more button and the horizontal list inside one account row and
 * stores them in the fields of a HomeAdapter.ViewHolderAccount; unbind nulls those same three
 * fields again.
 */
package welnera.musictv.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class HomeAdapter$ViewHolderAccount_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderAccount target;

  @UiThread
  public HomeAdapter$ViewHolderAccount_ViewBinding(HomeAdapter.ViewHolderAccount target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when source has no view with that id,
    // rather than leaving the field null.
    target.tvHeaderHorizontal = Utils.findRequiredViewAsType(source, R.id.tvHeaderHorizontal, "field 'tvHeaderHorizontal'", TextView.class);
    target.btnSeeMore = Utils.findRequiredViewAsType(source, R.id.btnSeeMore, "field 'btnSeeMore'", TextView.class);
    target.rcTopHorizontal = Utils.findRequiredViewAsType(source, R.id.rcTopHorizontal, "field 'rcTopHorizontal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderAccount target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderHorizontal = null;
    target.btnSeeMore = null;
    target.rcTopHorizontal = null;
  }
}
