/*
 * Callback contract reporting either a created profile Account or a cancellation.
 */
package welnera.musictv.fragment.callback;

import welnera.musictv.model.user.Account;

public interface OnCreateProfile {
    void onCreateProfile(Account account);

    void onCancel();
}
