package welnera.musictv.construction.presenter.dependency.injection;

/**
 * Lifecycle calls that a screen hands on to its presenter.
 */
public interface BasePresenter {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
