/*
 * Presenter contract for video playback alongside a YouTube player, with the same editing actions
 * as audio playback.
 */
package welnera.musictv.construction.presenter.dependency.injection;

import android.widget.SeekBar;

import com.google.android.youtube.player.YouTubePlayer;

import welnera.musictv.view.player.dual.VideoSingleViewNative;

public interface YouTubeVideoPlaybackPresenter extends BasePresenter {
    void back();

    void onVolume();

    void onEffectChoose();

    void onOption();

    void onReset();

    void onDeleteDraft();

    void onUpload();

    /**
     * Seek bars are taken in the order play, beat, vocal.
     */
    void setSeekBarControl(SeekBar play, SeekBar beat, SeekBar vocal);

    void play();

    void initYouTube(YouTubePlayer mPlayer);

    void upperViewClicked();
    /**
     * Returns the presenter so setup calls can be chained.
     */
    YouTubeVideoPlaybackPresenter initVideo(VideoSingleViewNative videoView, YouTubePlayer mPlayer);
}
