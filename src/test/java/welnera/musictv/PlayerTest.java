/*
 * Drives the app's player end to end under Robolectric: a feed row opens the player dialog,
 * PlayerService plays the record, and the mini player, the notification buttons, the seek bar and
 * the comment and gift panel each act on that same service. The @Before step creates the service
 * once per test and has every bind request answered with its binder, so the test's `service` field
 * and the app see the same instance. Each test starts the app as a user or a guest and then checks
 * the backend Store records and users that the actions should change.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.broadcast.MediaBroadcastReceiver;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.player.GiftListDialogFragment;
import welnera.musictv.dialog.player.PlayerDialogFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.fragment.footer.home.FollowingHomeFragment;
import welnera.musictv.fragment.footer.home.HotHomeFragment;
import welnera.musictv.service.PlayerService;

/** Playing a record and what the player offers. */
public class PlayerTest extends AppTestBase {
    /**
     * The one PlayerService per test that the app binds to, read directly for playing state,
     * position and the loaded record.
     */
    private PlayerService service;

    /** The system's part: a media duration for every source, and the service bound on request. */
    @Before
    public void letThePlayerServiceBind() {
        // Every media source reports an 8000 ms duration with no preparation delay, so playback
        // starts at once and seeking has a range to map into.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // This must run before the bind mapping below, which hands out this instance's binder.
        service = Robolectric.setupService(PlayerService.class);
        // Without this mapping, Robolectric would not connect the app's bindService calls for
        // PlayerService to this service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class), service.onBind(new Intent()));
    }

    /**
     * Opens the given song from the first feed page by tapping its picture, then returns the
     * player dialog only after the service holds a record, so later taps reach a ready panel.
     */
    private PlayerDialogFragment play(MainActivity main, String song) {
        RecyclerView feed = FeedTest.feedPage(main, 0, FollowingHomeFragment.class);
        FeedTest.row(feed, song).findViewById(R.id.ivPicture).performClick();
        PlayerDialogFragment player = waitForFragment(main, PlayerDialogFragment.class);
        // The progress dialog keeps a person's taps off the panel until the record's detail
        // redraws it (and closes the gift panel), so the test waits for that too.
        waitFor("the record's detail", () -> service.getRecord() != null);
        return player;
    }

