/*
 * Account callback that adds a separate outcome for when no matching user exists.
 */
package welnera.musictv.request_volley_backup.callbacks;

public interface OnLoginResultCallBack extends OnAccountResultCallBack {
    void onUserNotFound();
}
