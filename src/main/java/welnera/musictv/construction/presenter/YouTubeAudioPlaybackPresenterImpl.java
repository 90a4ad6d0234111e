/*
 * Plays a recorded vocal track in sync with a YouTube video. The YouTube player sets the timing,
 * and its playback events start or pause a MediaEngine that plays the vocal file from the player's
 * current position. The constructor reads the record, vocal path and draft from the Bundle.
 * initContentList builds the effect entries and presets that engine setup and effect changes index
 * into. initYouTube attaches the player listeners, and the first suitable onLoaded builds the
 * engine and starts playback. Upload converts the WAV vocal to MP3 once, saves the draft through
 * Realm, and sends it with DownloadManager, showing a dialog for each outcome.
 */
package welnera.musictv.construction.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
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
import welnera.musictv.construction.presenter.dependency.injection.YouTubeAudioPlaybackPresenter;
import welnera.musictv.construction.presenter.listener.YouTubeAudioPlaybackListener;
import welnera.musictv.dialog.app.MessageNativeDialogPopupFragment;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.utils.AppLog;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;

import vn.rallerel.dc.recordengine.MediaEngine;
import vn.rallerel.dc.recordengine.model.Preset;

/**
 * One SeekBar listener serves the play-time, vocal and beat bars, and each callback tells them
 * apart by view id.
 */
public class YouTubeAudioPlaybackPresenterImpl implements YouTubeAudioPlaybackPresenter, SeekBar.OnSeekBarChangeListener {

    /**
     * Null until initYouTube runs; onDestroy checks for null before touching it.
     */
    private YouTubePlayer mPlayer;
    private RecordEntryAdapter mEffectEntriesAdapter;
    /**
     * Always one of mEffectAudio's entries, so its index in that list also selects the matching
     * Preset in mPresets.
     */
    private RecordEntry mCurrentEffect;
    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveOutFromBottomAnimation;
    private Animation mMoveVolumeInFromBottomAnimation;
    private Animation mMoveVolumeOutFromBottomAnimation;

    private YouTubeActivity mContext;
    private YouTubeAudioPlaybackListener listener;
    private LoginPopupFragment mLoginPopupFragment;

    private MediaEngine mMediaEngine;
    private Handler mHandle;

    private Record mRecord;
    private RecordDraft mDraft;
    private List<Preset> mPresets;
    private List<RecordEntry> mEffectAudio;

    /**
     * flagAd is set while an ad is running. flagStarter marks that the next onLoaded should start
     * playback.
     */
    private boolean flagAd, flagStarter;
    /**
     * isFirstTime makes the engine build run once. isPlaying tracks whether the engine is playing.
     * flagPause records a pause caused by onPause so onResume can restart. isRendered means
     * mVocalPath already names the converted MP3.
     */
    private boolean isFirstTime, isPlaying, flagPause, isRendered;
    /**
     * Becomes true only once build() returns without throwing, and every engine call in play,
     * pause, stop and volume handling is gated on it.
     */
    private boolean isMediaEngineReady = false;

    private int recordDuration;
    /**
     * Kept apart from the engine so playAudio can reapply the last vocal level each time playback
     * starts, including changes made before the engine existed.
     */
    private int mVocalVolume = 50;
    private String mVocalPath;

    private Runnable updateTimerPlayRunnable, autoHidePlayButton;

    /**
     * The order matters: flags are reset first, then the Bundle is read and the listener and
     * Handler are stored, because initRecordAndView needs mRecord, listener and mHandle.
     */
    public YouTubeAudioPlaybackPresenterImpl(YouTubeActivity context, Bundle bundle, YouTubeAudioPlaybackListener listener) {
        initFlag();
        initArgument(bundle);
        initSystem(context, listener);
        initRecordAndView();
    }

