package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.profile.AboutDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dialog.profile.WebDialogFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** H1 to H6: the account hub and what it opens. */
public class AccountTest extends AppTestBase {

    @Test
    public void hubShowsTheAccountAndItsEntriesForAGuestThenASignedInUser() {
        MainActivity main = startApp();
        ProfileFragment hub = openHub(main);
        View root = hub.requireView();
        Store.User guest = me();
        waitFor("the summary", () -> texts(root).contains("ID: " + guest.id));
        assertEquals(main.getString(R.string.log_in), this.<TextView>view(root, R.id.btnLogin).getText().toString());
        assertEquals(View.GONE, view(root, R.id.btnGifts).getVisibility());
        tap(view(root, R.id.btnSongBought));
        waitForFragment(main, LoginPopupFragment.class);

        tap(view(root, R.id.btnTutorial));
        assertEquals("http://music.example/huong-dan-su-dung", waitForFragment(hub, WebDialogFragment.class).requireArguments().getString("dialog.url"));
        tap(view(root, R.id.btnAbout));
        assertTrue(texts(waitForFragment(hub, AboutDialogFragment.class).requireView()).contains("0.5.5"));
        tap(view(root, R.id.btnAppSupport));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@music.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tap(view(root, R.id.btnRateApp));
        assertEquals("market://details?id=welnera.musictv",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        tap(view(root, R.id.btnMoreApp));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("play.google.com/store/apps/developer"));

        signIn(main, "h1-fb", "Hana Hub");
        waitFor("the signed-in summary", () -> texts(root).contains("Hana Hub"));
        assertEquals(main.getString(R.string.log_out), this.<TextView>view(root, R.id.btnLogin).getText().toString());
        assertEquals(View.VISIBLE, view(root, R.id.btnGifts).getVisibility());
    }

    // ---- helpers

    private static Store.User me() {
        return backend.findUserByToken(SharedPreferenceHelper.getString("user_token", ""));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, int id) {
        return (T) root.findViewById(id);
    }

    private static ProfileFragment openHub(MainActivity main) {
        main.findViewById(R.id.rlAboveProfile).performClick();
        return waitForFragment(main, ProfileFragment.class);
    }

    /** Waits for a fragment shown by the parent fragment (its child fragment manager). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitForFragment(Fragment parent, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Signs in through the hub's log-in entry and the Facebook stand-in. */
    static void signIn(MainActivity main, String facebookId, String name) {
        System.setProperty("signin.facebook.id", facebookId);
        System.setProperty("signin.name", name);
        try {
            ProfileFragment hub = openHub(main);
            tap(hub.requireView().findViewById(R.id.btnLogin));
            LoginPopupFragment login = waitForFragment(main, LoginPopupFragment.class);
            tap(login.requireView().findViewById(R.id.btnLogin));
            ShadowActivity shadow = shadowOf(main);
            Intent started = shadow.getNextStartedActivity();
            Activity fb = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
            shadow.receiveResult(started, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
            waitFor("sign-in", () -> Application.getInstance().getAccount() != null && !Application.getInstance().getAccount().isGuest());
        } finally {
            System.clearProperty("signin.facebook.id");
            System.clearProperty("signin.name");
        }
    }
}
