/*
 * Presenter for a login dialog that turns Facebook and Google sign-in results from a
 * LoginInteractor into progress, toast and completion calls on a listener.
 * onCreate(dialogFragment, listener) must run first, because it stores both, builds the interactor
 * from the dialog's context and registers the Facebook event listener on it. A successful sign-in
 * from either provider goes through prepareAccountData, which stores the account on the
 * Application singleton and then calls loginDone. The lifecycle hooks and phone-number login have
 * empty bodies.
 */
package welnera.musictv.construction.presenter;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.construction.presenter.dependency.injection.LoginDialogFragmentPresenter;
import welnera.musictv.construction.presenter.interactor.LoginInteractor;
import welnera.musictv.construction.presenter.interactor.impl.LoginInteractorImpl;
import welnera.musictv.construction.presenter.listener.LoginDialogFragmentListener;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.FacebookUtils;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class LoginDialogFragmentPresenterImpl implements LoginDialogFragmentPresenter {
    private static final String TAG = "LoginDialogFragment";

    private LoginDialogFragmentListener listener;
    private LoginInteractor mLoginInteractor;
    private BaseDialogFragment dialogFragment;
    private Handler mHandler;

    /**
     * Only the Facebook success path records the login type in shared preferences, while the
     * Google path goes straight to prepareAccountData.
     */
    private LoginInteractorImpl.FacebookEventListener onFacebookEventListener = new LoginInteractorImpl.FacebookEventListener() {
        @Override
        public void onSuccess(Account account) {
            SharedPreferenceHelper.saveString("type_login", "facebook_sign");
            prepareAccountData(account);
        }

        @Override
        public void onCancel() {
            // A cancel hides the progress bar without a toast, unlike onError.
            listener.hideProgressbar();
        }

        @Override
        public void onError(String msg) {
            listener.hideProgressbar();
            listener.ToastLocal(R.string.msg_login_fail);
        }
    };

    public LoginDialogFragmentPresenterImpl() {
        Log.d(TAG, "LoginDialogFragmentPresenterImpl: Create");
    }

    @Override
    public void onCreate(BaseDialogFragment dialogFragment, LoginDialogFragmentListener listener) {
        this.dialogFragment = dialogFragment;
        this.listener = listener;
        mLoginInteractor = new LoginInteractorImpl(dialogFragment.getContext());
        mLoginInteractor.setOnFacebookEventListener(onFacebookEventListener);
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void processGoogleResponse(Intent data) {
        // The callback receives null when Google sign-in fails, which hides the progress bar and
        // shows a toast; otherwise the account goes on to prepareAccountData.
        mLoginInteractor.processGoogleResponse(data, account -> {
            if (account == null) {
                listener.hideProgressbar();
                listener.ToastLocal(R.string.toast_login_google_fail);
            } else {
                processAccountGoogle(account);
            }
        });
    }

    @Override
    public void loginFacebook() {
        // The progress bar is shown before the interactor call, and the Facebook listener's
        // onCancel or onError hides it again.
        listener.showProgressbar(dialogFragment.getString(R.string.prg_loginng));
        mLoginInteractor.loginFacebook();
    }

    @Override
    public void loginGoogle() {
        listener.showProgressbar(dialogFragment.getString(R.string.prg_loginng));
        mLoginInteractor.signInGoogle();
    }

    @Override
    public void loginPhoneNumber() {

    }

    @Override
    public void loginFail() {
        listener.hideProgressbar();
    }

    private void processAccountGoogle(Account account) {
        prepareAccountData(account);
    }

    private void prepareAccountData(Account account) {
        // The account is set before loginDone, so the listener can already read it from the
        // Application when it reacts.
        Application.getInstance().setAccount(account);
        listener.loginDone();
    }

    @Override
    public void activeAccountKit(int code) {
        listener.showProgressbar(R.string.prg_phone_auth);
        // mHandler is created here if facebookActivityResult has not created it yet. The
        // host activity must be a BaseActivity for the cast.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Handler() binds to the creating thread's Looper, so phoneLogin runs in a later message
        // on that thread instead of inside this call.
        mHandler.post(() -> FacebookUtils.phoneLogin((BaseActivity) dialogFragment.getActivity(), code));
    }

    @Override
    public void facebookActivityResult(int requestCode, int resultCode, Intent data) {
        mLoginInteractor.facebookActivityResult(requestCode, resultCode, data);
        // Each Facebook result replaces any earlier Handler with a new one, which activeAccountKit
        // then reuses.
        mHandler = new Handler();
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
