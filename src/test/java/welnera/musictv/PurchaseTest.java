/*
 * Tests the paths that cost gems: the sing button on the song list, buying a song, charging gems
 * and taking VIP. A guest is sent to log in, a free song opens PrepareActivity at once, and a paid
 * song opens the buy dialog. That dialog asks for a top-up while gems fall short and opens the
 * charge dialog if confirmed. After gems are added on the backend, a second buy goes through. The
 * helpers turn the app's stored device account into a full account and relaunch through
 * SplashActivity, so later steps run as a signed-in user.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welnera.musictv.SongsTest.click;
import static welnera.musictv.SongsTest.count;
import static welnera.musictv.SongsTest.page;
import static welnera.musictv.SongsTest.row;
import static welnera.musictv.SongsTest.rowOf;
import static welnera.musictv.SongsTest.songId;
import static welnera.musictv.SongsTest.token;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dialog.sing.BuySongDialogFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;

/** The sing gate, gems, songs and VIP against the unpaid billing stand-in. */
public class PurchaseTest extends AppTestBase {

    @Test
    public void theSingGateSendsAGuestToLogInAFreeSongOnAndAPaidOneToTheBuyDialog() {
        // Started fresh, the app runs as a guest, so this first tap must raise the login popup.
        RecyclerView hot = page(startApp(), 0);
        waitFor("hot songs", () -> count(hot) > 0);
        sing(hot, "Morning Light");
        assertTrue(((MainActivity) hot.getContext()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LoginPopupFragment && f.isAdded()));

        MainActivity main = asFullAccount();
        Store.User me = backend.findUserByToken(token());
        RecyclerView list = page(main, 0);
        waitFor("hot songs", () -> count(list) > 0);
        sing(list, "Morning Light");
        assertStarted(main, PrepareActivity.class);

        // The row shows the buy label before the tap, marking the song as paid while it is still
        // unbought.
        assertTrue(texts(row(list, rowOf(list, "Thunder Road"))).contains(main.getString(R.string.btn_buy)));
        sing(list, "Thunder Road");
        BuySongDialogFragment buy = waitForFragment(main, BuySongDialogFragment.class);
        // The paid song starts no activity until it is bought.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(buy.requireView().findViewById(R.id.btnBuySong));
        MessageDialogPopupFragment topUp = waitForFragment(buy.getChildFragmentManager(), MessageDialogPopupFragment.class);
        // Falling short of gems opens the top-up prompt without recording any purchase.
        assertFalse(me.boughtSongs.contains(songId("Thunder Road")));
        click(topUp.requireView().findViewById(R.id.btnOK));
        waitForFragment(buy.getChildFragmentManager(), ChargeDialogFragment.class);

        // The 30 gems go straight onto the backend user, leaving the app to read the new balance
        // when it buys again.
        backend.addGems(me.id, 30);
        click(buy.requireView().findViewById(R.id.btnBuySong));
        PopupMessageOKDialogFragment bought = waitForFragment(main, PopupMessageOKDialogFragment.class);
        assertTrue(me.boughtSongs.contains(songId("Thunder Road")));
        // The balance is expected to be exactly zero after the purchase.
        assertEquals(0, me.coin);
        click(bought.requireView().findViewById(R.id.btnOK));
        // Only the OK on the success message opens the gate, so the wait starts after that click.
        waitFor("the gate to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarted(main, PrepareActivity.class);
    }

    @Test
    public void gemsAndVipMeetTheUnpaidBillingAnswer() {
        MainActivity main = signedIn();
        Store.User me = backend.findUserByToken(token());
        ProfileFragment profile = null;
        // Keeps the last ProfileFragment in the manager's list, the profile tab of the signed-in
        // main screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ProfileFragment) profile = (ProfileFragment) f;
        click(profile.requireView().findViewById(R.id.btnChargeGems));
        ChargeDialogFragment charge = waitForFragment(profile.getChildFragmentManager(), ChargeDialogFragment.class);
        RecyclerView gems = charge.requireView().findViewById(R.id.rcData);
        // The list must hold exactly three gem packages, the first showing 50.
        waitFor("the gem packages", () -> count(gems) == 3);
        assertTrue(texts(row(gems, 0)).contains("50"));
        click(row(gems, 0).findViewById(R.id.btnCharge));
        // The charge fails with the generic error toast, and the balance stays at 0.
        assertEquals(main.getString(R.string.tl_something_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.coin);

        click(profile.requireView().findViewById(R.id.btnUpdateVIP));
        // VIP uses the same buy dialog class, with its VIP container shown.
        BuySongDialogFragment vip = waitForFragment(profile.getChildFragmentManager(), BuySongDialogFragment.class);
        View offer = vip.requireView().findViewById(R.id.vipContainer);
        waitFor("the VIP offer", () -> offer.getVisibility() == View.VISIBLE);
        click(vip.requireView().findViewById(R.id.btnSubcribe));
        click(vip.requireView().findViewById(R.id.btnTryToActiveVIP));
        // Subscribing, then trying to activate, ends with the no-VIP toast, and the backend user
        // stays non-VIP.
        assertEquals(main.getString(R.string.you_havent_vip), ShadowToast.getTextOfLatestToast());
        assertFalse(me.vip);
    }

    /** A device account the server has since made a full account; the app signs in with its stored token. */
    public static MainActivity signedIn() {
        startApp();
        return asFullAccount();
    }

    static MainActivity asFullAccount() {
        // Clears the guest flag on the backend user tied to the stored token, then relaunches so
        // the app reads the account afresh.
        backend.findUserByToken(token()).guest = false;
        SplashActivity splash = launch().get();
        // The splash only records the next activity, so the main screen is started by hand once it
        // is requested.
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class).get();
        // Idling lets the main screen's first requests and fragment commits finish before the
        // caller uses it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static void sing(RecyclerView list, String song) {
        click(row(list, rowOf(list, song)).findViewById(R.id.btnSingNow));
    }

    /**
     * Waits for the next started activity and checks its class. peekNextStartedActivity leaves the
     * intent queued, while getNextStartedActivity takes it, so a later call sees the following
     * start.
     */
    static void assertStarted(android.app.Activity from, Class<?> type) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }
}
