/*
 * Plays a cued YouTube video together with a locally recorded vocal track, keeping the vocal in
 * step with the YouTube player. It also lets the user pick a voice effect and set vocal volume,
 * then convert and upload the recording. The constructor reads the record, draft and file paths
 * from the Bundle and creates the handler and MediaEngine. initContentList must run before the
 * local video reports onPrepared, because initSuperpoweredTech reads the effect list, the presets
 * and the current effect that it fills. From then on, YouTube playback events start and pause the
 * vocal through playAudio and pauseAudio, which share the isPlaying and flagAd flags. Upload runs
 * as convert to MP3, save the draft, then send to the server, with a retry dialog on failure.
 */
package welnera.musictv.construction.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.construction.presenter.dependency.injection.YouTubeVideoPlaybackPresenter;
import welnera.musictv.construction.presenter.listener.YouTubeVideoPlaybackListener;
import welnera.musictv.dialog.app.MessageNativeDialogPopupFragment;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.view.player.dual.VideoSingleViewNative;
import welnera.musictv.view.player.dual.VideoViewFragmentNative;

import vn.rallerel.dc.recordengine.MediaEngine;
import vn.rallerel.dc.recordengine.model.Preset;

/**
 * Also serves as the change listener for all three seek bars and tells them apart by view id.
 */
