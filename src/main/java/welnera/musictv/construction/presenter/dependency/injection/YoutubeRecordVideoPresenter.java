/*
 * Presenter contract for recording video over a YouTube video, with recording, playback and preset
 * controls.
 */
package welnera.musictv.construction.presenter.dependency.injection;

import android.view.SurfaceHolder;

import com.google.android.youtube.player.YouTubePlayer;

public interface YoutubeRecordVideoPresenter extends BasePresenter {
    void finish();

    void hideContentContainer();

    void showAudioPreset();

    void startRecord();

    void record();

    void pause();
    void resume();
    void play();
    void enablePlayBack();

    /**
     * Both setters return the presenter so calls can be chained.
     */
    YoutubeRecordVideoPresenter enableRecord(boolean enable);
    YoutubeRecordVideoPresenter initYoutube(YouTubePlayer mPlayer);

    /**
     * These two methods take the parameters of SurfaceHolder.Callback, so a surface view's
     * callbacks can be forwarded to them.
     */
    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);
    void surfaceDestroyed(SurfaceHolder holder);
}
