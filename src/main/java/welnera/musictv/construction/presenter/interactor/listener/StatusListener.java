package welnera.musictv.construction.presenter.interactor.listener;

/**
 * Lắng nghe trạng thái được yêu cầu là
 * Webservice da xu ly xong hay chưa
 */
public interface StatusListener {

    /**
     * Single-result callback; the boolean arrives as isDone.
     */
    void onStatus(boolean isDone);
}
