/*
 * Binds the four views of a PhotoPreviewDialogFragment layout to its fields and makes a
 * back-button tap call onViewClicked. unbind clears these bindings, and it may run only once.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PhotoPreviewDialogFragment_ViewBinding implements Unbinder {
  private PhotoPreviewDialogFragment target;

  /**
   * Kept so that unbind can remove the back button's listener after the target's fields are
   * nulled.
   */
  private View btnBackView;

  @UiThread
  public PhotoPreviewDialogFragment_ViewBinding(final PhotoPreviewDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The listener is debounced, so taps arriving right after an accepted one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // ivContent must be an ImageView, because showPhoto loads the image into it.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewDialogFragment target = this.target;
    // A repeated unbind throws, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.ivContent = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
