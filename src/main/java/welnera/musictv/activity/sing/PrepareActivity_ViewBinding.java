/*
 * Looks up each view of a PrepareActivity layout by id, checks its type and stores it in the
 * activity's matching field, and hooks eight of those views to the activity's onViewClicked
 * through debounced listeners. The two-argument constructor does all the work against a given root
 * view; the one-argument form uses the activity's window as that root. Clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after nulling every field
 * it set on the activity. Construction must run on the UI thread once the layout is in place,
 * since any missing id throws, and unbind may run only once.
 */
package welnera.musictv.activity.sing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import iconswitch.IconSwitch;

import rnd.velsanix.karalyric.LyricView;

import welnera.musictv.R;

public class PrepareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private PrepareActivity target;

  /**
   * Each private View field holds a clickable view only so unbind can remove its listener; the
   * activity has its own field for the same view, which unbind clears separately.
   */
  private View btnSwitchCamera;

  private View btnBack;

  private View btnStart;

  private View btnPart1;

  private View btnPart2;

  private View btnBeautyFilter;

  private View btnFaceConstructor;

  private View mViewUpperContainer;

  @UiThread
  public PrepareActivity_ViewBinding(PrepareActivity target) {
    // The decor view is the root of the activity's window, so every id is searched across the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareActivity_ViewBinding(final PrepareActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent under source. The quoted text names the
    // field and the handler only for that error message, so a layout lacking this view fails here
    // at bind time instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.btnSwitchCamera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout uses another
    // type for this id; the activity's field must be declared with a compatible type.
    target.btnSwitchCamera = Utils.castView(view, R.id.btnSwitchCamera, "field 'btnSwitchCamera'", LinearLayout.class);
    btnSwitchCamera = view;
    // Debounced listener: a click landing in the same frame as one already being handled is
    // dropped, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler and passes the view that was clicked, so the
        // handler receives the source it must act on.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no listener go through findRequiredViewAsType, which does the lookup and the
    // type check in one call and gives the same error on failure.
    target.ivVideoView = Utils.findRequiredViewAsType(source, R.id.ivVideoView, "field 'ivVideoView'", ImageView.class);
    target.ivPrepareOnlyVoice = Utils.findRequiredViewAsType(source, R.id.ivPrepareOnlyVoice, "field 'ivPrepareOnlyVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.tvSingerName, "field 'tvSingerName'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.rlControlTop = Utils.findRequiredViewAsType(source, R.id.rlControlTop, "field 'rlControlTop'", RelativeLayout.class);
    target.ivRoundCenter = Utils.findRequiredViewAsType(source, R.id.ivRoundCenter, "field 'ivRoundCenter'", ImageView.class);
    // The type check here requires the third-party CircularFillableLoaders widget under this id; a
    // plain ProgressBar in the layout would throw.
    target.progressbarFilableLoading = Utils.findRequiredViewAsType(source, R.id.progressbarFilableLoading, "field 'progressbarFilableLoading'", CircularFillableLoaders.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.mRecorderLoading = Utils.findRequiredViewAsType(source, R.id.mRecorderLoading, "field 'mRecorderLoading'", RelativeLayout.class);
    target.switchMode = Utils.findRequiredViewAsType(source, R.id.switchMode, "field 'switchMode'", IconSwitch.class);
    target.llSwitchModeRecorder = Utils.findRequiredViewAsType(source, R.id.llSwitchModeRecorder, "field 'llSwitchModeRecorder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", ImageView.class);
    btnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swSingMode = Utils.findRequiredViewAsType(source, R.id.swSingMode, "field 'swSingMode'", IconSwitch.class);
    target.llSwitchSingMode = Utils.findRequiredViewAsType(source, R.id.llSwitchSingMode, "field 'llSwitchSingMode'", LinearLayout.class);
    target.rlControlBottom = Utils.findRequiredViewAsType(source, R.id.rlControlBottom, "field 'rlControlBottom'", RelativeLayout.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.mLyricView, "field 'mLyricView'", LyricView.class);
    view = Utils.findRequiredView(source, R.id.btnPart1, "field 'btnPart1' and method 'onViewClicked'");
    target.btnPart1 = Utils.castView(view, R.id.btnPart1, "field 'btnPart1'", TextView.class);
    btnPart1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPart2, "field 'btnPart2' and method 'onViewClicked'");
    target.btnPart2 = Utils.castView(view, R.id.btnPart2, "field 'btnPart2'", TextView.class);
    btnPart2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLyricPart = Utils.findRequiredViewAsType(source, R.id.llLyricPart, "field 'llLyricPart'", LinearLayout.class);
    // The id and the field name differ here and on the next line (activity_prepare_sing to
    // activityPrepareSing, cameraContainer to mCameraContainer), so renaming either side means
    // editing these lookups too.
    target.activityPrepareSing = Utils.findRequiredViewAsType(source, R.id.activity_prepare_sing, "field 'activityPrepareSing'", RelativeLayout.class);
    target.mCameraContainer = Utils.findRequiredViewAsType(source, R.id.cameraContainer, "field 'mCameraContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBeautyFilter, "field 'btnBeautyFilter' and method 'onViewClicked'");
    target.btnBeautyFilter = Utils.castView(view, R.id.btnBeautyFilter, "field 'btnBeautyFilter'", ImageView.class);
    btnBeautyFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFaceConstructor, "field 'btnFaceConstructor' and method 'onViewClicked'");
    target.btnFaceConstructor = Utils.castView(view, R.id.btnFaceConstructor, "field 'btnFaceConstructor'", ImageView.class);
    btnFaceConstructor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no type check, so any widget under this id is accepted.
    target.viewFadeBottom = Utils.findRequiredView(source, R.id.viewFadeBottom, "field 'viewFadeBottom'");
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    // Assigned without castView because both fields are plain View; it still gets a click listener
    // like the buttons.
    target.mViewUpperContainer = view;
    mViewUpperContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rcContent, "field 'rcContent'", RecyclerView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.tvEffectDownload = Utils.findRequiredViewAsType(source, R.id.tvEffectDownload, "field 'tvEffectDownload'", TextView.class);
    target.vTopView = Utils.findRequiredViewAsType(source, R.id.vTopView, "field 'vTopView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is nulled before the activity's fields are
    // cleared through it.
    PrepareActivity target = this.target;
    // A second unbind throws here because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set so the activity stops referring to the views; code in
    // the activity that reads them after unbind sees null.
    target.btnSwitchCamera = null;
    target.ivVideoView = null;
    target.ivPrepareOnlyVoice = null;
    target.btnBack = null;
    target.tvSongName = null;
    target.tvSingerName = null;
    target.tvTimer = null;
    target.rlControlTop = null;
    target.ivRoundCenter = null;
    target.progressbarFilableLoading = null;
    target.tvPercent = null;
    target.mRecorderLoading = null;
    target.switchMode = null;
    target.llSwitchModeRecorder = null;
    target.btnStart = null;
    target.swSingMode = null;
    target.llSwitchSingMode = null;
    target.rlControlBottom = null;
    target.mLyricView = null;
    target.btnPart1 = null;
    target.btnPart2 = null;
    target.llLyricPart = null;
    target.activityPrepareSing = null;
    target.mCameraContainer = null;
    target.btnBeautyFilter = null;
    target.btnFaceConstructor = null;
    target.viewFadeBottom = null;
    target.mViewUpperContainer = null;
    target.rcContent = null;
    target.contentContainer = null;
    target.tvEffectDownload = null;
    target.vTopView = null;

    // The anonymous listeners capture target, so each one is removed before its field is dropped;
    // otherwise the views would keep the activity reachable. These fields cannot be null here
    // because the constructor either set all of them or threw.
    btnSwitchCamera.setOnClickListener(null);
    btnSwitchCamera = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnStart.setOnClickListener(null);
    btnStart = null;
    btnPart1.setOnClickListener(null);
    btnPart1 = null;
    btnPart2.setOnClickListener(null);
    btnPart2 = null;
    btnBeautyFilter.setOnClickListener(null);
    btnBeautyFilter = null;
    btnFaceConstructor.setOnClickListener(null);
    btnFaceConstructor = null;
    mViewUpperContainer.setOnClickListener(null);
    mViewUpperContainer = null;
  }
}
