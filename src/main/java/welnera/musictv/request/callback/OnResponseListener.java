/*
 * Adds a typed success callback to the inherited failure-message callback.
 */
package welnera.musictv.request.callback;

public interface OnResponseListener<T> extends OnBaseResponse {
    void onSuccess(T t);
}
