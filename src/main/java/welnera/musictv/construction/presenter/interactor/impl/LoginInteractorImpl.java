/*
 * Signs users in with Facebook, with Google through Firebase, or with a phone account, then sends
 * the resulting Account to the app backend through UserRequest. The constructor sets up the Google
 * client and Firebase auth, initialises the Facebook SDK, and then registers the Facebook login
 * callback. A Facebook login returns through facebookActivityResult, then the registered callback,
 * then a Graph "me" request, then loginByFacebook, and ends at the FacebookEventListener. A Google
 * login starts an activity with RC_SIGN_IN; its Intent goes to processGoogleResponse, then to
 * Firebase, then to loginByGoogle, and ends at an OnObjectListener that gets null on failure.
 */
package welnera.musictv.construction.presenter.interactor.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Collections;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.construction.presenter.interactor.LoginInteractor;
import welnera.musictv.construction.presenter.interactor.listener.OnObjectListener;
import welnera.musictv.construction.presenter.interactor.listener.StatusListener;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.FacebookUtils;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class LoginInteractorImpl implements LoginInteractor {

    /**
     * Receives the outcome of the Facebook flow. onError carries the permission message, the
     * Facebook error text or the backend error.
     */
    public interface FacebookEventListener {
        void onSuccess(Account account);

        void onCancel();

        void onError(String message);
    }

    /**
     * Must be set before any Facebook result arrives, because every Facebook callback calls it
     * directly.
     */
    FacebookEventListener onFacebookEventListener;

    @Override
    public void setOnFacebookEventListener(FacebookEventListener facebookEventListener) {
        this.onFacebookEventListener = facebookEventListener;
    }

    /**
     * Request code for the Google sign-in activity. The host's onActivityResult sees this code
     * with the Intent to pass to processGoogleResponse.
     */
    public static final int RC_SIGN_IN = 446;
    /**
     * Cast to BaseActivity in loginFacebook, signInGoogle, signOut and firebaseAuthWithGoogle, so
     * it must be a BaseActivity for those calls.
     */
    protected Context context;
    private UserRequest mUserRequest;
    // region Facebook
    private LoginManager mLoginManager;
    private CallbackManager mFacebookCallbackManager;
    private AccessTokenTracker mAccessTokenTracker;
    // endregion
    // region Google
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    // endregion

    public LoginInteractorImpl(Context context) {
        this.context = context;
        mUserRequest = UserRequest.newInstance();
        // SDK initialisation runs before setupFacebook takes LoginManager and registers the
        // callback.
        initGoogleSignIn();
        setupInit();
        setupFacebook();
    }

    @Override
    public void loginFacebook() {
        mAccessTokenTracker.startTracking();
        // Asks only for public_profile; the registered onSuccess checks that this permission was
        // actually granted.
        mLoginManager.logInWithReadPermissions((BaseActivity) context, Collections.singletonList("public_profile"));
    }

    // region Facebook
    private void setupInit() {
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public void facebookLogout() {
        LoginManager.getInstance().logOut();
    }

    private void setupFacebook() {
        mLoginManager = LoginManager.getInstance();
        // This manager passes the activity results fed in by facebookActivityResult to the
        // callback registered below.
        mFacebookCallbackManager = CallbackManager.Factory.create();
        mAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                       AccessToken currentAccessToken) {
            }
        };
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Continues only when public_profile was granted in this login. Otherwise it logs
                // out, so the partial session is dropped, and reports "Error permissions".
                if (loginResult.getRecentlyGrantedPermissions().contains("public_profile")) {
                    requestObjectUser(loginResult.getAccessToken());
                } else {
                    facebookLogout();
                    onFacebookEventListener.onError("Error permissions");
                }
            }

            @Override
            public void onCancel() {
                onFacebookEventListener.onCancel();
            }

            @Override
            public void onError(FacebookException e) {
                onFacebookEventListener.onError(e.toString());
            }
        });
    }

    @Override
    public void autoFacebookLogin() {
        // Reuses a token left over from an earlier session. When there is none it does nothing and
        // no listener event fires.
        if (AccessToken.getCurrentAccessToken() != null) {
            requestObjectUser(AccessToken.getCurrentAccessToken());
        }
    }

    private void requestObjectUser(AccessToken accessToken) {
        // The Graph callback runs asynchronously. A response error goes straight to onError;
        // otherwise the returned fields build an Account.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if (response.getError() != null) {
                onFacebookEventListener.onError(response.getError().toString());
            } else {
                Account account = new Account();
                // optString returns an empty string for a missing key, so a first name of "Ann"
                // with no last name gives "Ann " with a trailing space.
                account.setName(object.optString("first_name") + " " + object.optString("last_name"));
                account.setFacebookID(object.optString("id"));
                // The token is read from AccessToken.getCurrentAccessToken(), not from the
                // accessToken argument.
                account.setToken(AccessToken.getCurrentAccessToken().getToken());
                account.setBirthDate(object.optString("birthday"));
                // The avatar comes from the Facebook ID; loginByFacebook sets it again from the
                // same ID.
                account.setAvatar(FacebookUtils.getFacebookPictureUrlSmall(account.getFacebookID()));
                loginByFacebook(account, new OnResponseListener<Account>() {
                    @Override
                    public void onSuccess(Account object) {
                        onFacebookEventListener.onSuccess(object);
                    }

                    @Override
                    public void onFail(String error) {
                        onFacebookEventListener.onError(error);
                    }
                });
            }
        });
        Bundle bundle = new Bundle();
        // Limits the Graph response to these four fields, which are the ones read in the callback.
        bundle.putString("fields", "first_name,last_name,id,birthday");
        request.setParameters(bundle);
        // Returns immediately; results arrive later through the lambda above.
        request.executeAsync();
    }
    // endregion

    @Override
    public void loginByPhone(Account account, OnResponseListener<Account> onResponseListener) {
        // Passes straight to UserRequest with the caller's listener.
        mUserRequest.loginPhone(account, onResponseListener);
    }

    @Override
    public void loginByGoogle(Account account, OnResponseListener<Account> onResponseListener) {
        // Wraps the caller's listener and forwards success and failure unchanged.
        mUserRequest.loginGoogleAccount(account, new OnResponseListener<Account>() {
            @Override
            public void onSuccess(Account object) {
                onResponseListener.onSuccess(object);
            }

            @Override
            public void onFail(String error) {
                onResponseListener.onFail(error);
            }
        });
    }

    @Override
    public void loginByFacebook(Account account, OnResponseListener<Account> onResponseListener) {
        // Overwrites any avatar with the small picture URL built from the Facebook ID, so callers
        // need not set one.
        account.setAvatar(FacebookUtils.getFacebookPictureUrlSmall(account.getFacebookID()));
        mUserRequest.loginFacebookAccount(account, new OnResponseListener<Account>() {
            @Override
            public void onSuccess(Account object) {
                onResponseListener.onSuccess(object);
            }

            @Override
            public void onFail(String error) {
                onResponseListener.onFail(error);
            }
        });
    }

    @Override
    public void signInGoogle() {
        // The result returns to the activity's onActivityResult under RC_SIGN_IN and must then be
        // given to processGoogleResponse.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((BaseActivity) context).startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void signOut(StatusListener statusListener) {
        // Signs out of Firebase first, then out of the Google client. The listener gets true when
        // the Google sign-out task completes, whatever its outcome.
        mAuth.signOut();
        mGoogleSignInClient.signOut().addOnCompleteListener((BaseActivity) context,
                task -> statusListener.onStatus(true));
    }

    private void initGoogleSignIn() {
        // Requests an ID token for the web client id in the resources, which
        // firebaseAuthWithGoogle needs for the Firebase credential, and also requests the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mAuth = FirebaseAuth.getInstance();
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct, OnObjectListener<Account> objectOnObjectListener) {
        // The credential is built from the Google ID token alone, with no access token.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener((BaseActivity) context, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        Account account = new Account();
                        // A user without a photo URL leaves the avatar null.
                        account.setAvatar(user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null);
                        account.setEmail(user.getEmail());
                        account.setName(user.getDisplayName());
                        loginByGoogle(account, new OnResponseListener<Account>() {
                            @Override
                            public void onSuccess(Account object) {
                                // The login type and username are saved only after backend
                                // success. A Firebase or backend failure reports null and saves
                                // nothing.
                                SharedPreferenceHelper.saveString("type_login", "google_sign");
                                SharedPreferenceHelper.saveString("username", object.getEmail());
                                objectOnObjectListener.onObject(object);
                            }

                            @Override
                            public void onFail(String error) {
                                objectOnObjectListener.onObject(null);
                            }
                        });
                    } else {
                        objectOnObjectListener.onObject(null);
                    }
                });
    }

    @Override
    public void processGoogleResponse(Intent data, OnObjectListener<Account> objectOnObjectListener) {
        // getResult throws ApiException when sign-in failed or was cancelled, and that case is
        // reported as null.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            firebaseAuthWithGoogle(account, objectOnObjectListener);
        } catch (ApiException e) {
            objectOnObjectListener.onObject(null);
        }
    }

    @Override
    public void facebookActivityResult(int request, int result, Intent data) {
        // Must be called from the host's onActivityResult; otherwise the registered Facebook
        // callback never fires.
        mFacebookCallbackManager.onActivityResult(request, result, data);
    }
}
