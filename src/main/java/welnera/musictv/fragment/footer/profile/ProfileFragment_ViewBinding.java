/*
 * Binds ProfileFragment to its layout. The constructor looks up each view by id in source and
 * assigns it to the fragment's field. For each clickable view it also keeps the view in a field of
 * its own and sets a DebouncingOnClickListener that forwards to target.onViewClicked. unbind must
 * follow the constructor exactly once: it nulls the fragment's fields, then detaches every stored
 * listener and drops the stored views. btnAccountBlocked and btnTutorial get a listener but no
 * fragment field.
 */
package welnera.musictv.fragment.footer.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

/**
 * Binds fragment_profile's header, counters and menu rows to ProfileFragment's fields and
 * sends clicks on the menu rows and buttons to target.onViewClicked, which picks the action by
 * the clicked view's id.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses null to reject a second call.
   */
  private ProfileFragment target;

  /**
   * Clickable views are kept apart from the fragment's fields so that unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View btnRecordFavoritesView;
  private View btnGalleryView;
  private View btnProfileView;
  private View btnChargeGemsView;
  private View btnHistoryTransactionView;
  private View btnMessageView;
  private View btnAboutView;
  private View btnUpdateVIPView;
  private View btnGiftsView;
  private View btnMoreAppView;
  private View btnAppSupportView;
  private View btnRateAppView;
  private View btnAccountBannedView;
  private View btnEditProfileView;
  private View btnProfileClearView;
  private View btnLoginView;
  private View btnRecordDraftView;
  private View btnSongBoughtView;
  /**
   * This field and btnTutorialView hold the only references to two views that ProfileFragment has
   * no field for.
   */
  private View btnAccountBlockedView;
  private View btnTutorialView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // One local reused for each clickable view between its lookup, its cast and its listener.
    View view;
    // findRequiredView throws, with this description in the message, when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btnRecordFavorites, "field 'btnRecordFavorites' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, so the layout and the field type must agree.
    target.btnRecordFavorites = Utils.castView(view, R.id.btnRecordFavorites, "field 'btnRecordFavorites'", TextView.class);
    btnRecordFavoritesView = view;
    // ButterKnife's debouncing ignores a click that arrives before the previous click's reset has
    // run on the main thread. Two quick taps, even on different rows, therefore reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves every row.
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener and no stored reference, so unbind only nulls their
    // fields.
    target.ivAlbumImage = Utils.findRequiredViewAsType(source, R.id.ivAlbumImage, "field 'ivAlbumImage'", ImageView.class);
    target.tvAlbumImage = Utils.findRequiredViewAsType(source, R.id.tvAlbumImage, "field 'tvAlbumImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery' and method 'onViewClicked'");
    // btnGallery must be a RelativeLayout in the layout, unlike the TextView rows.
    target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", RelativeLayout.class);
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProfile, "field 'btnProfile' and method 'onViewClicked'");
    // Cast to RelativeLayout like btnGallery; a TextView here would throw at bind time.
    target.btnProfile = Utils.castView(view, R.id.btnProfile, "field 'btnProfile'", RelativeLayout.class);
    btnProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChargeGems, "field 'btnChargeGems' and method 'onViewClicked'");
    target.btnChargeGems = Utils.castView(view, R.id.btnChargeGems, "field 'btnChargeGems'", TextView.class);
    btnChargeGemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvID and tvFollow are display-only lookups placed among the clickable rows; the order of
    // these independent lookups does not change the result.
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    // From btnHistoryTransaction through btnSongBought each row repeats the same steps: find,
    // cast, remember the view, attach a debouncing listener. Each cast throws at bind time on a
    // type mismatch.
    view = Utils.findRequiredView(source, R.id.btnHistoryTransaction, "field 'btnHistoryTransaction' and method 'onViewClicked'");
    target.btnHistoryTransaction = Utils.castView(view, R.id.btnHistoryTransaction, "field 'btnHistoryTransaction'", TextView.class);
    btnHistoryTransactionView = view;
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
    view = Utils.findRequiredView(source, R.id.btnAbout, "field 'btnAbout' and method 'onViewClicked'");
    target.btnAbout = Utils.castView(view, R.id.btnAbout, "field 'btnAbout'", TextView.class);
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdateVIP, "field 'btnUpdateVIP' and method 'onViewClicked'");
    target.btnUpdateVIP = Utils.castView(view, R.id.btnUpdateVIP, "field 'btnUpdateVIP'", TextView.class);
    btnUpdateVIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGifts, "field 'btnGifts' and method 'onViewClicked'");
    target.btnGifts = Utils.castView(view, R.id.btnGifts, "field 'btnGifts'", TextView.class);
    btnGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp' and method 'onViewClicked'");
    target.btnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'btnMoreApp'", TextView.class);
    btnMoreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAppSupport, "field 'btnAppSupport' and method 'onViewClicked'");
    target.btnAppSupport = Utils.castView(view, R.id.btnAppSupport, "field 'btnAppSupport'", TextView.class);
    btnAppSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp' and method 'onViewClicked'");
    target.btnRateApp = Utils.castView(view, R.id.btnRateApp, "field 'btnRateApp'", TextView.class);
    btnRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountBanned, "field 'btnAccountBanned' and method 'onViewClicked'");
    target.btnAccountBanned = Utils.castView(view, R.id.btnAccountBanned, "field 'btnAccountBanned'", TextView.class);
    btnAccountBannedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "field 'btnEditProfile' and method 'onViewClicked'");
    target.btnEditProfile = Utils.castView(view, R.id.btnEditProfile, "field 'btnEditProfile'", TextView.class);
    btnEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProfileClear, "field 'btnProfileClear' and method 'onViewClicked'");
    target.btnProfileClear = Utils.castView(view, R.id.btnProfileClear, "field 'btnProfileClear'", TextView.class);
    btnProfileClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecordDraft, "field 'btnRecordDraft' and method 'onViewClicked'");
    // btnRecordDraft is the third RelativeLayout row; its stored view lets unbind detach the
    // listener.
    target.btnRecordDraft = Utils.castView(view, R.id.btnRecordDraft, "field 'btnRecordDraft'", RelativeLayout.class);
    btnRecordDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSongBought, "field 'btnSongBought' and method 'onViewClicked'");
    target.btnSongBought = Utils.castView(view, R.id.btnSongBought, "field 'btnSongBought'", TextView.class);
    btnSongBoughtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CircularImageView comes from a third-party library; the cast fails if the layout uses a
    // plain ImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    // tvRecordNumber, tvCollection, tvNumberFollow, tvFollower and tvNumberFollowing must all be
    // TextViews in the layout.
    target.tvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tvRecordNumber, "field 'tvRecordNumber'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    target.tvNumberFollow = Utils.findRequiredViewAsType(source, R.id.tvNumberFollow, "field 'tvNumberFollow'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tvFollower, "field 'tvFollower'", TextView.class);
    target.tvNumberFollowing = Utils.findRequiredViewAsType(source, R.id.tvNumberFollowing, "field 'tvNumberFollowing'", TextView.class);
    target.ivAttendance = Utils.findRequiredViewAsType(source, R.id.ivAttendance, "field 'ivAttendance'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // v is looked up without a type check, so any View satisfies it.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.rlSecondLayer = Utils.findRequiredViewAsType(source, R.id.rlSecondLayer, "field 'rlSecondLayer'", LinearLayout.class);
    target.tvGems = Utils.findRequiredViewAsType(source, R.id.tvGems, "field 'tvGems'", TextView.class);
    // swRefresh is typed SwipeRefreshLayout, so the layout must use the AndroidX widget for the
    // cast to pass.
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.ivVIP = Utils.findRequiredViewAsType(source, R.id.ivVIP, "field 'ivVIP'", ImageView.class);
    // The layout id sr_container is spelled differently from the field srContainer; renaming
    // either side means changing this line.
    target.srContainer = Utils.findRequiredViewAsType(source, R.id.sr_container, "field 'srContainer'", LinearLayout.class);
    // The description names only the method: this view sets no fragment field and is reachable
    // afterwards only through btnAccountBlockedView.
    view = Utils.findRequiredView(source, R.id.btnAccountBlocked, "method 'onViewClicked'");
    btnAccountBlockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like btnAccountBlocked, this view gets click handling without a fragment field.
    view = Utils.findRequiredView(source, R.id.btnTutorial, "method 'onViewClicked'");
    btnTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once after the constructor; it undoes both parts of the binding in turn, first the
   * fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call fails here, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment even if a later
    // line throws.
    this.target = null;

    // Nulling every field the constructor set lets the view tree be released while the fragment
    // lives on; code reading these fields afterwards gets null.
    target.btnRecordFavorites = null;
    target.ivAlbumImage = null;
    target.tvAlbumImage = null;
    target.btnGallery = null;
    target.btnProfile = null;
    target.tvUsername = null;
    target.btnChargeGems = null;
    target.tvID = null;
    target.tvFollow = null;
    target.btnHistoryTransaction = null;
    target.btnMessage = null;
    target.btnAbout = null;
    target.btnUpdateVIP = null;
    target.btnGifts = null;
    target.btnMoreApp = null;
    target.btnAppSupport = null;
    target.btnRateApp = null;
    target.btnAccountBanned = null;
    target.btnEditProfile = null;
    target.btnProfileClear = null;
    target.btnLogin = null;
    target.btnRecordDraft = null;
    target.btnSongBought = null;
    target.ivAvatar = null;
    target.ivRecord = null;
    target.tvRecordNumber = null;
    target.tvCollection = null;
    target.tvNumberFollow = null;
    target.tvFollower = null;
    target.tvNumberFollowing = null;
    target.ivAttendance = null;
    target.header = null;
    // v is nulled like the typed fields even though it was bound without a cast.
    target.v = null;
    target.rlSecondLayer = null;
    target.tvGems = null;
    target.swRefresh = null;
    target.ivVIP = null;
    target.srContainer = null;

    // Listeners are removed through the stored views because the fragment's fields were nulled
    // above. Each removal also drops that listener's hold on target.
    btnRecordFavoritesView.setOnClickListener(null);
    btnRecordFavoritesView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
    btnChargeGemsView.setOnClickListener(null);
    btnChargeGemsView = null;
    btnHistoryTransactionView.setOnClickListener(null);
    btnHistoryTransactionView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnUpdateVIPView.setOnClickListener(null);
    btnUpdateVIPView = null;
    btnGiftsView.setOnClickListener(null);
    btnGiftsView = null;
    btnMoreAppView.setOnClickListener(null);
    btnMoreAppView = null;
    btnAppSupportView.setOnClickListener(null);
    btnAppSupportView = null;
    btnRateAppView.setOnClickListener(null);
    btnRateAppView = null;
    btnAccountBannedView.setOnClickListener(null);
    btnAccountBannedView = null;
    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    btnProfileClearView.setOnClickListener(null);
    btnProfileClearView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRecordDraftView.setOnClickListener(null);
    btnRecordDraftView = null;
    btnSongBoughtView.setOnClickListener(null);
    btnSongBoughtView = null;
    // These two views had no fragment field, so their stored references are the only way to detach
    // their listeners.
    btnAccountBlockedView.setOnClickListener(null);
    btnAccountBlockedView = null;
    // The last stored view; after this the binding holds no references, and a repeat unbind throws
    // at the target check.
    btnTutorialView.setOnClickListener(null);
    btnTutorialView = null;
  }
}
