package welnera.musictv;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.onesignal.OneSignal;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import welnera.musictv.activity.BaseActivity;
import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.City;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.model.user.Survey;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.notifications.NotificationOpen;
import welnera.musictv.notifications.NotificationReceiver;
import welnera.musictv.request.base.BackendSetting;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/**
 * The app process: its singleton, the state the screens share (signed-in account, following
 * set, cached categories, gifts, cities, galleries, current song, survey and screens), the Volley
 * queue and the start-up of Realm, OneSignal and the Facebook SDK.
 */
public class Application extends android.app.Application {
    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("###,###,###");
    private static final String TAG = "MusicTV";
    private static final String DEVICE_ID = "device_id";
    private static Application sInstance;

    private RequestQueue mRequestQueue;
    private Account account;
    private Account accountProfile;
    private Set<String> following = new HashSet<>();
    private List<Category> categories = new ArrayList<>();
    private List<UserGift.Gift> gifts = new ArrayList<>();
    private List<Gallery> galleries = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private City editCity;
    private Song currentSong;
    /** Nothing chosen until the survey is loaded or answered. */
    private Survey currentSurvey = new Survey();
    private BaseActivity currentActivity;
    private Activity mainActivity;
    private boolean remote;
    /**
     * Rotation in degrees applied to cropped photos; nothing changes it, so crops stay unrotated.
     */
    private int currentOrentication;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BackendSetting.install();
        // Set first: preferences, requests and models reach the context through getInstance().
        sInstance = this;
        Realm.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpen())
                .setNotificationReceivedHandler(new NotificationReceiver())
                .init();
    }

    // region account

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * The account whose profile is opened.
     */
    public void setAccountProfile(Account accountProfile) {
        this.accountProfile = accountProfile;
    }

    /**
     * True while no account is signed in or the account is a device (guest) account.
     */
    public boolean isGuess() {
        return account == null || account.isGuest();
    }

    /**
     * Keeps the ids of the users the signed-in account follows ("12|34" in list_id).
     */
    public void setFollowing(Account.FollowData followData) {
        following = new HashSet<>();
        if (followData == null || TextUtils.isEmpty(followData.getIds())) return;
        following.addAll(Arrays.asList(followData.getIds().split("\\|")));
    }

    public boolean isFollowing(String userID) {
        return userID != null && following.contains(userID);
    }

    // endregion

    // region cached data

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
    }

    public List<UserGift.Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<UserGift.Gift> gifts) {
        this.gifts = gifts == null ? new ArrayList<>() : gifts;
    }

    public List<Gallery> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<Gallery> galleries) {
        this.galleries = galleries == null ? new ArrayList<>() : galleries;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities == null ? new ArrayList<>() : cities;
    }

    /**
     * The city picked while the profile is being edited, null when none is.
     */
    public City getEditCity() {
        return editCity;
    }

    public void setEditCity(City editCity) {
        this.editCity = editCity;
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(Song currentSong) {
        this.currentSong = currentSong;
    }

    public Survey getCurrentSurvey() {
        return currentSurvey;
    }

    public void setCurrentSurvey(Survey currentSurvey) {
        this.currentSurvey = currentSurvey;
    }

    // endregion

    // region screens

    /**
     * The resumed activity, null while none is.
     */
    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * The main screen while it exists, null once it is destroyed.
     */
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * True once the app drives a TV as its remote.
     */
    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public int getCurrentOrentication() {
        return currentOrentication;
    }

    /**
     * A touch on any view of the tree but an EditText hides the soft keyboard.
     */
    public void setupUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i), activity);
            }
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public void showSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Opens this app's page in Google Play, or on the Play web site when no store app is there.
     */
    public void startGooglePlay() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    // endregion

    // region services and devices

    @SuppressWarnings("deprecation")
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The device's ANDROID_ID; without one, a random id made once and kept in the preferences.
     */
    public String genDeviceID() {
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceID)) return deviceID;
        deviceID = SharedPreferenceHelper.getString(DEVICE_ID, "");
        if (deviceID.isEmpty()) {
            deviceID = UUID.randomUUID().toString().replace("-", "");
            SharedPreferenceHelper.saveString(DEVICE_ID, deviceID);
        }
        return deviceID;
    }

    // endregion

    // region requests

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    // endregion

    // region player

    /**
     * No extension renderers are bundled, so the player uses its own.
     */
    public boolean useExtensionRenderers() {
        return false;
    }

    public DataSource.Factory buildDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultDataSourceFactory(this, listener, buildHttpDataSourceFactory(listener));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(this, TAG), listener);
    }

    // endregion
}
