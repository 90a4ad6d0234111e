/*
 * Connects the playlist dialog's views to its fields and click handler. The constructor looks up
 * the name field and the checkbox and stores them in the target, then routes clicks on the create
 * and cancel views to target.onClicked. unbind clears those fields and detaches the listeners. It
 * can run only once, because it nulls target first and a second call finds null and throws.
 */
package welnera.musictv.fragment.popups;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PopupTVCreatePlaylist_ViewBinding implements Unbinder {
  private PopupTVCreatePlaylist target;

  /**
   * Kept so unbind can remove the click listener. Otherwise the view would keep a reference back
   * to the dialog.
   */
  private View tvCreateView;

  private View tvCancelView;

  @UiThread
  public PopupTVCreatePlaylist_ViewBinding(PopupTVCreatePlaylist target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the inflated layout or the view is not an EditText, so
    // layout and field must agree.
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvCreate, "method 'onClicked'");
    tvCreateView = view;
    // The debouncing listener drops a rapid repeat click, so one tap does not reach onClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClicked'");
    tvCancelView = view;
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
    PopupTVCreatePlaylist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so a second unbind hits the null check and throws.
    this.target = null;

    target.edName = null;
    target.cb = null;

    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
