/*
 * Connects the dialog layout to ShareRecordDialogFragment by finding each bound view, casting it
 * and assigning it to the fragment's field. The four clickable views (back, image, upload and
 * privacy) all forward to onViewClicked, which dispatches on the view id. unbind reverses this by
 * clearing the fields and listeners, and it can run only once per binding.
 */
package welnera.musictv.dialog.player;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ShareRecordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ShareRecordDialogFragment target;

  /**
   * Kept so that unbind can detach the click listeners from the same views.
   */
  private View btnBackView;
  private View btnImageView;
  private View btnUploadView;
  private View btnChoosePrivacyView;

  @UiThread
  public ShareRecordDialogFragment_ViewBinding(final ShareRecordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id. castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.edNote, "field 'edNote'", EditText.class);
    target.imageGround = Utils.findRequiredViewAsType(source, R.id.imageGround, "field 'imageGround'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnImage, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.btnImage, "field 'btnImage'", ImageView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChoosePrivacy, "field 'btnChoosePrivacy' and method 'onViewClicked'");
    target.btnChoosePrivacy = Utils.castView(view, R.id.btnChoosePrivacy, "field 'btnChoosePrivacy'", TextView.class);
    btnChoosePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRecordDialogFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.edNote = null;
    target.imageGround = null;
    target.btnImage = null;
    target.btnUpload = null;
    target.tvShare = null;
    target.btnChoosePrivacy = null;

    // Removing the listeners drops each view's reference back to the fragment through the
    // anonymous listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnChoosePrivacyView.setOnClickListener(null);
    btnChoosePrivacyView = null;
  }
}
