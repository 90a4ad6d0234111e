/*
 * Extends the audio recording contract for video: an effect list given with its layout manager, a
 * downloaded effect path and its label visibility, a failure notice and adding the camera preview.
 * It also redeclares ToastLocal taking a string resource.
 */
package welnera.musictv.construction.presenter.listener;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import welnera.musictv.adapter.RecordEntryAdapter;

public interface YoutubeRecordVideoListener extends YoutubeRecordAudioListener {

    @Override
    void ToastLocal(@StringRes int id);

    void setContentListEffect(RecordEntryAdapter recordEntryAdapter, LinearLayoutManager linearLayoutManager);

    void setEffectDownloadContent(String contentPath);

    void tvEffectDownloadVisibility(int visibility);

    void recordFail();

    void addCameraToView();
}
