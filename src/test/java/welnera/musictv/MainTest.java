/*
 * Checks the main screen: its ViewPager holds five tab fragments and opens on the songs tab, and
 * footer entries switch pages and set up the header. It also checks the AdditionalData extra a
 * push brings. open builds MainActivity with that extra, parsed from JSON by Gson. An inbox extra
 * opens the chat with its user, a follow extra without a record opens no dialog, and a convert
 * extra opens the player, counts a play in the backend and shows the mini player. The player test
 * binds the app to a PlayerService built in the test, and sends OneSignal a convert notification
 * while the screen is in front.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.message.ChatDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.fragment.footer.event.EventFragment;
import welnera.musictv.fragment.footer.home.HomeFragment;
import welnera.musictv.fragment.footer.notification.NotificationFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;
import welnera.musictv.fragment.footer.song.SongsFragment;
import welnera.musictv.model.notification.AdditionalData;

/** The main screen's tabs, header and the routing of its AdditionalData extra. */
public class MainTest extends AppTestBase {

    @Test
    public void fiveTabsOpenOnSongsAndTheFooterAndHeaderSwitchThem() {
        MainActivity main = startApp();
        ViewPager vp = main.findViewById(R.id.vp);
        // The pager starts at index 2, the songs tab, not at the first tab.
        assertEquals(2, vp.getCurrentItem());
        Class<?>[] tabs = {HomeFragment.class, EventFragment.class, SongsFragment.class, NotificationFragment.class, ProfileFragment.class};
        assertEquals(5, vp.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // getItem makes a fresh fragment for each index, so only its class is compared, in the
            // order home, event, songs, notification, profile.
            assertEquals(tabs[i], ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i).getClass());
        }
        View header = main.findViewById(R.id.header);
        assertEquals(View.GONE, header.getVisibility());

        click(main, R.id.rlAboveProfile);
        assertEquals(4, vp.getCurrentItem());
        // onPageSelected hides the header after each tab has set it up: each tab shows its own
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(main.getString(R.string.tt_profile), ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivAddFriend).getVisibility());
        // a guest who edits the profile is asked to log in
        click(main, R.id.ivEditProfile);
        // Dismissing the login popup leaves the screen clear for the footer clicks that follow.
        waitForFragment(main, LoginPopupFragment.class).dismiss();

        click(main, R.id.rlAboveNotification);
        assertEquals(3, vp.getCurrentItem());
        assertEquals(main.getString(R.string.tt_notification), ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ivEditProfile).getVisibility());
        click(main, R.id.rlAboveDiscovery);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivFindNear).getVisibility());
        click(main, R.id.rlHome);
        assertEquals(0, vp.getCurrentItem());
        assertEquals(View.GONE, header.getVisibility());
        click(main, R.id.rlAboveSing);
        assertEquals(2, vp.getCurrentItem());
    }

    @Test
    public void anInboxExtraOpensTheChatAndAnOtherTypeWithoutRecordOpensNothing() {
        startApp();
        String linh = backend.findUserByName("Linh Tran").id;
        MainActivity main = open("{\"type\":\"inbox\",\"userId\":\"" + linh + "\"}");
        ChatDialogFragment chat = waitForFragment(main, ChatDialogFragment.class);
        assertEquals(linh, chat.getUserID());

        // A follow type with an empty record_id must open no dialog of any kind.
        MainActivity plain = open("{\"type\":\"follow\",\"record_id\":\"\",\"userId\":\"" + linh + "\"}");
        // shadowIdle gives the screen half a second of simulated time to open anything before the
        // check.
        shadowIdle();
        assertTrue(plain.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
    }

    @Test
    public void aConvertExtraPlaysTheRecordAndShowsTheMiniPlayer() {
        startApp();
        // Every media source reports a duration of 60000 milliseconds, so the player can prepare
        // without a real file.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The service is built here and its binder is registered for the app's bindService call,
        // so the app talks to this instance.
        welnera.musictv.service.PlayerService service = Robolectric.buildService(welnera.musictv.service.PlayerService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, welnera.musictv.service.PlayerService.class), service.onBind(null));
        musictv.backend.Store.Record record = backend.recordsOf(backend.findUserByName("Linh Tran").id).get(0);
        int plays = record.plays;
        MainActivity main = open("{\"type\":\"convert\",\"record_id\":\"" + record.id + "\"}");
        waitForFragment(main, welnera.musictv.dialog.player.PlayerDialogFragment.class);
        // Polling the backend's copy of the record shows that the play was counted, not just
        // started.
        waitFor("the play counted", () -> backend.record(record.id).plays > plays);
        waitFor("the mini player", () -> main.findViewById(R.id.rlMusic).getVisibility() == View.VISIBLE);
        // The mini player must name the song of the played record; get throws if the backend has
        // no such song.
        assertEquals(backend.songs().stream().filter(s -> s.id.equals(record.songId)).findFirst().get().name,
                ((TextView) main.findViewById(R.id.tvMusicName)).getText().toString());

        // A convert push opened while the main screen is in front plays its record
        musictv.backend.Store.Record other = backend.recordsOf(backend.findUserByName("Minh Le").id).get(0);
        int otherPlays = other.plays;
        // The notification carries the record under data with type convert, in the shape json
        // builds.
        com.onesignal.OneSignal.openNotification(json(other.id));
        waitFor("the pushed record played", () -> backend.record(other.id).plays > otherPlays);

        // the mini player's close button stops it
        click(main, R.id.ivClose);
        waitFor("the mini player closed", () -> main.findViewById(R.id.rlMusic).getVisibility() == View.GONE);
    }

    private static org.json.JSONObject json(String recordId) {
        try {
            // Nests type and record_id inside a data object; put can throw only the checked
            // JSONException, which is turned into an AssertionError here.
            return new org.json.JSONObject().put("data", new org.json.JSONObject().put("type", "convert").put("record_id", recordId));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the main screen as SplashActivity does, with the push data as its extra. */
    static MainActivity open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("data", new Gson().fromJson(json, AdditionalData.class));
        // setup takes the activity through create, start and resume, so it is in front when open
        // returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A click as ButterKnife takes it: its debouncing lets the next one through once the looper ran. */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowIdle();
    }

    static void shadowIdle() {
        // Ten steps of 50 ms move the looper clock 500 ms in all, running tasks posted with delays
        // up to that point, such as the click debouncing's reset.
        for (int i = 0; i < 10; i++) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
}
