/*
 * Fills SingAudioActivity's view fields from a layout and routes clicks from fourteen views, among
 * them alignment, tone, effect, volume, finish and playback controls, to the activity's single
 * onViewClicked. The constructor taking a root view does each lookup and type check in turn. It
 * stops with an exception at the first missing or mistyped view, and fields assigned before that
 * point stay set. Clickable views are mirrored into private fields, which unbind uses after
 * nulling the activity's fields in order to strip their listeners. Both constructors run on the UI
 * thread; unbind clears the binding once and throws on any later call.
 */
package welnera.musictv.activity.sing;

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

public class SingAudioActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private SingAudioActivity target;

  /**
   * These fourteen fields mirror the clickable views so unbind can reach them to clear listeners
   * without relying on the activity's fields, which it nulls first.
   */
  private View btnBack;

  private View btnAlignLeft;

  private View btnAlignCenter;

  private View btnAlignRight;

  private View btnAlignAlternate;

  private View btnGuiVisible;

  private View btnLyricLine;

  private View btnEffect;

  private View btnTone;

  private View btnStart;

  private View btnVolume;

  private View btnFinish;

  private View btnPlayback;

  private View mViewUpperContainer;

  @UiThread
  public SingAudioActivity_ViewBinding(SingAudioActivity target) {
    // Delegates with the window's decor view as the search root, covering every view the
    // activity's window holds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingAudioActivity_ViewBinding(final SingAudioActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the prepare screen binding, lookups start with ivPrepareOnlyVoice; the order of
    // lookups only decides which missing view is reported, since the first failure throws.
    target.ivPrepareOnlyVoice = Utils.findRequiredViewAsType(source, R.id.ivPrepareOnlyVoice, "field 'ivPrepareOnlyVoice'", ImageView.class);
    // Lookup and cast are split for clickable views: the raw view is needed for the listener and
    // the private field, while castView checks it as an ImageView for the activity's field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBack = view;
    // Debounced so that clicks arriving within one frame of a handled click are ignored; the
    // handler runs on the UI thread with the clicked view.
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
    // The four alignment buttons that follow are bound the same way and differ only in id and
    // field; all feed the one handler, which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnAlignLeft, "field 'btnAlignLeft' and method 'onViewClicked'");
    target.btnAlignLeft = Utils.castView(view, R.id.btnAlignLeft, "field 'btnAlignLeft'", ImageView.class);
    btnAlignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignCenter, "field 'btnAlignCenter' and method 'onViewClicked'");
    target.btnAlignCenter = Utils.castView(view, R.id.btnAlignCenter, "field 'btnAlignCenter'", ImageView.class);
    btnAlignCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignRight, "field 'btnAlignRight' and method 'onViewClicked'");
    target.btnAlignRight = Utils.castView(view, R.id.btnAlignRight, "field 'btnAlignRight'", ImageView.class);
    btnAlignRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignAlternate, "field 'btnAlignAlternate' and method 'onViewClicked'");
    target.btnAlignAlternate = Utils.castView(view, R.id.btnAlignAlternate, "field 'btnAlignAlternate'", ImageView.class);
    btnAlignAlternate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGuiVisible, "field 'btnGuiVisible' and method 'onViewClicked'");
    target.btnGuiVisible = Utils.castView(view, R.id.btnGuiVisible, "field 'btnGuiVisible'", ImageView.class);
    btnGuiVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLyricGUIControl = Utils.findRequiredViewAsType(source, R.id.mLyricGUIControl, "field 'mLyricGUIControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLyricLine, "field 'btnLyricLine' and method 'onViewClicked'");
    target.btnLyricLine = Utils.castView(view, R.id.btnLyricLine, "field 'btnLyricLine'", ImageView.class);
    btnLyricLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // MIDIPanel and LyricView are library widgets; the type checks require exactly those classes,
    // or subclasses of them, under these ids in the layout.
    target.mMIDIPanel = Utils.findRequiredViewAsType(source, R.id.mMIDIPanel, "field 'mMIDIPanel'", MIDIPanel.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.mLyricView, "field 'mLyricView'", LyricView.class);
    target.llLyricControl = Utils.findRequiredViewAsType(source, R.id.llLyricControl, "field 'llLyricControl'", LinearLayout.class);
    // Bound untyped, so the layout may use any view class for viewFadeBottom.
    target.viewFadeBottom = Utils.findRequiredView(source, R.id.viewFadeBottom, "field 'viewFadeBottom'");
    // The layout id is btn_effect while the field is btnEffect; the same split holds for
    // btn_volume and btn_finish, so a rename on either side has to be mirrored in these lookups.
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btnEffect' and method 'onViewClicked'");
    // btnEffect is checked as a TextView, unlike the ImageView buttons, so the layout's widget
    // here must be a TextView or a subclass such as Button.
    target.btnEffect = Utils.castView(view, R.id.btn_effect, "field 'btnEffect'", TextView.class);
    btnEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTone, "field 'btnTone' and method 'onViewClicked'");
    target.btnTone = Utils.castView(view, R.id.btnTone, "field 'btnTone'", TextView.class);
    btnTone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", ImageView.class);
    btnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume, "field 'btnVolume' and method 'onViewClicked'");
    target.btnVolume = Utils.castView(view, R.id.btn_volume, "field 'btnVolume'", TextView.class);
    btnVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlControlBottom is checked as LinearLayout here, while the prepare screen binding checks its
    // rlControlBottom as RelativeLayout, so the two layouts are not interchangeable for this id.
    target.rlControlBottom = Utils.findRequiredViewAsType(source, R.id.rlControlBottom, "field 'rlControlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPlayback, "field 'btnPlayback' and method 'onViewClicked'");
    target.btnPlayback = Utils.castView(view, R.id.btnPlayback, "field 'btnPlayback'", ImageView.class);
    btnPlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    // No cast is needed since the activity field is a plain View; the same view is still wired for
    // clicks.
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
    // Both seek bars are only bound here; this binding sets no change listener on them.
    target.sbBeatVolume = Utils.findRequiredViewAsType(source, R.id.sbBeatVolume, "field 'sbBeatVolume'", SeekBar.class);
    target.sbVocalVolume = Utils.findRequiredViewAsType(source, R.id.sbVocalVolume, "field 'sbVocalVolume'", SeekBar.class);
    target.llVolumeControl = Utils.findRequiredViewAsType(source, R.id.llVolumeControl, "field 'llVolumeControl'", LinearLayout.class);
    // The remaining lookups have no listeners; if one throws, every earlier field and listener
    // stays set because the constructor does not roll back.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rlCountDown, "field 'rlCountDown'", RelativeLayout.class);
    target.activityPrepareSing = Utils.findRequiredViewAsType(source, R.id.activity_prepare_sing, "field 'activityPrepareSing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the activity's fields can still be reached after this.target is nulled.
    SingAudioActivity target = this.target;
    // Second and later calls land here, since the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned by the constructor is nulled, so the activity holds no view references
    // after this; any later access in the activity reads null.
    target.ivPrepareOnlyVoice = null;
    target.btnBack = null;
    target.tvSongName = null;
    target.tvSingerName = null;
    target.tvTimer = null;
    target.rlControlTop = null;
    target.btnAlignLeft = null;
    target.btnAlignCenter = null;
    target.btnAlignRight = null;
    target.btnAlignAlternate = null;
    target.btnGuiVisible = null;
    target.mLyricGUIControl = null;
    target.btnLyricLine = null;
    target.mMIDIPanel = null;
    target.mLyricView = null;
    target.llLyricControl = null;
    target.viewFadeBottom = null;
    target.btnEffect = null;
    target.btnTone = null;
    target.btnStart = null;
    target.btnVolume = null;
    target.btnFinish = null;
    target.rlControlBottom = null;
    target.btnPlayback = null;
    target.mViewUpperContainer = null;
    target.rcContent = null;
    target.contentContainer = null;
    target.sbBeatVolume = null;
    target.sbVocalVolume = null;
    target.llVolumeControl = null;
    target.tvCountDown = null;
    target.rlCountDown = null;
    target.activityPrepareSing = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // mirror field is nulled; skipping this would leave the views referring to the activity. The
    // mirror fields are non-null here because a constructor that returned set all of them.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnAlignLeft.setOnClickListener(null);
    btnAlignLeft = null;
    btnAlignCenter.setOnClickListener(null);
    btnAlignCenter = null;
    btnAlignRight.setOnClickListener(null);
    btnAlignRight = null;
    btnAlignAlternate.setOnClickListener(null);
    btnAlignAlternate = null;
    btnGuiVisible.setOnClickListener(null);
    btnGuiVisible = null;
    btnLyricLine.setOnClickListener(null);
    btnLyricLine = null;
    btnEffect.setOnClickListener(null);
    btnEffect = null;
    btnTone.setOnClickListener(null);
    btnTone = null;
    btnStart.setOnClickListener(null);
    btnStart = null;
    btnVolume.setOnClickListener(null);
    btnVolume = null;
    btnFinish.setOnClickListener(null);
    btnFinish = null;
    btnPlayback.setOnClickListener(null);
    btnPlayback = null;
    mViewUpperContainer.setOnClickListener(null);
    // Last step; after it the binding holds no reference to the activity or its views.
    mViewUpperContainer = null;
  }
}