    /**
     * Call after construction and before the video loads, because engine setup reads mPresets,
     * mEffectAudio and mCurrentEffect. Returns this so calls can be chained.
     */
    public YouTubeAudioPlaybackPresenterImpl initContentList(RecyclerView recyclerView) {
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_out_from_bottom);
        mMoveVolumeInFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_in_from_bottom);
        mMoveVolumeOutFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_out_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveVolumeOutFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        mMoveVolumeInFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        // reverseLayout is true, so entries are laid out starting from the end of the horizontal
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
        mEffectAudio = new ArrayList<>();
        // Entry ids 0 to 6 equal their list positions. The presets below are added in the same
        // order, so mEffectAudio.indexOf(entry) picks the matching Preset.
        mEffectAudio.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        mEffectAudio.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        mEffectAudio.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        mEffectAudio.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        mEffectAudio.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        mEffectAudio.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        mEffectAudio.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));
        mEffectEntriesAdapter = new RecordEntryAdapter(mEffectAudio);
        // Falls back to Normal when the stored preset id matches no entry. For example, a stored
        // id of 3 selects PopStar, and later mPresets.get(3) gives the pop_star_fix preset.
        mCurrentEffect = mEffectAudio.get(0);
        for (RecordEntry entry : mEffectAudio) {
            if (entry.getId() == mRecord.getRecordPreset()) {
                mCurrentEffect = entry;
            }
        }
        mEffectEntriesAdapter.setChoose(mRecord.getRecordPreset());
        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);
        recyclerView.setAdapter(mEffectEntriesAdapter);
        Gson gson = new Gson();
        mPresets = new ArrayList<>();
        // Each raw JSON resource is parsed into a Preset. Their order must stay aligned with
        // mEffectAudio above.
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star_fix), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));
        isRendered = false;
        // Kept so onActivityResult can forward results to the login popup.
        mLoginPopupFragment = LoginPopupFragment.newInstance().setOnActionListener(onLoginListener);
        return this;
    }

    private void initRecordAndView() {
        // Converts the record's duration to milliseconds by multiplying by 1000, so 183.5 becomes
        // 183500. That value is the seek bar maximum and the end point for the progress loop.
        recordDuration = (int) (mRecord.getRecordDuration() * 1000.0);
        listener.initView(recordDuration);
        listener.setSongName(mRecord.getYoutubeVideoSearch().getSnippet().getTitle());
        // Progress loop. While isPlaying is true it reposts itself every 50 ms, pushing the engine
        // position to the seek bar and time label. Once the position reaches recordDuration it
        // reports completion, calls stopMusic and stops reposting.
        updateTimerPlayRunnable = () -> {
            if (isPlaying) {
                if (mMediaEngine.getCurrentPosition() >= recordDuration) {
                    listener.onCompletionListener();
                    stopMusic();
                    return;
                }
                int currentPosition = mMediaEngine.getCurrentPosition();
                listener.setSeekBarProgress(currentPosition);
                listener.setTime(Utils.getTimeFromMillis(currentPosition));
                mHandle.postDelayed(updateTimerPlayRunnable, 50);
            }
        };
        // Hides the play/pause button. It is posted 2 s after each play, pause or stop.
        autoHidePlayButton = () -> {
            mHandle.removeCallbacks(autoHidePlayButton);
            listener.setButtonPlayVisibility(View.GONE);
        };
    }

    private void initArgument(Bundle bundle) {
        // Expects "record" and "draft" Parcelables and a "vocal" file path in the Bundle.
        mRecord = bundle.getParcelable("record");
        mVocalPath = bundle.getString("vocal");
        mDraft = bundle.getParcelable("draft");
    }

    private void initSystem(YouTubeActivity activity, YouTubeAudioPlaybackListener listener) {
        this.listener = listener;
        this.mContext = activity;
        // A no-argument Handler binds to the creating thread's Looper, so both runnables run on
        // that thread.
        this.mHandle = new Handler();
        isMediaEngineReady = false;
        this.mMediaEngine = new MediaEngine(activity);
    }

    private void initFlag() {
        flagAd = false;
        flagStarter = true;
        isPlaying = false;
        flagPause = false;
        isFirstTime = true;
        isMediaEngineReady = false;
    }

    private void initSuperpoweredTech() {
        // Asks the device for its native output sample rate and buffer size, falling back to 44100
        // and 512 when a property is missing.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        String samplerateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String buffersizeString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        if (samplerateString == null) samplerateString = "44100";
        try {
            if (buffersizeString == null) buffersizeString = "512";
            // A non-numeric property or a failing build lands in the catch below.
            mMediaEngine.setAudioFormat(Integer.parseInt(samplerateString), Integer.parseInt(buffersizeString))
                    .setResource(mVocalPath, mVocalPath).build();
            // Set before setPreset, so a failure in setPreset still leaves the engine marked
            // ready.
            isMediaEngineReady = true;
            mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(mCurrentEffect)));
        } catch (Exception ex) {
            AppLog.d(YouTubeAudioPlaybackPresenterImpl.class, ex.toString());
            Toast.makeText(mContext.getApplicationContext(), "Tệp tin không tồn tại", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from YouTube play and buffering-end events. It only starts the engine when it is not
     * already playing, no ad is showing and the engine is ready.
     */
    private void playAudio() {
        listener.setButtonPlayVisibility(View.VISIBLE);
        if (!isPlaying && !flagAd && isMediaEngineReady) {
            // Seeks the engine to the player's current time, so the vocal lines up with the video
            // wherever playback resumes.
            mMediaEngine.seekTo(mPlayer.getCurrentTimeMillis());
            mMediaEngine.play();
            mMediaEngine.setVolumeVocal(mVocalVolume);
            listener.setButtonPlayResource(R.drawable.ic_pause_circle_outline_white_48dp);
            mHandle.post(updateTimerPlayRunnable);
            isPlaying = true;
            mHandle.postDelayed(autoHidePlayButton, 2000);
        }
    }

    /**
     * Stops the engine and the progress loop, and clears isPlaying so a later playAudio can start
     * again.
     */
    private void pauseAudio() {
        if (isPlaying && isMediaEngineReady) {
            mMediaEngine.pause();
            listener.setButtonPlayResource(R.drawable.ic_play_circle_outline_white_48dp);
            mHandle.removeCallbacks(updateTimerPlayRunnable);
            isPlaying = false;
            mHandle.postDelayed(autoHidePlayButton, 2000);
        }
    }

    /**
     * Pauses both the video and the engine. isPlaying is left unchanged here.
     */
    private void stopMusic() {
        mPlayer.pause();
        if (isMediaEngineReady) {
            mMediaEngine.pause();
        }
        listener.setButtonPlayResource(R.drawable.ic_play_circle_outline_white_48dp);
        mHandle.removeCallbacks(updateTimerPlayRunnable);
        mHandle.postDelayed(autoHidePlayButton, 2000);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Resumes only if onPause was the one that paused a playing video. The resulting onPlaying
        // event restarts the engine.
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
        // Player cleanup runs only after initYouTube has set mPlayer. Handler callbacks are
        // removed either way, so neither runnable fires after destroy.
        if (mPlayer != null) {
            stopMusic();
            mPlayer.release();
        }
        mHandle.removeCallbacks(updateTimerPlayRunnable);
        mHandle.removeCallbacks(autoHidePlayButton);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onOption() {

    }

    @Override
    public void play() {
        mPlayer.play();
    }

    @Override
    public void back() {
        // Asks for confirmation. A dialog result of 0 finishes the screen; any other result does
        // nothing.
        MessageNativeDialogPopupFragment.newInstance(mContext.getString(R.string.msg_are_u_wanna_delete_draft), false)
                .setOnActionListener(result -> {
                    if (result == 0) {
                        listener.onFinish();
                    }
                }).show(mContext.getFragmentManager(), null);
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
     * Pausing the engine first clears isPlaying. When the player starts again from 0, onPlaying
     * calls playAudio, which seeks the engine back to the start.
     */
    @Override
    public void onReset() {
        pauseAudio();
        mPlayer.seekToMillis(0);
        mPlayer.play();
    }

    @Override
    public void onDeleteDraft() {
        // A result of 0 deletes the stored RecordDraft whose id matches mDraft. Any other result
        // returns early.
        MessageNativeDialogPopupFragment.newInstance(mContext.getString(R.string.msg_remove_draft), true)
                .setOnActionListener(result -> {
                    if (result != 0) {
                        return;
                    }
                    RealmUtils.deleteRealmObject(RealmUtils.where(RecordDraft.class).equalTo("id", Long.valueOf(mDraft.getId())).findFirst());
                }).show(mContext.getFragmentManager(), null);
    }

    @Override
    public void onUpload() {
        // Once converted, mVocalPath already names the MP3, so the upload skips conversion.
        if (isRendered) {
            uploadRecord(this.mVocalPath);
        } else {
            listener.showProgressbar(mContext.getString(R.string.prg_converting));
            // The MP3 path replaces ".wav" in the vocal path, so "take.wav" becomes "take.mp3".
            // The result arrives through onAudioPathListener.
            AudioUtils.convertAudioToMp3(mVocalPath, mVocalPath.replace(".wav", ".mp3"), mRecord.getRecord_duration(), onAudioPathListener);
        }
    }

    @Override
    public void initYouTube(YouTubePlayer player) {
        this.mPlayer = player;
        // cueVideo loads the video without playing it. Playback is started from onLoaded.
        this.mPlayer.cueVideo(mRecord.getYoutubeID());
        this.mPlayer.setFullscreen(false);
        // The chromeless style removes the player's own controls, so play and seek go through this
        // presenter's seek bars and buttons.
        this.mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        mPlayer.setPlaybackEventListener(playbackEventListener);
        mPlayer.setPlayerStateChangeListener(playerStateChangeListener);
    }

    @Override
    public void setSeekBarControl(SeekBar play, SeekBar vocal, SeekBar beat) {
        play.setOnSeekBarChangeListener(this);
        vocal.setOnSeekBarChangeListener(this);
        beat.setOnSeekBarChangeListener(this);
    }

    @Override
    public void upperViewClicked() {
        listener.hideContentList(mMoveOutFromBottomAnimation, mMoveVolumeOutFromBottomAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLoginPopupFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every vocal-bar change is remembered. When the engine is ready it is applied at once,
        // and the beat volume is set to 0.
        if (seekBar.getId() == R.id.sbVocalVolume) {
            mVocalVolume = progress;
        }
        if (seekBar.getId() == R.id.sbVocalVolume && isMediaEngineReady) {
            mMediaEngine.setVolumeVocal(progress);
            mMediaEngine.setVolumeBeat(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates while the thumb is dragged, so the loop does not move it under
        // the user's finger.
        if (seekBar.getId() == R.id.sbPlayTime) {
            mHandle.removeCallbacks(updateTimerPlayRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Pauses the video and seeks it to the thumb position, then restarts the progress loop.
        // The loop only keeps running if isPlaying is true when it runs.
        if (seekBar.getId() == R.id.sbPlayTime) {
            mPlayer.pause();
            mPlayer.seekToMillis(seekBar.getProgress());
            mHandle.post(updateTimerPlayRunnable);
        }
    }

    /**
     * Reached after a successful login. It always converts the current vocal path to MP3 and
     * continues through onAudioPathListener.
     */
    private void uploadFile(String currentAudio) {
        listener.onShowProgressbar(mContext.getString(R.string.prg_converting));
        String mp3Path = currentAudio.replace(".wav", ".mp3");
        AudioUtils.convertAudioToMp3(currentAudio, mp3Path, mRecord.getRecord_duration(), onAudioPathListener);
    }

    /**
     * Stores the chosen effect on the record and the MP3 path on the draft, and saves the draft to
     * Realm before the network upload.
     */
    private void uploadRecord(String mp3Path) {
        listener.onShowProgressbar(mContext.getString(R.string.prg_uploading_record));
        mRecord.setRecord_preset(mCurrentEffect);
        mDraft.setRecord_vocal_audio(mp3Path);
        RealmUtils.copyToRealmOrUpdate(mDraft);
        DownloadManager.newInstance()
                .uploadRecord(mRecord, mp3Path, null, new OnResponseListener<DataResponse<String>>() {
                    @Override
                    public void onSuccess(DataResponse<String> response) {
                        // Both callbacks return early when the activity reports it is detached, so
                        // no dialog is shown on a finished screen.
                        if (mContext.isDetach()) {
                            return;
                        }
                        listener.onHideProgressbar();
                        PopupNativeMessageOKDialogFragment
                                .newInstance(mContext.getString(R.string.msg_upload_record_success))
                                .setOnActionListener(onRecordUpdateSuccess)
                                .show(mContext.getFragmentManager(), null);
                    }

                    @Override
                    public void onFail(String message) {
                        if (mContext.isDetach()) {
                            return;
                        }
                        listener.onHideProgressbar();
                        MessageNativeDialogPopupFragment.newInstance(mContext.getString(R.string.msg_upload_record_fail), true)
                                .setOnActionListener(onRecordUpdateFail)
                                .show(mContext.getFragmentManager(), null);

                    }
                });
    }

    /**
     * The login popup reports 0 for failure and -1 for success. Other results are ignored.
     */
    private OnActionListener onLoginListener = result -> {
        if (mContext.isDetach()) {
            return;
        }
        switch (result) {
            case 0:
                // Login failed
                listener.ToastLocal(R.string.msg_login_fail);
                break;
            case -1:
                // Login succeeded
                uploadFile(mVocalPath);
                break;
        }
    };

    /**
     * Selecting an effect updates the adapter highlight, the current effect, the draft's preset id
     * and the engine preset.
     */
    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = effect -> {
        mEffectEntriesAdapter.setChoose(effect.getId());
        mCurrentEffect = effect;
        mDraft.setRecordPreset(effect.getId());
        // The Preset is looked up by the entry's position, which relies on both lists being built
        // in the same order.
        mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(effect)));
    };

    /**
     * One listener serves both the slide-in and slide-out effect panel animations. The end state
     * depends on which animation finished: slide-in keeps both containers visible, slide-out hides
     * them.
     */
    private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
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
     * Does the same for the volume panel, using the two volume animations to pick the end state.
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
     * Turns the YouTube player's events into engine actions, so the vocal follows the video's
     * play, pause, stop and buffering.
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
            // Buffering pauses the vocal. When buffering ends, playback restarts, seeked to the
            // player's current time.
            if (isBuffering) {
                pauseAudio();
            } else {
                playAudio();
            }
        }

        @Override
        public void onSeekTo(int i) {
            // Any seek resumes the video, and the onPlaying event that follows resyncs the engine.
            mPlayer.play();
        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {
            // onAdStarted sets both flags. An onLoaded that arrives while flagAd is set therefore
            // skips playback and just clears flagAd, and the next onLoaded starts the video. The
            // engine build happens only on the first such start.
            if (!flagAd && flagStarter) {
                if (isFirstTime) {
                    initSuperpoweredTech();
                    isFirstTime = false;
                }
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
            Log.e("onError", errorReason.toString());
        }
    };

    /**
     * Conversion callbacks. On success the MP3 path replaces mVocalPath, and isRendered stops
     * later uploads from converting again. On failure a dialog is shown, and closing it finishes
     * the screen.
     */
    private AudioUtils.OnAudioConvertListener onAudioPathListener = new AudioUtils.OnAudioConvertListener() {
        @Override
        public void onSuccess(String filePath) {
            isRendered = true;
            mVocalPath = filePath;
            uploadRecord(filePath);
        }

        @Override
        public void onFail(String error) {
            isRendered = false;
            listener.onHideProgressbar();
            PopupNativeMessageOKDialogFragment.newInstance(mContext.getString(R.string.msg_convert_record_fail))
                    .setOnActionListener(result -> listener.onFinish())
                    .show(mContext.getFragmentManager(), null);
        }

        @Override
        public void onProgress(double progress) {
            // Shows the percentage without decimals, so 42.7 is shown as 42%.
            listener.onShowProgressbar(mContext.getString(R.string.prg_converting) + " " + (int) progress + "%");
        }
    };

    private OnActionListener onUploadListener = result -> {

    };

    private OnActionListener onRecordUpdateSuccess = result -> {
        // Closing the success dialog finishes the screen.
        listener.onFinish();
    };

    private OnActionListener onRecordUpdateFail = result -> {
        // A result of 0 from the failure dialog retries the upload with the current vocal path.
        // Any other result leaves the screen open.
        if (result == 0) {
            uploadRecord(mVocalPath);
        }
    };
}
