/*
 * Connects GalleryDialogFragment's six annotated view fields to views found in the inflated
 * layout, and sends clicks on the back and upload views to the fragment's shared onViewClicked
 * handler. The constructor does all lookups and listener setup; unbind reverses them. Afterwards
 * the binding cannot be used again, and a second unbind throws.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class GalleryDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GalleryDialogFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;
  private View btnUploadPhotoView;

  @UiThread
  public GalleryDialogFragment_ViewBinding(final GalleryDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type, naming the
    // field in the message.
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing view is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the clicked view on.
    // onViewClicked then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnUploadPhoto, "field 'btnUploadPhoto' and method 'onViewClicked'");
    target.btnUploadPhoto = Utils.castView(view, R.id.btnUploadPhoto, "field 'btnUploadPhoto'", TextView.class);
    btnUploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDialogFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.tvNone = null;
    target.ivBack = null;
    target.rlHeader = null;
    target.swRefresh = null;
    target.btnUploadPhoto = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnUploadPhotoView.setOnClickListener(null);
    btnUploadPhotoView = null;
  }
}
