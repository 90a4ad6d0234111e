/*
 * Connects the views of TVCreatePlaylist's layout to its seven annotated fields and sends clicks
 * on four views to its onClicked method. unbind nulls those fields and removes the four listeners,
 * and fails if it is called a second time.
 */
package welnera.musictv.activity.remote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class TVCreatePlaylist_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  private TVCreatePlaylist target;

  /**
   * Kept so unbind can detach the listeners; ivBack, rlAboveRole and tvSave have no field on the
   * activity, so these are the only references to them.
   */
  private View ivAvatarClickView;

  private View ivBackClickView;

  private View rlAboveRoleClickView;

  private View tvSaveClickView;

  @UiThread
  public TVCreatePlaylist_ViewBinding(TVCreatePlaylist target) {
    // Searches the whole window under the decor view, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVCreatePlaylist_ViewBinding(final TVCreatePlaylist target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edDes = Utils.findRequiredViewAsType(source, R.id.edDes, "field 'edDes'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // ivBack is only looked up for its listener, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboveRole, "method 'onClicked'");
    rlAboveRoleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClicked'");
    tvSaveClickView = view;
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
    TVCreatePlaylist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind fails the check above.
    this.target = null;

    target.container = null;
    target.ivAvatar = null;
    target.edName = null;
    target.edDes = null;
    target.iv = null;
    target.tv = null;
    target.rv = null;

    // Listeners capture target, so removing them keeps the views from holding the activity.
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlAboveRoleClickView.setOnClickListener(null);
    rlAboveRoleClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