public class YouTubeVideoPlaybackPresenterImpl
  implements YouTubeVideoPlaybackPresenter, SeekBar.OnSeekBarChangeListener {
  /**
   * Bound to the looper of the thread that runs the constructor; runs the play timer and the
   * auto-hide of the play button.
   */
  private Handler mHandle;
  /**
   * The two pairs load the same resources as separate instances, so each animation listener can
   * tell by identity which direction just ended.
   */
  private Animation mMoveInFromBottomAnimation;
  private Animation mMoveOutFromBottomAnimation;
  private Animation mMoveVolumeInFromBottomAnimation;
  private Animation mMoveVolumeOutFromBottomAnimation;
  private YouTubeActivity mContext;
  private YouTubeVideoPlaybackListener listener;

  private RecordEntryAdapter mEffectEntriesAdapter;
  private YouTubePlayer mPlayer;
  /**
   * True from onAdStarted until the next onLoaded; while set, playAudio returns early so the vocal
   * does not start during an ad.
   */
  private boolean flagAd;
  /**
   * Starts true so the first loaded video plays by itself; onAdStarted sets it again so a later
   * load can start playback.
   */
  private boolean flagStarter;
  private boolean isPlaying;
  /**
   * Set only when onPause interrupts active playback, so onResume restarts the video only in that
   * case.
   */
  private boolean flagPause;
  private MediaEngine mMediaEngine;
  /**
   * Index-aligned with mEffectAudio: preset i belongs to effect entry i, and both lookups use the
   * entry's list index.
   */
  private List<Preset> mPresets;
  private RecordEntry mCurrentEffect;
  private List<RecordEntry> mEffectAudio;
  private String mVideoPath;
  private String mVocalPath;
  private Record mRecord;
  private RecordDraft mDraft;

  private int recordDuration;
  /**
   * Last vocal slider value, reapplied on every playAudio.
   */
  private int mVocalVolume = 50;

  private Runnable updateTimerPlayRunnable;
  private Runnable autoHidePlayButton;

  /**
   * Highlights the chosen entry, stores its id on the draft and applies the preset at the entry's
   * position in mEffectAudio, so both lists must keep the same order.
   */
  private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = effect -> {
    mEffectEntriesAdapter.setChoose(effect.getId());
    this.mCurrentEffect = effect;
    mDraft.setRecordPreset(effect.getId());
    mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(effect)));
  };

  /**
   * Shared by both effect-panel animations; after the move-in the panel stays visible, after the
   * move-out it becomes INVISIBLE and the upper container GONE.
   */
  private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      // The upper container is hidden for the length of either animation and only shown again at
      // the end of a move-in.
      listener.setContentUpperContainerVisibility(View.GONE);
      listener.setContentContainerVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      listener.clearContentContainerAnimation();
      listener.setContentContainerVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
      listener.setContentUpperContainerVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  };

  /**
   * Same pattern as onAnimationListener, applied to the volume panel.
   */
  private Animation.AnimationListener onVolumeAnimationListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
      listener.setContentUpperContainerVisibility(View.GONE);
      listener.setLlVolumeControlVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      listener.clearLlVolumeAnimation();
      listener.setLlVolumeControlVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
      listener.setContentUpperContainerVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  };

  /**
   * Ties the vocal to YouTube playback: playing starts it, while paused, stopped or buffering
   * pause it.
   */
  private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
    @Override
    public void onPlaying() {
      playAudio();
    }

    @Override
    public void onPaused() {
      pauseAudio();
    }

    @Override
    public void onStopped() {
      pauseAudio();
    }

    @Override
    public void onBuffering(boolean isBuffering) {
      if (isBuffering) {
        //while buffering, pause the audio
        pauseAudio();
      } else {
        // When buffering ends, playAudio re-seeks the engine to the player position, so the vocal
        // lines up again.
        playAudio();
      }
    }

    @Override
    public void onSeekTo(int i) {
      // Every seek ends in play, which fires onPlaying and lets playAudio resync the vocal to the
      // new position.
      mPlayer.play();
    }
  };

  private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {
      // After an ad starts both flags are true, so this call skips playing and only clears flagAd;
      // a later onLoaded with no ad then plays and clears flagStarter.
      if (!flagAd && flagStarter) {
        mPlayer.play();
        flagStarter = false;
      }
      flagAd = false;
    }

    @Override
    public void onAdStarted() {
      flagStarter = true;
      flagAd = true;
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
      Log.d("onError", errorReason.toString());
    }
  };

  /**
   * On success the converted path replaces mVocalPath, so any retry uploads the converted file
   * rather than the original.
   */
  private AudioUtils.OnAudioConvertListener onAudioPathListener = new AudioUtils.OnAudioConvertListener() {
    @Override
    public void onSuccess(String filePath) {
      mVocalPath = filePath;
      uploadRecord(filePath);
    }

    @Override
    public void onFail(String message) {
      listener.onHideProgressbar();
      PopupNativeMessageOKDialogFragment.newInstance(mContext.getString(R.string.msg_convert_record_fail ))
        .setOnActionListener(result -> listener.onFinish())
        .show(mContext.getFragmentManager(), null);
    }

    @Override
    public void onProgress(double progress) {
      // The cast truncates the fraction, e.g. 42.7 shows as "42%".
      listener.onShowProgressbar(mContext.getString(R.string.prg_converting ) + " " + (int) progress + "%");
    }
  };

  private OnActionListener onRecordUpdateSuccess = result -> listener.onFinish();

  /**
   * Result 0 from the failure dialog retries the upload with mVocalPath; any other result just
   * closes the dialog.
   */
  private OnActionListener onRecordUpdateFail = result -> {
    if (result == 0) {
      uploadRecord(mVocalPath);
    }
  };

  /**
   * Order matters: initRecordAndView uses the listener and mRecord, so it must follow initArgument
   * and initSystem.
   */
  public YouTubeVideoPlaybackPresenterImpl(YouTubeActivity mContext, Bundle bundle, YouTubeVideoPlaybackListener listener) {
    initFlag();
    initArgument(bundle);
    initSystem(mContext, listener);
    initRecordAndView();
  }

  /**
   * The engine and the YouTube player are set up only once the local video is prepared; returns
   * this so calls can be chained.
   */
  @Override
  public YouTubeVideoPlaybackPresenter initVideo(VideoSingleViewNative mVideoView, YouTubePlayer mPlayer) {
    mVideoView.setVideoPath(mVideoPath).build(mContext, new VideoViewFragmentNative.OnVideoPlayEventListener() {

      @Override
      public void onDataFail(String message) {

      }

      @Override
      public void onSeekCompletion(MediaPlayer player) {

      }

      @Override
      public void onPrepared(MediaPlayer player) {
        initSuperpoweredTech();
        initYouTube(mPlayer);
      }

      // When the local video ends, both tracks stop and the local view is rewound to the start.
      @Override
      public void onCompletionVideo() {
        stopMusic();
        mVideoView.seekTo(0);
      }
    });
    return this;
  }

  public YouTubeVideoPlaybackPresenterImpl initContentList(RecyclerView mRecyclerContent) {
    mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_in_from_bottom);
    mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_out_from_bottom);
    mMoveVolumeInFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_in_from_bottom);
    mMoveVolumeOutFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_out_from_bottom);

    mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
    mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);

    mMoveVolumeOutFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
    mMoveVolumeInFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
    mRecyclerContent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    mEffectAudio = new ArrayList<>();
    // Ids 0 to 5 match the list positions, and the presets below are added in the same order.
    mEffectAudio.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
    mEffectAudio.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
    mEffectAudio.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
    mEffectAudio.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
    mEffectAudio.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
    mEffectAudio.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));

    mEffectEntriesAdapter = new RecordEntryAdapter(mEffectAudio);
    // Defaults to the first entry; the loop switches to the entry whose id equals the saved
    // preset, e.g. preset 3 selects PopStar, and no match keeps Normal.
    mCurrentEffect = mEffectAudio.get(0);
    for (RecordEntry entry : mEffectAudio) {
      if (entry.getId() == mRecord.getRecordPreset()) mCurrentEffect = entry;
    }
    mEffectEntriesAdapter.setChoose(mRecord.getRecordPreset());
    mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);
    mRecyclerContent.setAdapter(mEffectEntriesAdapter);

    // Each preset is parsed from a raw JSON resource; the add order defines which effect entry it
    // serves.
    Gson gson = new Gson();
    mPresets = new ArrayList<>();
    mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
    mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
    mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
    mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star_fix), Preset.class));
    mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
    mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
    return this;
  }

  private void initRecordAndView() {
    // Scaled by 1000 and truncated, e.g. 12.5 becomes 12500, in the same units as the engine
    // position it is compared with.
    recordDuration = (int) (mRecord.getRecordDuration() * 1000);
    listener.initView(recordDuration);
    listener.setSongName(mRecord.getYoutubeVideoSearch().getSnippet().getTitle());

    // While playing, reposts itself every 50 ms to move the seek bar and clock; once the engine
    // position reaches recordDuration it reports completion and stops instead of reposting.
    updateTimerPlayRunnable = () -> {
      if (isPlaying) {
        if (mMediaEngine.getCurrentPosition() >= recordDuration) {
          listener.onCompletionListener();
          stopMusic();
          return;
        }
        int mCurrentTime = mMediaEngine.getCurrentPosition();
        listener.setSeekBarProgress(mCurrentTime);
        listener.setTime(Utils.getTimeFromMillis(mCurrentTime));
        mHandle.postDelayed(updateTimerPlayRunnable, 50);
      }
    };

    // Posted 2000 ms after each play, pause or stop without clearing earlier posts; e.g. play at 0
    // posts a hide for 2000 and pause at 1000 posts one for 3000, so at 2000 the first runs and
    // removes the second.
    autoHidePlayButton = () -> {
      mHandle.removeCallbacks(autoHidePlayButton);
      listener.setButtonPlayVisibility(View.GONE);
    };
  }

  /**
   * Reads the "record", "vocal", "video" and "draft" entries that the opening screen must have put
   * in the Bundle.
   */
  private void initArgument(Bundle mBundle) {
    mRecord = mBundle.getParcelable("record");
    mVocalPath = mBundle.getString("vocal");
    mVideoPath = mBundle.getString("video");
    mDraft = mBundle.getParcelable("draft");
  }

  private void initSystem(YouTubeActivity mContext, YouTubeVideoPlaybackListener listener) {
    this.listener = listener;
    this.mContext = mContext;
    mHandle = new Handler();
    mMediaEngine = new MediaEngine(mContext);
  }

  /**
   * isPlaying false means the first playAudio runs in full; flagStarter true enables the first
   * automatic play.
   */
  private void initFlag() {
    flagAd = false;
    flagStarter = true;
    isPlaying = false;
    flagPause = false;
  }

  private void initSuperpoweredTech() {
    // Use the device's output sample rate and buffer size, with defaults when they are unknown.
    AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    String samplerateString = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE),
      buffersizeString = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
    String sampleRate = samplerateString == null ? "44100" : samplerateString;

    try {
      String bufferSize = buffersizeString == null ? "512" : buffersizeString;
      // The vocal path is given for both engine resources; any parse or engine failure in this
      // block ends in a short toast instead of a crash.
      mMediaEngine.setAudioFormat(Integer.parseInt(sampleRate), Integer.parseInt(bufferSize))
        .setResource(mVocalPath, mVocalPath)
        .build();
      // Applies the preset chosen in initContentList, so the saved effect is heard from the first
      // play.
      mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(mCurrentEffect)));
    } catch (Exception e) {
      Toast.makeText(mContext, "Tệp tin không tồn tại", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The button is shown on every call, even when playback is already running or an ad is on.
   */
  private void playAudio() {
    listener.setButtonPlayVisibility(View.VISIBLE);
    if (isPlaying || flagAd) return;
    // Aligns the vocal to the YouTube position, e.g. a video at 15300 ms starts the vocal at 15300
    // ms.
    mMediaEngine.seekTo(mPlayer.getCurrentTimeMillis());
    mMediaEngine.play();
    listener.playVideo();
    // Every start applies the vocal volume last set on the slider, 50 until it is moved.
    mMediaEngine.setVolumeVocal(mVocalVolume);
    listener.setButtonPlayResource(R.drawable.ic_pause_circle_outline_white_48dp);
    mHandle.post(updateTimerPlayRunnable);
    // Set only after the timer is posted; the first timer run happens on a later loop pass, when
    // isPlaying is already true.
    isPlaying = true;
    mHandle.postDelayed(autoHidePlayButton, 2000);
  }

  /**
   * Does nothing unless playing, so the several pause, stop and buffering events that may arrive
   * together act once.
   */
  private void pauseAudio() {
    if (isPlaying) {
      mMediaEngine.pause();
      listener.pauseVideo();
      listener.setButtonPlayResource(R.drawable.ic_play_circle_outline_white_48dp);
      mHandle.removeCallbacks(updateTimerPlayRunnable);
      isPlaying = false;
      mHandle.postDelayed(autoHidePlayButton, 2000);
    }
  }

  /**
   * Pauses both players and stops the timer without checking isPlaying first, so it can be called
   * from completion and teardown.
   */
  private void stopMusic() {
    mPlayer.pause();
    mMediaEngine.pause();
    listener.stopVideo();
    listener.setButtonPlayResource(R.drawable.ic_play_circle_outline_white_48dp);
    mHandle.removeCallbacks(updateTimerPlayRunnable);
    mHandle.postDelayed(autoHidePlayButton, 2000);
  }

  @Override
  public void onResume() {
    // Restarts the video only if onPause interrupted it; onPlaying then resyncs the vocal.
    if (flagPause) {
      mPlayer.play();
      flagPause = false;
    }
  }

  @Override
  public void onPause() {
    if (isPlaying) {
      mPlayer.pause();
      flagPause = true;
    }
  }

  @Override
  public void onDestroy() {
    // mPlayer is set only by initYouTube, so the stop and release run only after the video was
    // prepared.
    if (mPlayer != null) {
      stopMusic();
      mPlayer.release();
    }
    // Removing both runnables keeps them from running on the handler after teardown.
    mHandle.removeCallbacks(updateTimerPlayRunnable);
    mHandle.removeCallbacks(autoHidePlayButton);
  }

  @Override
  public void onCreate() {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void play() {
    mPlayer.play();
  }

  @Override
  public void back() {
    // Confirmation dialog; result 0 closes the screen and any other result keeps it open.
    MessageNativeDialogPopupFragment.newInstance(mContext.getString(R.string.msg_are_u_wanna_delete_draft), false)
      .setOnActionListener(result -> {
        if (result == 0) {
          listener.onFinish();
        }
      }).show(mContext.getFragmentManager(), null);
  }

  @Override
  public void onOption() {

  }

  @Override
  public void onEffectChoose() {
    listener.showEffect(mMoveInFromBottomAnimation);
  }

  @Override
  public void onVolume() {
    listener.showVolume(mMoveVolumeInFromBottomAnimation);
  }

  /**
   * Pauses the vocal first so the following play goes through playAudio and restarts it from the
   * new position.
   */
  @Override
  public void onReset() {
    pauseAudio();
    mPlayer.seekToMillis(0);
    mPlayer.play();
  }

  @Override
  public void onDeleteDraft() {
    // On confirm (result 0) deletes the stored draft whose id matches mDraft; the screen stays
    // open.
    MessageNativeDialogPopupFragment.newInstance(mContext.getString(R.string.msg_remove_draft), true)
      .setOnActionListener(result -> {
        if (result != 0) return;
        RealmUtils.deleteRealmObject(RealmUtils.where(RecordDraft.class).equalTo("id", mDraft.getId()).findFirst());
      }).show(mContext.getFragmentManager(), null);
  }

  @Override
  public void onUpload() {
    // Starts the convert-then-upload chain from the current vocal path.
    uploadFile(mVocalPath);
  }

  @Override
  public void initYouTube(YouTubePlayer mPlayer) {
    this.mPlayer = mPlayer;
    // cueVideo loads without playing; playback starts from onLoaded or a later play call.
    this.mPlayer.cueVideo(mRecord.getYoutubeID());
    this.mPlayer.setFullscreen(false);
    this.mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
    this.mPlayer.setPlaybackEventListener(playbackEventListener);
    this.mPlayer.setPlayerStateChangeListener(playerStateChangeListener);
  }

  @Override
  public void setSeekBarControl(SeekBar play, SeekBar beat, SeekBar vocal) {
    play.setOnSeekBarChangeListener(this);
    beat.setOnSeekBarChangeListener(this);
    vocal.setOnSeekBarChangeListener(this);
  }

  @Override
  public void upperViewClicked() {
    listener.hideContentList(mMoveOutFromBottomAnimation, mMoveVolumeOutFromBottomAnimation);
  }


  /**
   * Only the vocal bar is handled; each change also forces the beat volume to 0, and the play and
   * beat bars are ignored here.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (seekBar.getId()) {
      case R.id.sbVocalVolume:
        mVocalVolume = progress;
        mMediaEngine.setVolumeVocal(progress);
        mMediaEngine.setVolumeBeat(0);
        break;
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Stops the timer so it does not overwrite the thumb while the user drags it.
    if (seekBar.getId() == R.id.sbPlayTime) {
      mHandle.removeCallbacks(updateTimerPlayRunnable);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    switch (seekBar.getId()) {
      case R.id.sbPlayTime:
        // Pausing first makes onPaused stop the vocal and clear isPlaying; the seek then triggers
        // play and onPlaying, so playAudio re-seeks the vocal to the dragged time.
        mPlayer.pause();
        mPlayer.seekToMillis(seekBar.getProgress());
        mHandle.post(updateTimerPlayRunnable);
        break;
    }
  }

  private void uploadFile(String filePath) {
    listener.onShowProgressbar(mContext.getString(R.string.prg_converting));
    // The output path swaps ".wav" for ".mp3", e.g. "a.wav" becomes "a.mp3"; conversion progress
    // and result arrive at onAudioPathListener.
    AudioUtils.convertAudioToMp3(filePath, filePath.replace(".wav", ".mp3"), mRecord.getRecord_duration(), onAudioPathListener);
  }

  private void uploadRecord(String filePath) {
    listener.onShowProgressbar(mContext.getString(R.string.prg_uploading_record));
    // The draft is saved with the converted vocal before the network call, so it keeps that file
    // even if the upload fails.
    mRecord.setRecord_preset(mCurrentEffect);
    mDraft.setRecord_vocal_audio(filePath);
    RealmUtils.copyToRealmOrUpdate(mDraft);
    DownloadManager.newInstance().uploadRecord(mRecord, filePath, mVideoPath,
      new OnResponseListener<DataResponse<String>>() {
        @Override
        public void onSuccess(DataResponse<String> result) {
          listener.onHideProgressbar();
          PopupNativeMessageOKDialogFragment.newInstance(mContext.getString(R.string.msg_upload_record_success))
            .setOnActionListener(onRecordUpdateSuccess)
            .show(mContext.getFragmentManager(), null);
        }

        @Override
        public void onFail(String message) {
          listener.onHideProgressbar();
          MessageNativeDialogPopupFragment.newInstance(mContext.getString(R.string.msg_upload_record_fail), true)
            .setOnActionListener(onRecordUpdateFail)
            .show(mContext.getFragmentManager(), null);
        }
      });
  }
}
