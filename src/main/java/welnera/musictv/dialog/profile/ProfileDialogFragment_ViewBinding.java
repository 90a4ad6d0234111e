/*
 * Binds the profile dialog's views from an inflated root onto the fields of a
 * ProfileDialogFragment and routes clicks on seven of them to its single onViewClicked(View)
 * handler. The constructor looks up every view when it runs; a missing or wrongly typed view makes
 * the ButterKnife lookup throw. Each clickable view is also kept in a field here, so unbind can
 * detach its listener after the fragment's own fields have been cleared. unbind may be called
 * once; the target field is the only state that marks whether bindings are still live.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

import vn.rallerel.dc.velsanix.view.BlurImageView;

public class ProfileDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private ProfileDialogFragment target;

  /**
   * This and the other *View fields hold the clicked views apart from the fragment's fields,
   * because unbind nulls those fields before it removes the listeners.
   */
  private View btnBackView;

  private View ivAvatarView;

  private View btnFollowView;

  private View btnMessageView;

  private View btnListFollwerView;

  private View btnListFollowingView;

  private View btnOptionView;

  @UiThread
  public ProfileDialogFragment_ViewBinding(final ProfileDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not a
    // BlurImageView; the quoted text is only used in that error message.
    target.ivAvatarBackground = Utils.findRequiredViewAsType(source, R.id.ivAvatarBackground, "field 'ivAvatarBackground'", BlurImageView.class);
    View view;
    // view is reused for each clickable view: it is looked up once, cast into the fragment field,
    // kept for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Every listener forwards the clicked view p0, so onViewClicked(View) must tell the seven
    // buttons apart by that view, for example by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", TextView.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", TextView.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.btnFollower = Utils.findRequiredViewAsType(source, R.id.btnFollower, "field 'btnFollower'", TextView.class);
    target.btnFollowing = Utils.findRequiredViewAsType(source, R.id.btnFollowing, "field 'btnFollowing'", TextView.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", TextView.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.infoContainer, "field 'infoContainer'", LinearLayout.class);
    target.rlUserData = Utils.findRequiredViewAsType(source, R.id.rlUserData, "field 'rlUserData'", RelativeLayout.class);
    target.tabData = Utils.findRequiredViewAsType(source, R.id.tabData, "field 'tabData'", TabLayout.class);
    // line is bound as a plain View with no cast, so any view type with this ID is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vpData, "field 'vpData'", ViewPager.class);
    // The spelling btnListFollwer must match both the layout ID and the fragment field, or the
    // lookup or the assignment fails.
    view = Utils.findRequiredView(source, R.id.btnListFollwer, "field 'btnListFollwer' and method 'onViewClicked'");
    target.btnListFollwer = Utils.castView(view, R.id.btnListFollwer, "field 'btnListFollwer'", RelativeLayout.class);
    btnListFollwerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListFollowing, "field 'btnListFollowing' and method 'onViewClicked'");
    target.btnListFollowing = Utils.castView(view, R.id.btnListFollowing, "field 'btnListFollowing'", RelativeLayout.class);
    btnListFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOption, "field 'btnOption' and method 'onViewClicked'");
    target.btnOption = Utils.castView(view, R.id.btnOption, "field 'btnOption'", ImageView.class);
    btnOptionView = view;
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
    ProfileDialogFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind call fails at the check above.
    this.target = null;

    target.ivAvatarBackground = null;
    target.btnBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollow = null;
    target.btnMessage = null;
    target.btnContainer = null;
    target.btnFollower = null;
    target.btnFollowing = null;
    target.btnPost = null;
    target.infoContainer = null;
    target.rlUserData = null;
    target.tabData = null;
    target.line = null;
    target.vpData = null;
    target.btnListFollwer = null;
    target.btnListFollowing = null;
    target.btnOption = null;

    // Listeners are removed through the fields kept here, since the fragment's matching fields
    // were already set to null above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnListFollwerView.setOnClickListener(null);
    btnListFollwerView = null;
    btnListFollowingView.setOnClickListener(null);
    btnListFollowingView = null;
    btnOptionView.setOnClickListener(null);
    btnOptionView = null;
  }
}
