/*
 * Looks up every view of MainActivity in the decor view, or in a given root, and stores the ones
 * the activity keeps as fields. It also attaches a debouncing click listener to eleven clickable
 * views, each forwarding to target.onClick. Lookups use findRequiredView or
 * findRequiredViewAsType, so a missing id or a view of another class throws during construction
 * instead of leaving a null field. unbind undoes both halves: it nulls the activity's fields and
 * detaches the listeners, and it works only once per binding.
 */
package welnera.musictv.activity;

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

import welnera.musictv.R;

/**
 * Binds MainActivity's header, footer tabs, pager and mini player views from activity_main,
 * and sends clicks on the search box, the footer tabs, the mini player and its buttons to
 * target.onClick, which tells them apart by the view's id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind sees the null and throws.
   */
  private MainActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners. Seven of them, tvSearchView through
   * ivCloseView, exist only here, because the activity has no field for those views.
   */
  private View ivEditProfileView;
  private View ivAddFriendView;
  private View rlMusicSlideView;
  private View ivMusicPlayPauseView;
  private View tvSearchView;
  private View rlHomeView;
  private View rlAboveDiscoveryView;
  private View rlAboveNotificationView;
  private View rlAboveProfileView;
  private View rlAboveSingView;
  private View ivCloseView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so the activity's layout must already be set when this runs;
    // otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable lookup, so the same reference can be cast into the
    // activity field, kept for unbind and given the listener.
    View view;
    target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tvNotificationCount, "field 'tvNotificationCount'", TextView.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.ivFindNear = Utils.findRequiredViewAsType(source, R.id.ivFindNear, "field 'ivFindNear'", ImageView.class);
    target.ivDoubleMan = Utils.findRequiredViewAsType(source, R.id.ivDoubleMan, "field 'ivDoubleMan'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // with castView, which throws when the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivEditProfile, "field 'ivEditProfile' and method 'onClick'");
    target.ivEditProfile = Utils.castView(view, R.id.ivEditProfile, "field 'ivEditProfile'", ImageView.class);
    ivEditProfileView = view;
    // DebouncingOnClickListener drops any click that lands before the re-enable it posts to the
    // main thread has run, across all bound views, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSing = Utils.findRequiredViewAsType(source, R.id.ivSing, "field 'ivSing'", ImageView.class);
    target.ivDiscovery = Utils.findRequiredViewAsType(source, R.id.ivDiscovery, "field 'ivDiscovery'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivAddFriend, "field 'ivAddFriend' and method 'onClick'");
    target.ivAddFriend = Utils.castView(view, R.id.ivAddFriend, "field 'ivAddFriend'", ImageView.class);
    ivAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlMusicSlide, "field 'rlMusicSlide' and method 'onClick'");
    target.rlMusicSlide = Utils.castView(view, R.id.rlMusicSlide, "field 'rlMusicSlide'", RelativeLayout.class);
    rlMusicSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAvatarMusic = Utils.findRequiredViewAsType(source, R.id.ivAvatarMusic, "field 'ivAvatarMusic'", ImageView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tvMusicName, "field 'tvMusicName'", TextView.class);
    target.tvMusicUsername = Utils.findRequiredViewAsType(source, R.id.tvMusicUsername, "field 'tvMusicUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMusicPlayPause, "field 'ivMusicPlayPause' and method 'onClick'");
    target.ivMusicPlayPause = Utils.castView(view, R.id.ivMusicPlayPause, "field 'ivMusicPlayPause'", ImageView.class);
    ivMusicPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.rlMusic = Utils.findRequiredViewAsType(source, R.id.rlMusic, "field 'rlMusic'", LinearLayout.class);
    // From here on the ids are click targets only. The description names no field, and the found
    // view is remembered only in this binding so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'onClick'");
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboveDiscovery, "method 'onClick'");
    rlAboveDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboveNotification, "method 'onClick'");
    rlAboveNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboveProfile, "method 'onClick'");
    rlAboveProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboveSing, "method 'onClick'");
    rlAboveSingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before anything else, which makes any repeated
    // unbind throw.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the activity is null, so activity code that runs
    // after unbind must check them before use.
    target.tvNotificationCount = null;
    target.header = null;
    target.tvTitle = null;
    target.ivNotification = null;
    target.ivProfile = null;
    target.ivFindNear = null;
    target.ivDoubleMan = null;
    target.ivEditProfile = null;
    target.ivSing = null;
    target.ivDiscovery = null;
    target.ivHome = null;
    target.ivAddFriend = null;
    target.vp = null;
    target.rlMusicSlide = null;
    target.ivAvatarMusic = null;
    target.tvMusicName = null;
    target.tvMusicUsername = null;
    target.ivMusicPlayPause = null;
    target.rlMain = null;
    target.rlProgress = null;
    target.rlMusic = null;

    // Each anonymous listener captured target, so removing it ends the view's reference back to
    // the activity.
    ivEditProfileView.setOnClickListener(null);
    ivEditProfileView = null;
    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
    rlMusicSlideView.setOnClickListener(null);
    rlMusicSlideView = null;
    ivMusicPlayPauseView.setOnClickListener(null);
    ivMusicPlayPauseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlAboveDiscoveryView.setOnClickListener(null);
    rlAboveDiscoveryView = null;
    rlAboveNotificationView.setOnClickListener(null);
    rlAboveNotificationView = null;
    rlAboveProfileView.setOnClickListener(null);
    rlAboveProfileView = null;
    rlAboveSingView.setOnClickListener(null);
    rlAboveSingView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
