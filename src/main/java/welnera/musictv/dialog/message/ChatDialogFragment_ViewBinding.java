/*
 * Binds ChatDialogFragment's view fields to the views under a given root, and routes clicks on the
 * back and send icons to onViewClicked. The constructor looks up each required id and fails at
 * once if a view is missing or of the wrong type. unbind reverses this by clearing the fields and
 * the click listeners, and it may run only once per binding.
 */
package welnera.musictv.dialog.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class ChatDialogFragment_ViewBinding implements Unbinder {
  private ChatDialogFragment target;

  /**
   * Kept so that unbind can detach the click listeners the constructor set.
   */
  private View ivBackView;

  private View imvSendView;

  @UiThread
  public ChatDialogFragment_ViewBinding(ChatDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself on the
    // main thread, so rapid taps produce a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.lineFooter = Utils.findRequiredView(source, R.id.lineFooter, "field 'lineFooter'");
    target.edContent = Utils.findRequiredViewAsType(source, R.id.edContent, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imvSend, "field 'imvSend' and method 'onViewClicked'");
    target.imvSend = Utils.castView(view, R.id.imvSend, "field 'imvSend'", ImageView.class);
    imvSendView = view;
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
    ChatDialogFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvStatus = null;
    target.ll = null;
    target.rcData = null;
    target.lineFooter = null;
    target.edContent = null;
    target.imvSend = null;

    // The listeners capture the fragment, so removing them stops these views from holding it after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imvSendView.setOnClickListener(null);
    imvSendView = null;
  }
}