    /** A click, then the main looper run, as the click debouncing of the views expects. */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the posted work a debounced click schedules; a bare
        // performClick would leave it pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires the notification action whose PendingIntent was registered under this request code.
     * FLAG_NO_CREATE returns null when no such broadcast exists, so send() throws and the test
     * fails if the notification never set it up.
     */
    private static void sendNotificationButton(int requestCode) throws Exception {
        PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), requestCode,
                new Intent(MediaBroadcastReceiver.ACTION), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playingCountsThePlayShowsTheMiniPlayerAndObeysItsControlsAndTheNotification() throws Exception {
        Store.Record river = FeedTest.record("Bao Pham", "#ballad");
        // The count is captured before playing so the wait below can demand exactly one more play.
        int plays = river.plays;
        MainActivity main = FeedTest.startAs("Linh Tran");
        PlayerDialogFragment player = play(main, "River Song");
        // The count rises by one, from plays to plays + 1; a second count for the same start would
        // never match and the wait would time out.
        waitFor("the play count", () -> river.plays == plays + 1);
        assertEquals("River Song", ((TextView) main.findViewById(R.id.tvMusicName)).getText().toString());
        assertTrue(service.isPlaying());

        // The mini player's play/pause button on the main screen pauses the same service the
        // dialog uses.
        main.findViewById(R.id.ivMusicPlayPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        // The test expects this notification action to resume the paused playback.
        sendNotificationButton(234);
        assertTrue(service.isPlaying());

        SeekBar seek = player.requireView().findViewById(R.id.sbPlayer);
        // An exact 1000 by 60 measure and layout give the bar a real width, so a tap maps to a
        // position rather than to a zero-width bar.
        seek.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        seek.layout(0, 0, 1000, 60);
        tap(seek);
        // 3000 ms is three eighths of the 8000 ms duration given to every source, so the tap must
        // land well past the start; the message shows the actual position on failure.
        assertTrue("seeked to " + service.getCurrentPosition(), service.getCurrentPosition() >= 3000);

        // The test expects this notification action to dismiss the player dialog.
        sendNotificationButton(123);
        // Either condition counts as closed, since a dismissed dialog may first drop its Dialog or
        // first be detached.
        waitFor("the player closed", () -> player.getDialog() == null || !player.isAdded());
    }

    @Test
    public void aGuestPlaysARecordWithoutBeingAskedToSignIn() {
        MainActivity main = startApp();
        // Page 1 is the hot feed, which a guest can see without following anyone.
        RecyclerView feed = FeedTest.feedPage(main, 1, HotHomeFragment.class);
        FeedTest.row(feed, "River Song").findViewById(R.id.ivPicture).performClick();
        waitForFragment(main, PlayerDialogFragment.class);
        // An extra idle lets any sign-in prompt that playing might post appear before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findFragment(main.getSupportFragmentManager(), LoginPopupFragment.class));
    }

    @Test
    public void thePlayersPanelPostsACommentAndSendsAGiftOrOffersGems() {
        // The record is looked up before the app starts so its comment and gift lists can be
        // checked as the panel changes them.
        Store.Record city = FeedTest.record("Minh Le", "#night city vibes");
        Store.User linh = backend.findUserByName("Linh Tran");
        MainActivity main = FeedTest.startAs("Linh Tran");
        PlayerDialogFragment player = play(main, "City Nights");
        View root = player.requireView();
        // The comment button must be tapped before the input is filled and sent.
        click(root.findViewById(R.id.btnComment));
        ((EditText) root.findViewById(R.id.edComment)).setText("lovely voice");
        click(root.findViewById(R.id.btnSendComment));
        waitFor("the comment", () -> city.comments.size() > 0);
        // The stored text is Uri-decoded before the comparison, and only the newest comment is
        // checked, so older comments on the record do not matter.
        assertEquals("lovely voice", android.net.Uri.decode(city.comments.get(city.comments.size() - 1).text));
        waitFor("the comment listed", () -> {
            // Laying the views out again makes newly bound list rows visible to texts(), which the
            // wait polls.
            FeedTest.layout(root);
            return texts(root).contains("lovely voice");
        });

        // The balance is captured so the gift can be seen to cost gems without fixing the gift's
        // price.
        int gems = linh.coin;
        click(root.findViewById(R.id.btnGift));
        // The first gift in the grid is chosen; the same send button then sends the gift instead
        // of a comment.
        clickItem(root.findViewById(R.id.rcGift), 0);
        click(root.findViewById(R.id.btnSendComment));
        // The gift panel's close button leaving the screen marks the send as finished, since the
        // panel closes after a send.
        waitFor("the gift sent", () -> root.findViewById(R.id.btnCloseGift).getVisibility() != View.VISIBLE);
        assertTrue(linh.coin < gems);
        assertEquals(1, city.gifts.size());
        // The givers list opens as a child of the player and must name the sender of the gift just
        // sent.
        click(root.findViewById(R.id.btnSeeMoreGif));
        View givers = waitForChild(player, GiftListDialogFragment.class).requireView();
        waitFor("the givers", () -> {
            FeedTest.layout(givers);
            return texts(givers).contains("Linh Tran");
        });

        // With zero gems, the same gift send is expected to prompt for more gems instead of
        // sending.
        linh.coin = 0;
        click(root.findViewById(R.id.btnGift));
        clickItem(root.findViewById(R.id.rcGift), 0);
        click(root.findViewById(R.id.btnSendComment));
        // Confirming the prompt's OK leads to the gem charge dialog, also opened as a child of the
        // player.
        click(waitForChild(player, MessageDialogPopupFragment.class).requireView().findViewById(R.id.btnOK));
        waitForChild(player, ChargeDialogFragment.class);
        // The close control on the main screen, not in the dialog, is expected to stop playback
        // and remove the player.
        click(main.findViewById(R.id.ivClose));
        waitFor("the player stopped from the main screen", () -> !player.isAdded());
    }

    /**
     * Polls the host's child fragments until one of the type has a view, then returns it. If
     * several match, the last in list order is kept.
     */
    private static <T extends Fragment> T waitForChild(Fragment host, Class<T> type) {
        // A one-slot array lets the lambda store its find, since a lambda cannot assign a local
        // variable.
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
