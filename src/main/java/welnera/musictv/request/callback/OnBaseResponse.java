/*
 * Callback base carrying only a failure path, reported as a text message.
 */
package welnera.musictv.request.callback;

public interface OnBaseResponse {
    void onFail(String msg);
}
