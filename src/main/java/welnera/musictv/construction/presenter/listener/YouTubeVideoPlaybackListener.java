/*
 * Calls a video playback screen must accept, with the same setup, time, seek, play button,
 * visibility and animation methods as the audio contract plus playVideo, stopVideo and pauseVideo.
 * It extends BaseListener directly rather than the audio interface, so the shared signatures are
 * declared twice and the two contracts can change apart.
 */
package welnera.musictv.construction.presenter.listener;

import android.view.animation.Animation;

import androidx.annotation.DrawableRes;

public interface YouTubeVideoPlaybackListener extends BaseListener {

    void initView(int duration);

    void setSongName(String name);

    void setContentContainerVisibility(int visibility);

    void setContentUpperContainerVisibility(int visibility);

    void setLlVolumeControlVisibility(int visibility);

    void setButtonPlayResource(@DrawableRes int res);

    void setButtonPlayVisibility(int visibility);

    void hideContentList(Animation effectHideAnimation, Animation volumeHideAnimation);

    void showVolume(Animation animation);

    void showEffect(Animation animation);

    void setSeekBarProgress(int seekBarProgress);

    void setTime(String time);

    void clearContentContainerAnimation();

    void clearLlVolumeAnimation();

    void playVideo();

    void stopVideo();

    void pauseVideo();

    void onCompletionListener();

}
