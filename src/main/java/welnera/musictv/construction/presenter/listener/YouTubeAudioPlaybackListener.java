/*
 * Calls an audio playback screen must accept: setting up for a track duration, the song name, seek
 * progress and time text, the play button icon and visibility, and visibility and animations for
 * the content, upper content and volume areas. onCompletionListener is a plain method here, used
 * to signal that playback ended, not a registered listener.
 */
package welnera.musictv.construction.presenter.listener;

import android.view.animation.Animation;

import androidx.annotation.DrawableRes;

public interface YouTubeAudioPlaybackListener extends BaseListener {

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

    void onCompletionListener();
}
