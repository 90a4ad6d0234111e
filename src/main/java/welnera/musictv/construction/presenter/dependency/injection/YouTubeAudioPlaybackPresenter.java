/*
 * Presenter contract for audio playback against a YouTube player. It covers volume, effect,
 * option, reset, draft deletion and upload actions.
 */
package welnera.musictv.construction.presenter.dependency.injection;

import android.content.Intent;
import android.widget.SeekBar;

import com.google.android.youtube.player.YouTubePlayer;

public interface YouTubeAudioPlaybackPresenter extends BasePresenter {
    void back();

    void onVolume();

    void onEffectChoose();

    void onOption();

    void onReset();

    void onDeleteDraft();

    void onUpload();

    /**
     * Seek bars are taken in the order play, vocal, beat.
     */
    void setSeekBarControl(SeekBar play, SeekBar vocal, SeekBar beat);

    void play();

    void initYouTube(YouTubePlayer mPlayer);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upperViewClicked();
}
