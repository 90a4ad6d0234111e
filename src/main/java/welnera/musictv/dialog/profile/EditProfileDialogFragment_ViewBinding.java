/*
 * Looks up every view of the edit-profile layout by id inside source and assigns it to the
 * matching field of target, failing at once when a view is missing or has another type. Eleven of
 * the views also get a click listener, and each of these is kept in a private field here so that
 * unbind can remove its listener later. unbind is the other half of the pair: it must follow the
 * constructor exactly once, nulls every view field on target and detaches the listeners.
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

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

/**
 * Binds the rows of dialog_edit_profile to EditProfileDialogFragment's fields and sends
 * clicks on the header buttons and on each editable row to target.onViewClicked, which picks
 * the action by the clicked view's id.
 */
public class EditProfileDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null here means the bindings are
   * already released.
   */
  private EditProfileDialogFragment target;

  /**
   * These eleven fields keep the views that carry listeners. They exist only so that unbind can
   * still reach those views after the target's own fields are nulled.
   */
  private View btnFavoritesView;
  private View ivBackView;
  private View rlAvatarView;
  private View rlIDView;
  private View rlRegionView;
  private View tvOKView;
  private View rlNameView;
  private View rlSttView;
  private View rlPasswordView;
  private View rlDOBView;
  private View rlGenderView;

  /**
   * Runs on the UI thread with source as the inflated root. Every lookup is required, so a layout
   * lacking any id listed here throws IllegalStateException naming the field.
   */
  @UiThread
  public EditProfileDialogFragment_ViewBinding(final EditProfileDialogFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-view fields hold the lasting references.
    View view;
    // Views that also take a click are found as plain Views first, then cast, so that the same
    // View object can be kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btnFavorites, "field 'btnFavorites' and method 'onViewClicked'");
    target.btnFavorites = Utils.castView(view, R.id.btnFavorites, "field 'btnFavorites'", TextView.class);
    btnFavoritesView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so nothing of theirs
    // is kept in this class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAvatar, "field 'rlAvatar' and method 'onViewClicked'");
    target.rlAvatar = Utils.castView(view, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivToRight = Utils.findRequiredViewAsType(source, R.id.ivToRight, "field 'ivToRight'", ImageView.class);
    // Each clickable row below goes through the same find, cast, keep and listen steps as
    // btnFavorites.
    view = Utils.findRequiredView(source, R.id.rlID, "field 'rlID' and method 'onViewClicked'");
    target.rlID = Utils.castView(view, R.id.rlID, "field 'rlID'", RelativeLayout.class);
    rlIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRegion, "field 'rlRegion' and method 'onViewClicked'");
    target.rlRegion = Utils.castView(view, R.id.rlRegion, "field 'rlRegion'", RelativeLayout.class);
    rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlName, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These icons and text views only hold values; their clicks are not bound, only the rl rows
    // and the buttons are.
    target.ivr1 = Utils.findRequiredViewAsType(source, R.id.ivr1, "field 'ivr1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivr2 = Utils.findRequiredViewAsType(source, R.id.ivr2, "field 'ivr2'", ImageView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.ivr3 = Utils.findRequiredViewAsType(source, R.id.ivr3, "field 'ivr3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlStt, "field 'rlStt' and method 'onViewClicked'");
    target.rlStt = Utils.castView(view, R.id.rlStt, "field 'rlStt'", RelativeLayout.class);
    rlSttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivr4 = Utils.findRequiredViewAsType(source, R.id.ivr4, "field 'ivr4'", ImageView.class);
    target.tvStt = Utils.findRequiredViewAsType(source, R.id.tvStt, "field 'tvStt'", TextView.class);
    target.ivr5 = Utils.findRequiredViewAsType(source, R.id.ivr5, "field 'ivr5'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPassword, "field 'rlPassword' and method 'onViewClicked'");
    target.rlPassword = Utils.castView(view, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivr6 = Utils.findRequiredViewAsType(source, R.id.ivr6, "field 'ivr6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlDOB, "field 'rlDOB' and method 'onViewClicked'");
    target.rlDOB = Utils.castView(view, R.id.rlDOB, "field 'rlDOB'", RelativeLayout.class);
    rlDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.ivr8 = Utils.findRequiredViewAsType(source, R.id.ivr8, "field 'ivr8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlGender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = Utils.castView(view, R.id.rlGender, "field 'rlGender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; once the constructor returns, every field that unbind clears is non-null on
    // target.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so that the fields and listeners can still be reached after this.target is
    // cleared below.
    EditProfileDialogFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling target's fields drops its references to the views, so the fragment no longer holds
    // the old view tree.
    target.btnFavorites = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlAvatar = null;
    target.ivToRight = null;
    target.rlID = null;
    target.rlRegion = null;
    target.rlHeader = null;
    target.tvOK = null;
    target.rlName = null;
    target.ivr1 = null;
    target.tv1 = null;
    target.tvName = null;
    target.ivr2 = null;
    target.tvID = null;
    target.ivr3 = null;
    target.rlStt = null;
    target.ivr4 = null;
    target.tvStt = null;
    target.ivr5 = null;
    target.tvRegion = null;
    target.rlPassword = null;
    target.ivr6 = null;
    target.rlDOB = null;
    target.tvDOB = null;
    target.ivr8 = null;
    target.rlGender = null;
    target.tvGender = null;

    // Each kept view loses its listener and is then dropped, which also releases the listener's
    // captured reference to target.
    btnFavoritesView.setOnClickListener(null);
    btnFavoritesView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlIDView.setOnClickListener(null);
    rlIDView = null;
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSttView.setOnClickListener(null);
    rlSttView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlDOBView.setOnClickListener(null);
    rlDOBView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
  }
}
