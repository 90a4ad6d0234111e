/*
 * Runs the startup chain that leads to the main screen. onStart fetches categories, and either
 * result starts login, with an empty list on failure. Login uses a stored token or creates a
 * device account, and mCreatingDeviceAccount decides whether a failed login falls back to a device
 * account or shows a failure dialog. After login, a survey check may show a survey dialog. Then
 * the effect list is cached in Realm and the following list and gifts are fetched, each step
 * continuing even when its request fails. Finally MainActivity opens with any notification data
 * from the intent, and this screen finishes. Several listeners stop early when isDetach reports
 * the screen detached.
 */
package welnera.musictv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.survey.SurveyDialogFragment;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.model.notification.AdditionalData;
import welnera.musictv.model.song.Category;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Survey;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.ApplicationRequest;
import welnera.musictv.request.GiftRequest;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class SplashActivity extends BaseActivity {

    public static final String TAG = "app.debug";

    /**
     * The three request objects are created in onCreate, which the lifecycle runs before onStart
     * uses mSongRequest.
     */
    private UserRequest mUserRequest;
    private SongRequest mSongRequest;
    private GiftRequest mGiftRequest;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * A failed category fetch still continues with an empty list, so login is never blocked by it.
     */
    private OnResponseListener<List<Category>> mSongRequestListener = new OnResponseListener<List<Category>>() {
        @Override
        public void onSuccess(List<Category> categories) {
            if (isDetach()) return;
            startLogin(categories);
        }

        @Override
        public void onFail(String msg) {
            if (isDetach()) return;
            startLogin(new ArrayList<>());
        }
    };

    /**
     * The following-list result is not used; gifts are fetched whether it succeeds or fails.
     */
    private OnResponseListener<String> onFollowingListListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String result) {
            if (isDetach()) return;
            mGiftRequest.getGifts(onGiftsResponseListener);
        }

        @Override
        public void onFail(String msg) {
            if (isDetach()) return;
            mGiftRequest.getGifts(onGiftsResponseListener);
        }
    };

    /**
     * The gift list is not used here; either outcome goes on to the main screen.
     */
    private OnResponseListener<List<UserGift.Gift>> onGiftsResponseListener = new OnResponseListener<List<UserGift.Gift>>() {
        @Override
        public void onSuccess(List<UserGift.Gift> result) {
            if (isDetach()) return;
            goMainActivity();
        }

        @Override
        public void onFail(String msg) {
            if (isDetach()) return;
            goMainActivity();
        }
    };

    /**
     * A failed login with a stored token falls back to creating a device account; a failed device
     * account shows the failure dialog.
     */
    private OnResponseListener<Account> onResponseListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account response) {
            loginSuccessProcess();
        }

        @Override
        public void onFail(String msg) {
            if (mCreatingDeviceAccount) {
                appFail();
            } else {
                createDeviceAccount();
            }
        }
    };

    /**
     * Set true by createDeviceAccount and false by loginToRecentAccount. Example: a token login
     * fails with the flag false, so a device account is tried; if that fails with the flag true,
     * the failure dialog appears, so there is at most one fallback per attempt.
     */
    private boolean mCreatingDeviceAccount;

    /**
     * Any action from the survey dialog continues the chain with the effect list.
     */
    private OnActionListener onSurveyListener = action -> {
        if (isDetach()) return;
        getEffectList();
    };

    // Action 0 retries the login, any other action closes the app
    private OnActionListener onAppFailActionListener = action -> {
        if (action == 0) {
            login();
        } else {
            finish();
            System.gc();
            System.exit(0);
        }
    };

    public static void start(Context context, AdditionalData additionalData) {
        Intent intent = new Intent(context, SplashActivity.class);
        // additionalData may be null; the extra is then present but holds null.
        intent.putExtra("data", additionalData);
        // NEW_TASK with CLEAR_TASK clears the existing task first, so the splash starts a fresh
        // task and nothing from before stays behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: SplashActivity");
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        mUserRequest = UserRequest.newInstance();
        mSongRequest = SongRequest.newInstance();
        mGiftRequest = GiftRequest.newInstance();
        Utils.printKeyHash(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the whole chain starts again if
        // the screen is left and shown again before it finishes.
        mSongRequest.getCategories(mSongRequestListener);
    }

    private void startLogin(List<Category> categories) {
        login();
        Application.getInstance().setCategories(categories);
    }

    private void login() {
        // An empty default means no token has been saved, which leads to a new device account.
        String token = SharedPreferenceHelper.getString("user_token", "");
        if (token.equals("")) {
            createDeviceAccount();
        } else {
            loginToRecentAccount();
        }
        Log.d(TAG, "onLogin: SplashActivity");
    }

    private void createDeviceAccount() {
        mCreatingDeviceAccount = true;
        mUserRequest.createDeviceAccount(Application.getInstance().genDeviceID(), onResponseListener);
    }

    private void loginToRecentAccount() {
        mCreatingDeviceAccount = false;
        mUserRequest.login(onResponseListener);
    }

    private void goMainActivity() {
        try {
            // Missing extras or a missing data entry throw here, and the catch then starts the
            // main screen with null data.
            AdditionalData data = getIntent().getExtras().getParcelable("data");
            MainActivity.start(this, data);
        } catch (Exception e) {
            MainActivity.start(this, null);
        }
        // Finishing removes the splash from the back stack so Back does not return to it.
        finish();
    }

    private void getEffectList() {
        ApplicationRequest.newInstance().getEffectList(new OnResponseListener<List<EffectVideo>>() {
            @Override
            public void onSuccess(List<EffectVideo> result) {
                // The effects are stored in Realm before the chain moves on; a failed fetch skips
                // storing and still continues.
                RealmUtils.copyToRealmOrUpdateList(result);
                getFollowing();
            }

            @Override
            public void onFail(String msg) {
                getFollowing();
            }
        });
    }

    private void getFollowing() {
        mUserRequest.getUserFollowingList(onFollowingListListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The phone permission request creates a device account whatever the grant results are.
            case PermissionsUtils.PHONE_REQUEST_CODE:
                createDeviceAccount();
                break;
        }
    }

    private void loginSuccessProcess() {
        // A successful survey fetch goes straight on to the effect list; a failure first shows the
        // survey dialog, whose action continues through onSurveyListener.
        mUserRequest.getSurvey(new OnResponseListener<Survey>() {
            @Override
            public void onSuccess(Survey response) {
                getEffectList();
            }

            @Override
            public void onFail(String msg) {
                SurveyDialogFragment.newInstance().setOnActionListener(onSurveyListener).show(getSupportFragmentManager(), null);
            }
        });
    }

    private void appFail() {
        MessageDialogPopupFragment.newInstance(getString(R.string.msg_app_start_fail), false).setOnActionListener(onAppFailActionListener).show(getSupportFragmentManager(), null);
    }

}
