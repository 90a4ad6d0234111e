/*
 * Callback interface reporting only whether a request succeeded or failed, with no payload.
 */
package welnera.musictv.request_volley_backup.callbacks;

public interface IOnRequest {
    void onSuccess();

    void onFailed();
}
