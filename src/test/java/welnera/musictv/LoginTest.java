/*
 * Signs in through the login popup with the Facebook and Google sign-in activities, and signs out
 * again. Each step is checked against the user token in shared preferences and the backend's
 * users. signIn sets a system property that picks the identity the sign-in activity returns, with
 * an empty value meaning a cancel. It then builds that activity from the intent the app started
 * and hands its result back to the main screen. Logging out goes through the splash screen and
 * ends with the same guest token as before. Signing in again with a known identity reuses its
 * backend user instead of adding one.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.profile.EditProfileDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** Log in through LoginPopupFragment with the sign-in stand-ins, and log out. */
public class LoginTest extends AppTestBase {

    @Test
    public void facebookLogInMakesAnAccountLogOutMakesAGuestAndTheSameIdentityFindsItAgain() {
        MainActivity main = startApp();
        String guestToken = token();
        ProfileFragment profile = openProfileTab(main);
        // nanoTime keeps the Facebook id unique, so the first sign-in makes a new backend user.
        String id = "fb-" + System.nanoTime();
        signIn(main, profile, R.id.btnLogin, FacebookActivity.class, "signin.facebook.id", id);
        waitFor("the Facebook account", () -> !token().equals(guestToken));
        Store.User user = backend.findUserByToken(token());
        assertEquals(id, user.facebookId);
        assertEquals("Ann Lee", user.name);
        assertEquals(user.id, Application.getInstance().getAccount().getUser_id());
        // The login type and account id the app stored must match the backend user that owns the
        // token.
        assertEquals("facebook_sign", SharedPreferenceHelper.getString("type_login", ""));
        assertTrue(texts(profile.requireView()).contains("Ann Lee"));
        assertEquals(main.getString(R.string.log_out), button(profile).getText().toString());

        // Logging out clears the token and restarts at the splash screen, which must end on the
        // main screen with the earlier guest token.
        tap(button(profile));
        assertEquals("", token());
        SplashActivity splash = follow(main, SplashActivity.class).get();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        main = follow(splash, MainActivity.class).get();
        assertEquals(guestToken, token());
        assertTrue(Application.getInstance().isGuess());

        profile = openProfileTab(main);
        // An unchanged user count after the second sign-in shows the known Facebook id was matched
        // to the existing account and no user was added.
        int users = backend.users().size();
        signIn(main, profile, R.id.btnLogin, FacebookActivity.class, "signin.facebook.id", id);
        waitFor("the known Facebook account", () -> !token().equals(guestToken));
        assertEquals(user.id, backend.findUserByToken(token()).id);
        assertEquals(users, backend.users().size());
    }

    @Test
    public void googleLogInForANewAndAKnownIdentityAndCancelledSignInsLeaveTheGuest() {
        MainActivity main = startApp();
        String guestToken = token();
        ProfileFragment profile = openProfileTab(main);
        // An empty identity cancels the sign-in, so neither cancelled sign-in changes the guest
        // token or the button's text.
        signIn(main, profile, R.id.btnLogin, FacebookActivity.class, "signin.facebook.id", "");
        signIn(main, profile, R.id.tvGoogle, SignInHubActivity.class, "signin.email", "");
        assertEquals(guestToken, token());
        assertTrue(Application.getInstance().isGuess());
        assertEquals(main.getString(R.string.log_in), button(profile).getText().toString());

        String email = "new" + System.nanoTime() + "@example.com";
        signIn(main, profile, R.id.tvGoogle, SignInHubActivity.class, "signin.email", email);
        waitFor("the Google account", () -> !token().equals(guestToken));
        assertEquals(email, backend.findUserByToken(token()).email);
        // A Google sign-in also stores the mail as the username.
        assertEquals(email, SharedPreferenceHelper.getString("username", ""));
        assertEquals(main.getString(R.string.log_out), button(profile).getText().toString());

        // a known identity: a seeded user's mail signs in to that user
        String before = token();
        signIn(main, profile, R.id.tvGoogle, SignInHubActivity.class, "signin.email", "linh@example.com");
        waitFor("the known Google account", () -> !token().equals(before));
        assertEquals("Linh Tran", backend.findUserByToken(token()).name);
        assertTrue(texts(profile.requireView()).contains("Linh Tran"));
        assertFalse(Application.getInstance().isGuess());
        // signed in, the profile's edit entry opens the edit dialog
        tap(profile.requireView().findViewById(R.id.btnEditProfile));
        // closed again as a user does: the dialog keeps a process-wide "showing" flag until then
        tap(waitForFragment(main, EditProfileDialogFragment.class).requireView().findViewById(R.id.ivBack));
    }

    private static String token() {
        // Returns an empty string when no token is stored, as after a log-out.
        return SharedPreferenceHelper.getString("user_token", "");
    }

    private static TextView button(ProfileFragment profile) {
        return profile.requireView().findViewById(R.id.btnLogin);
    }

    private static ProfileFragment openProfileTab(MainActivity main) {
        main.findViewById(R.id.rlAboveProfile).performClick();
        return waitForFragment(main, ProfileFragment.class);
    }

    /**
     * Opens the login popup from the profile tab's log-in entry (signed in: from a login request), presses the given sign-in button
     * and hands the stand-in sign-in screen's result back to the app, for the identity given in
     * the property (empty: the user cancels).
     */
    private static void signIn(MainActivity main, ProfileFragment profile, int button,
                               Class<? extends Activity> screen, String property, String identity) {
        System.setProperty(property, identity);
        System.setProperty("signin.name", "Ann Lee");
        // A guest's profile button opens the popup, but a signed-in user's button would log out,
        // so a login request is sent instead.
        if (Application.getInstance().isGuess()) tap(button(profile));
        else BuumBroadcastReceiver.requestLogin(main);
        LoginPopupFragment popup = waitForFragment(main, LoginPopupFragment.class);
        popup.requireView().findViewById(button).performClick();
        // The sign-in button starts its activity for a result; getNextStartedActivity also takes
        // that start off the plain started-activity queue, so later checks on that queue don't see
        // it.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Built from the app's own intent, the activity reads the property and sets its result;
        // receiveResult then passes that code and data to the main screen as an activity result.
        Activity signIn = Robolectric.buildActivity(screen, started.intent).create().get();
        shadowOf(main).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clearing the identity property keeps it out of the next sign-in or test.
        System.clearProperty(property);
    }
}
