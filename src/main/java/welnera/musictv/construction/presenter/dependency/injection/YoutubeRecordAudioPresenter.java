/*
 * Presenter contract for recording audio over a YouTube video, with play, pause, resume and record
 * controls.
 */
package welnera.musictv.construction.presenter.dependency.injection;

import welnera.musictv.construction.presenter.YoutubeRecordAudioPresenterImpl;

public interface YoutubeRecordAudioPresenter extends BasePresenter {
    /**
     * Returns the concrete implementation type, so calls can be chained.
     */
    YoutubeRecordAudioPresenterImpl enableRecord(boolean enable);

    void play();
    void enablePlayBack();

    void hideContentContainer();

    void finish();

    void showAudioPreset();

    void pause();
    void resume();

    void startRecord();

    void record();
}
