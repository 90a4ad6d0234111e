/*
 * Callback delivering a resolved Account on success, or a failure message string.
 */
package welnera.musictv.request_volley_backup.callbacks;

import welnera.musictv.model.user.Account;

public interface OnAccountResultCallBack {
    void onSuccess(Account account);

    void onFail(String message);
}
