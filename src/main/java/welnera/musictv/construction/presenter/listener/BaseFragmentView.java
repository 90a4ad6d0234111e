/*
 * Package-private contract for showing short or long toasts, by text or string resource, and
 * showing or hiding a progress indicator; BaseDialogFragment has public methods with the same
 * signatures.
 */
package welnera.musictv.construction.presenter.listener;

import androidx.annotation.StringRes;

interface BaseFragmentView {

    void ToastLocal(String msg);

    void ToastLocal(@StringRes int id);

    void ToastLocalLong(String msg);

    void ToastLocalLong(@StringRes int id);

    void showProgressbar(@StringRes int id);

    void showProgressbar(String msg);

    void hideProgressbar();
}
