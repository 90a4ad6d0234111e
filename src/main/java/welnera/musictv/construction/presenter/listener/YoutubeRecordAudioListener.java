/*
 * Calls a recording screen must accept: start and pause of recording, playback button state and
 * visibility, showing or hiding the effect list through a RecordEntryAdapter, and elapsed time as
 * an int.
 */
package welnera.musictv.construction.presenter.listener;

import android.view.animation.Animation;

import welnera.musictv.adapter.RecordEntryAdapter;

public interface YoutubeRecordAudioListener extends BaseListener {

    void showEffect(boolean visible);

    void onStartRecord();

    void onPauseRecord();

    void setPlaybackButton(boolean playback);

    void onPlaybackButtonVisibility(int visibility);

    void hideContainerContent(Animation anim);

    void showHideEffect(RecordEntryAdapter recordEntryAdapter, Animation anim);

    void onUpdateTime(int currentTime);
}
