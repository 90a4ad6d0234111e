/*
 * Wires the layout views of a SingVideoActivity into that activity's fields and sends clicks on
 * fifteen of them to its single onViewClicked method, using ButterKnife's Unbinder contract. The
 * constructor does every lookup once, up front. Each required lookup throws with a descriptive
 * message if the id is missing or the view has the wrong type, so a layout change shows up when
 * the screen is created rather than at first use. For each clickable view, the same View is also
 * kept in a private field here so that unbind can later remove its listener. unbind may run at
 * most once; it clears both the activity's fields and this object's own view references.
 */
package welnera.musictv.activity.sing;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velsanix.midi.viewer.view.MIDIPanel;

import rnd.velsanix.karalyric.LyricView;

import welnera.musictv.R;
import welnera.musictv.view.player.dual.VideoSingleView;

public class SingVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is also how a
   * second unbind call is detected.
   */
  private SingVideoActivity target;

  /**
   * Kept apart from the activity's field because unbind nulls the activity's fields first and
   * still needs this reference to remove the click listener. The same holds for every View field
   * below.
   */
  private View btnBeautyFilterView;

  private View btnFaceConstructorView;

  private View btnPlaybackView;

  private View btnAlignLeftView;

  private View btnAlignCenterView;

  private View btnAlignRightView;

  private View btnAlignAlternateView;

  private View btnGuiVisibleView;

  private View btnLyricLineView;

  private View btnEffectView;

  private View btnToneView;

  private View btnStartView;

  private View btnVolumeView;

  private View btnFinishView;

  private View mViewUpperContainerView;

  @UiThread
  public SingVideoActivity_ViewBinding(SingVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingVideoActivity_ViewBinding(final SingVideoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup supplies both the typed activity field and the
    // view that receives the listener.
    View view;
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.mSurface, "field 'mSurface'", SurfaceView.class);
    // The description names both the field and the handler, so an error for this id reports that
    // both the field and the click binding depend on it.
    view = Utils.findRequiredView(source, R.id.btnBeautyFilter, "field 'btnBeautyFilter' and method 'onViewClicked'");
    target.btnBeautyFilter = Utils.castView(view, R.id.btnBeautyFilter, "field 'btnBeautyFilter'", ImageView.class);
    btnBeautyFilterView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables clicks, so a fast double tap reaches onViewClicked once. The activity
    // tells buttons apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFaceConstructor, "field 'btnFaceConstructor' and method 'onViewClicked'");
    target.btnFaceConstructor = Utils.castView(view, R.id.btnFaceConstructor, "field 'btnFaceConstructor'", ImageView.class);
    btnFaceConstructorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayback, "field 'btnPlayback' and method 'onViewClicked'");
    target.btnPlayback = Utils.castView(view, R.id.btnPlayback, "field 'btnPlayback'", ImageView.class);
    btnPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener and no private copy, so unbind only has to null their
    // activity fields.
    target.ivPartView = Utils.findRequiredViewAsType(source, R.id.ivPartView, "field 'ivPartView'", ImageView.class);
    target.videoDuet = Utils.findRequiredViewAsType(source, R.id.videoDuet, "field 'videoDuet'", VideoSingleView.class);
    target.mMIDIPanel = Utils.findRequiredViewAsType(source, R.id.mMIDIPanel, "field 'mMIDIPanel'", MIDIPanel.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.mLyricView, "field 'mLyricView'", LyricView.class);
    target.llLyricControl = Utils.findRequiredViewAsType(source, R.id.llLyricControl, "field 'llLyricControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAlignLeft, "field 'btnAlignLeft' and method 'onViewClicked'");
    target.btnAlignLeft = Utils.castView(view, R.id.btnAlignLeft, "field 'btnAlignLeft'", ImageView.class);
    btnAlignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignCenter, "field 'btnAlignCenter' and method 'onViewClicked'");
    target.btnAlignCenter = Utils.castView(view, R.id.btnAlignCenter, "field 'btnAlignCenter'", ImageView.class);
    btnAlignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignRight, "field 'btnAlignRight' and method 'onViewClicked'");
    target.btnAlignRight = Utils.castView(view, R.id.btnAlignRight, "field 'btnAlignRight'", ImageView.class);
    btnAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignAlternate, "field 'btnAlignAlternate' and method 'onViewClicked'");
    target.btnAlignAlternate = Utils.castView(view, R.id.btnAlignAlternate, "field 'btnAlignAlternate'", ImageView.class);
    btnAlignAlternateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGuiVisible, "field 'btnGuiVisible' and method 'onViewClicked'");
    target.btnGuiVisible = Utils.castView(view, R.id.btnGuiVisible, "field 'btnGuiVisible'", ImageView.class);
    btnGuiVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyricGUIControl = Utils.findRequiredViewAsType(source, R.id.mLyricGUIControl, "field 'mLyricGUIControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLyricLine, "field 'btnLyricLine' and method 'onViewClicked'");
    target.btnLyricLine = Utils.castView(view, R.id.btnLyricLine, "field 'btnLyricLine'", ImageView.class);
    btnLyricLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewFadeBottom = Utils.findRequiredView(source, R.id.viewFadeBottom, "field 'viewFadeBottom'");
    // The layout id uses underscores while the field is camelCase. The description string carries
    // the field name, so error messages still point at btnEffect.
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btnEffect' and method 'onViewClicked'");
    target.btnEffect = Utils.castView(view, R.id.btn_effect, "field 'btnEffect'", TextView.class);
    btnEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTone, "field 'btnTone' and method 'onViewClicked'");
    target.btnTone = Utils.castView(view, R.id.btnTone, "field 'btnTone'", TextView.class);
    btnToneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    // The start control is cast to RelativeLayout. If the XML changes it to another container
    // type, castView throws here.
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", RelativeLayout.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume, "field 'btnVolume' and method 'onViewClicked'");
    target.btnVolume = Utils.castView(view, R.id.btn_volume, "field 'btnVolume'", TextView.class);
    btnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlControlBottom = Utils.findRequiredViewAsType(source, R.id.rlControlBottom, "field 'rlControlBottom'", LinearLayout.class);
    // Found without a cast, so a view of any type with this id is accepted. It serves both as an
    // activity field and as a click target.
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    target.mViewUpperContainer = view;
    mViewUpperContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcContentEffect = Utils.findRequiredViewAsType(source, R.id.rcContentEffect, "field 'rcContentEffect'", RecyclerView.class);
    target.contentContainerEffect = Utils.findRequiredViewAsType(source, R.id.contentContainerEffect, "field 'contentContainerEffect'", LinearLayout.class);
    target.tvEffectDownload = Utils.findRequiredViewAsType(source, R.id.tvEffectDownload, "field 'tvEffectDownload'", TextView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rcContent, "field 'rcContent'", RecyclerView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.sbBeatVolume = Utils.findRequiredViewAsType(source, R.id.sbBeatVolume, "field 'sbBeatVolume'", SeekBar.class);
    target.sbVocalVolume = Utils.findRequiredViewAsType(source, R.id.sbVocalVolume, "field 'sbVocalVolume'", SeekBar.class);
    target.llVolumeControl = Utils.findRequiredViewAsType(source, R.id.llVolumeControl, "field 'llVolumeControl'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rlCountDown, "field 'rlCountDown'", RelativeLayout.class);
    target.activityPrepareSing = Utils.findRequiredViewAsType(source, R.id.activity_prepare_sing, "field 'activityPrepareSing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingVideoActivity target = this.target;
    // A second call throws because the first call cleared target. Each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so a repeated call fails at the check above instead of
    // running the reset again.
    this.target = null;

    // Drops the activity's view references. Activity code that touches these fields after unbind
    // gets null.
    target.mSurface = null;
    target.btnBeautyFilter = null;
    target.btnFaceConstructor = null;
    target.btnPlayback = null;
    target.ivPartView = null;
    target.videoDuet = null;
    target.mMIDIPanel = null;
    target.mLyricView = null;
    target.llLyricControl = null;
    target.btnAlignLeft = null;
    target.btnAlignCenter = null;
    target.btnAlignRight = null;
    target.btnAlignAlternate = null;
    target.btnGuiVisible = null;
    target.mLyricGUIControl = null;
    target.btnLyricLine = null;
    target.viewFadeBottom = null;
    target.btnEffect = null;
    target.btnTone = null;
    target.ivStart = null;
    target.tvTimer = null;
    target.btnStart = null;
    target.btnVolume = null;
    target.btnFinish = null;
    target.rlControlBottom = null;
    target.mViewUpperContainer = null;
    target.rcContentEffect = null;
    target.contentContainerEffect = null;
    target.tvEffectDownload = null;
    target.rcContent = null;
    target.contentContainer = null;
    target.sbBeatVolume = null;
    target.sbVocalVolume = null;
    target.llVolumeControl = null;
    target.tvCountDown = null;
    target.rlCountDown = null;
    target.activityPrepareSing = null;

    // Each anonymous listener captures the activity, so removing it cuts the path from the view
    // hierarchy back to the activity. Nulling the field afterwards leaves this object holding no
    // views.
    btnBeautyFilterView.setOnClickListener(null);
    btnBeautyFilterView = null;
    btnFaceConstructorView.setOnClickListener(null);
    btnFaceConstructorView = null;
    btnPlaybackView.setOnClickListener(null);
    btnPlaybackView = null;
    btnAlignLeftView.setOnClickListener(null);
    btnAlignLeftView = null;
    btnAlignCenterView.setOnClickListener(null);
    btnAlignCenterView = null;
    btnAlignRightView.setOnClickListener(null);
    btnAlignRightView = null;
    btnAlignAlternateView.setOnClickListener(null);
    btnAlignAlternateView = null;
    btnGuiVisibleView.setOnClickListener(null);
    btnGuiVisibleView = null;
    btnLyricLineView.setOnClickListener(null);
    btnLyricLineView = null;
    btnEffectView.setOnClickListener(null);
    btnEffectView = null;
    btnToneView.setOnClickListener(null);
    btnToneView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnVolumeView.setOnClickListener(null);
    btnVolumeView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    mViewUpperContainerView.setOnClickListener(null);
    mViewUpperContainerView = null;
  }
}
