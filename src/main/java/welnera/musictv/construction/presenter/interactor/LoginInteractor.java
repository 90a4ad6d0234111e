/*
 * Login operations for Facebook, Google and phone accounts. The caller must route activity results
 * back through processGoogleResponse and facebookActivityResult for the Google and Facebook flows
 * to finish.
 */
package welnera.musictv.construction.presenter.interactor;

import android.content.Intent;

import welnera.musictv.construction.presenter.interactor.impl.LoginInteractorImpl;
import welnera.musictv.construction.presenter.interactor.listener.OnObjectListener;
import welnera.musictv.construction.presenter.interactor.listener.StatusListener;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.callback.OnResponseListener;

public interface LoginInteractor {
    /**
     * Facebook outcomes reach the caller through this listener, not through return values.
     */
    void setOnFacebookEventListener(LoginInteractorImpl.FacebookEventListener onFacebookEventListener);

    void loginFacebook();

    void facebookLogout();

    void autoFacebookLogin();

    void loginByPhone(Account account, OnResponseListener<Account> onResponseListener);

    void loginByGoogle(Account account, OnResponseListener<Account> onResponseListener);

    void loginByFacebook(Account account, OnResponseListener<Account> onResponseListener);

    void signInGoogle();

    void signOut(StatusListener statusListener);

    /**
     * The listener receives the backend account, or null on any failure.
     */
    void processGoogleResponse(Intent data, OnObjectListener<Account> onObjectListener);

    /**
     * Hands the result of the Facebook login activity back to the Facebook SDK.
     */
    void facebookActivityResult(int request, int result, Intent data);
}
