/*
 * Presenter contract for the login dialog. onCreate binds the dialog and its listener. Phone,
 * Facebook and Google login actions follow, plus handlers that take the activity results from
 * Facebook and Google back into the presenter.
 */
package welnera.musictv.construction.presenter.dependency.injection;

import android.content.Intent;

import welnera.musictv.construction.presenter.listener.LoginDialogFragmentListener;
import welnera.musictv.dialog.BaseDialogFragment;

public interface LoginDialogFragmentPresenter extends BasePresenter {
    void onCreate(BaseDialogFragment dialogFragment, LoginDialogFragmentListener listener);

    void loginPhoneNumber();

    void loginFacebook();

    void loginGoogle();
    void onViewCreated();

    void activeAccountKit(int request);

    void facebookActivityResult(int request, int result, Intent data);

    void processGoogleResponse(Intent data);

    void loginFail();
}
