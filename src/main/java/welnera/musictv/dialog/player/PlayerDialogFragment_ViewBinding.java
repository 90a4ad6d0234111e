/*
 * Looks up the views of the player dialog's layout inside a given root view, stores each one in
 * the matching field of a PlayerDialogFragment, and attaches click listeners to seventeen of them.
 * The constructor does all the lookups and listener wiring at once, and every listener forwards
 * the clicked view to the fragment's single onViewClicked method. unbind reverses this by clearing
 * the fragment's fields and then detaching each listener through the binder's own saved
 * references. It must be called at most once per binder, after the constructor has finished.
 */
package welnera.musictv.dialog.player;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import com.daimajia.slider.library.SliderLayout;

import welnera.musictv.R;

public class PlayerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is non-null from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  private PlayerDialogFragment target;

  /**
   * The seventeen View fields below hold the clickable views separately from the fragment's
   * fields, because unbind nulls the fragment's fields before it removes the listeners and still
   * needs these views to do so.
   */
  private View btnDownView;

  private View btnMenuView;

  private View btnPlayView;

  private View btnFollowView;

  private View btnRingtoneView;

  private View rlUserPart1View;

  private View btnSeeMoreGifView;

  private View btnSingNowView;

  private View btnCloseGiftView;

  private View btnLikeView;

  private View btnCommentView;

  private View btnGiftView;

  private View btnShareView;

  private View btnDetailView;

  private View btnSingView;

  private View btnCloseCommentView;

  private View btnSendCommentView;

  /**
   * Must run on the main thread. Any required view that is missing or of the wrong type makes the
   * lookup throw mid-way, so fields and listeners bound before that point stay set on the
   * fragment, but no binder is returned for unbind to clear them.
   */
  @UiThread
  public PlayerDialogFragment_ViewBinding(final PlayerDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id, checks the view's class and fails with
    // the quoted description if the id is absent or the class does not match; the same holds for
    // every such lookup below.
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'mPlayerView'", TextureView.class);
    target.slideShow = Utils.findRequiredViewAsType(source, R.id.slideShow, "field 'slideShow'", SliderLayout.class);
    // Scratch variable reused for each clickable view, because these views need both a typed field
    // on the fragment and an untyped reference kept here.
    View view;
    // The description names both the field and the click method so that a failed lookup reports
    // both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.btnDown, "field 'btnDown' and method 'onViewClicked'");
    // castView only checks and casts the view already found; it does not search the layout again.
    target.btnDown = Utils.castView(view, R.id.btnDown, "field 'btnDown'", ImageView.class);
    // Saved so unbind can detach this listener after target.btnDown has been set to null.
    btnDownView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap reaches the fragment once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the final target parameter, so while it stays attached
        // the view keeps the fragment reachable; unbind removes it for that reason.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onViewClicked'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views from here to the next clickable one only need a field and no listener, so each is
    // found and typed in a single call.
    target.sbPlayer = Utils.findRequiredViewAsType(source, R.id.sbPlayer, "field 'sbPlayer'", SeekBar.class);
    target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tvPlayerTime, "field 'tvPlayerTime'", TextView.class);
    target.vControlPlayer = Utils.findRequiredViewAsType(source, R.id.vControlPlayer, "field 'vControlPlayer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", CircularImageView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatarContainer, "field 'avatarContainer'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumBerListens = Utils.findRequiredViewAsType(source, R.id.tvNumBerListens, "field 'tvNumBerListens'", TextView.class);
    target.tvNumBerLiked = Utils.findRequiredViewAsType(source, R.id.tvNumBerLiked, "field 'tvNumBerLiked'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    target.llUserDetail = Utils.findRequiredViewAsType(source, R.id.llUserDetail, "field 'llUserDetail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", TextView.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRingtone, "field 'btnRingtone' and method 'onViewClicked'");
    target.btnRingtone = Utils.castView(view, R.id.btnRingtone, "field 'btnRingtone'", TextView.class);
    btnRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerUserControl = Utils.findRequiredViewAsType(source, R.id.containerUserControl, "field 'containerUserControl'", LinearLayout.class);
    // A layout container is made clickable in the same way as the buttons, and its clicks also go
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlUserPart1, "field 'rlUserPart1' and method 'onViewClicked'");
    target.rlUserPart1 = Utils.castView(view, R.id.rlUserPart1, "field 'rlUserPart1'", RelativeLayout.class);
    rlUserPart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vUserInfo = Utils.findRequiredViewAsType(source, R.id.vUserInfo, "field 'vUserInfo'", RelativeLayout.class);
    target.tvListUserGif = Utils.findRequiredViewAsType(source, R.id.tvListUserGif, "field 'tvListUserGif'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeeMoreGif, "field 'btnSeeMoreGif' and method 'onViewClicked'");
    target.btnSeeMoreGif = Utils.castView(view, R.id.btnSeeMoreGif, "field 'btnSeeMoreGif'", TextView.class);
    btnSeeMoreGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcGiftPlayer = Utils.findRequiredViewAsType(source, R.id.rcGiftPlayer, "field 'rcGiftPlayer'", RecyclerView.class);
    // The id here is snake_case while the field is camelCase; the mapping is written out
    // explicitly, so renaming either side means changing this line.
    target.childUserGif = Utils.findRequiredViewAsType(source, R.id.child_user_gif, "field 'childUserGif'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvTitleSong = Utils.findRequiredViewAsType(source, R.id.tvTitleSong, "field 'tvTitleSong'", TextView.class);
    target.tvArtName = Utils.findRequiredViewAsType(source, R.id.tvArtName, "field 'tvArtName'", TextView.class);
    target.tvNumberLike = Utils.findRequiredViewAsType(source, R.id.tvNumberLike, "field 'tvNumberLike'", TextView.class);
    target.tvNumberPlay = Utils.findRequiredViewAsType(source, R.id.tvNumberPlay, "field 'tvNumberPlay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.lnInfo, "field 'lnInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSingNow, "field 'btnSingNow' and method 'onViewClicked'");
    target.btnSingNow = Utils.castView(view, R.id.btnSingNow, "field 'btnSingNow'", TextView.class);
    btnSingNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnSingContainer = Utils.findRequiredViewAsType(source, R.id.btnSingContainer, "field 'btnSingContainer'", LinearLayout.class);
    target.ivTvOptions = Utils.findRequiredViewAsType(source, R.id.ivTvOptions, "field 'ivTvOptions'", ImageView.class);
    target.recordNext = Utils.findRequiredViewAsType(source, R.id.recordNext, "field 'recordNext'", LinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tvNoComment, "field 'tvNoComment'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", ScrollView.class);
    // Found without a type check, so giftLine accepts any View subclass at this id.
    target.giftLine = Utils.findRequiredView(source, R.id.giftLine, "field 'giftLine'");
    target.rcGift = Utils.findRequiredViewAsType(source, R.id.rcGift, "field 'rcGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseGift, "field 'btnCloseGift' and method 'onViewClicked'");
    target.btnCloseGift = Utils.castView(view, R.id.btnCloseGift, "field 'btnCloseGift'", RelativeLayout.class);
    btnCloseGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Also bound as a plain View with no class check, like giftLine.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageView.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btnComment, "field 'btnComment'", ImageView.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGift, "field 'btnGift' and method 'onViewClicked'");
    target.btnGift = Utils.castView(view, R.id.btnGift, "field 'btnGift'", ImageView.class);
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "field 'btnDetail' and method 'onViewClicked'");
    target.btnDetail = Utils.castView(view, R.id.btnDetail, "field 'btnDetail'", ImageView.class);
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSing, "field 'btnSing' and method 'onViewClicked'");
    target.btnSing = Utils.castView(view, R.id.btnSing, "field 'btnSing'", FrameLayout.class);
    btnSingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llControlBottom = Utils.findRequiredViewAsType(source, R.id.llControlBottom, "field 'llControlBottom'", LinearLayout.class);
    // All seventeen listeners call the same onViewClicked with the clicked view, so that view is
    // the only thing telling the handler which control fired.
    view = Utils.findRequiredView(source, R.id.btnCloseComment, "field 'btnCloseComment' and method 'onViewClicked'");
    target.btnCloseComment = Utils.castView(view, R.id.btnCloseComment, "field 'btnCloseComment'", ImageView.class);
    btnCloseCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edComment = Utils.findRequiredViewAsType(source, R.id.edComment, "field 'edComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendComment, "field 'btnSendComment' and method 'onViewClicked'");
    target.btnSendComment = Utils.castView(view, R.id.btnSendComment, "field 'btnSendComment'", TextView.class);
    btnSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.prgSend = Utils.findRequiredViewAsType(source, R.id.prgSend, "field 'prgSend'", ProgressBar.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    // The last lookup also uses a snake_case id for a camelCase field; once it succeeds, every
    // field and listener has been set.
    target.playerFooter = Utils.findRequiredViewAsType(source, R.id.player_footer, "field 'playerFooter'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fragment keeps its views and
   * the views keep their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, before the fragment's view
    // fields are nulled through this reference.
    PlayerDialogFragment target = this.target;
    // A second call to unbind fails here, before it can touch the view fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a call made after this point sees the bindings as already cleared.
    this.target = null;

    // Nulls every view field the constructor assigned, including the clickable ones, so the
    // fragment no longer holds the view hierarchy once its views are destroyed.
    target.ivBgView = null;
    target.mPlayerView = null;
    target.slideShow = null;
    target.btnDown = null;
    target.btnMenu = null;
    target.btnPlay = null;
    target.sbPlayer = null;
    target.tvPlayerTime = null;
    target.vControlPlayer = null;
    target.ivAvatar = null;
    target.ivAvatar2 = null;
    target.avatarContainer = null;
    target.tvName = null;
    target.tvNumBerListens = null;
    target.tvNumBerLiked = null;
    target.tvCreatedDate = null;
    target.llUserDetail = null;
    target.btnFollow = null;
    target.btnRingtone = null;
    target.containerUserControl = null;
    target.rlUserPart1 = null;
    target.vUserInfo = null;
    target.tvListUserGif = null;
    target.btnSeeMoreGif = null;
    target.rcGiftPlayer = null;
    target.childUserGif = null;
    target.ivVideo = null;
    target.tvTitleSong = null;
    target.tvArtName = null;
    target.tvNumberLike = null;
    target.tvNumberPlay = null;
    target.tvPrice = null;
    target.lnInfo = null;
    target.btnSingNow = null;
    target.btnSingContainer = null;
    target.ivTvOptions = null;
    target.recordNext = null;
    target.tvNoComment = null;
    target.rcData = null;
    target.scrollContainer = null;
    target.giftLine = null;
    target.rcGift = null;
    target.btnCloseGift = null;
    target.v = null;
    target.btnLike = null;
    target.btnComment = null;
    target.btnGift = null;
    target.btnShare = null;
    target.btnDetail = null;
    target.btnSing = null;
    target.llControlBottom = null;
    target.btnCloseComment = null;
    target.edComment = null;
    target.btnSendComment = null;
    target.prgSend = null;
    target.rlComment = null;
    target.playerFooter = null;

    // Detaches each listener using the binder's saved references, which are still valid here even
    // though the matching fragment fields are now null; this breaks the link from each view back
    // to the fragment.
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnRingtoneView.setOnClickListener(null);
    btnRingtoneView = null;
    rlUserPart1View.setOnClickListener(null);
    rlUserPart1View = null;
    btnSeeMoreGifView.setOnClickListener(null);
    btnSeeMoreGifView = null;
    btnSingNowView.setOnClickListener(null);
    btnSingNowView = null;
    btnCloseGiftView.setOnClickListener(null);
    btnCloseGiftView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnSingView.setOnClickListener(null);
    btnSingView = null;
    btnCloseCommentView.setOnClickListener(null);
    btnCloseCommentView = null;
    btnSendCommentView.setOnClickListener(null);
    // After the last reference is cleared, the binder holds no views and no fragment, and any
    // later unbind call throws at the null check above.
    btnSendCommentView = null;
  }
}
