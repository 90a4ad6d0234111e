/*
 * Drives the events tab, event dialogs and the discovery charts against the backend replacement.
 * Each test signs in by creating a fresh account through the /user/create route, storing its token
 * and running the start-up chain, then opens screens and compares them with state read straight
 * from the backend's store (events, joined users, gems, records). Helpers scroll the events list
 * until it holds every backend event, open an event's dialog by title, and poll a fragment's child
 * manager for dialogs. addEvents writes extra events into the store's private map by reflection,
 * because no route creates them.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import musictv.backend.MusicTvBackend;
import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.EventDialogFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.dialog.profile.ProfileDialogFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.fragment.footer.discovery.DiscoveryFragment;
import welnera.musictv.fragment.footer.event.EventFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** Events, taking part, discovery charts. */
public class EventsTest extends AppTestBase {

    /** The events tab lists the events and loads the next page at the end of the list. */
    @Test
    public void browsesEventsWithLoadMore() throws Exception {
        // The backend lives for the whole run, so after the first call addEvents returns early and
        // these 30 events stay for later tests.
        addEvents(30);
        MainActivity main = signIn("Browser D1");
        RecyclerView rows = eventsTab(main);
        // The first page stops at 25 rows, fewer than the backend holds once addEvents ran.
        // Reaching "Weekly Stage 29", the last of the 30 added (i runs 0 to 29), therefore needs
        // loadAll to fetch further pages.
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 25);
        loadAll(rows);
        PeopleTest.row(rows, v -> texts(v).contains("Weekly Stage 29"));
    }

    /** An open event's songs, the gem rule (charge offered), then the song detail and the sing gate. */
    @Test
    public void takesPartInAnEventWhenTheGemsAreEnough() {
        MainActivity main = signIn("Singer D2");
        // Looks up the backend's account for the token signIn stored, so its id can be checked
        // against the event's joined map and given gems.
        Store.User me = backend.findUserByToken(SharedPreferenceHelper.getString("user_token", ""));
        Store.Event summer = event("Summer Stage");
        EventDialogFragment detail = openEvent(main, "Summer Stage");
        RecyclerView songs = detail.requireView().findViewById(R.id.rcData);
        waitFor("the event's songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == summer.songIds.size());
        assertEquals(main.getString(R.string.event_songs), ((TextView) detail.requireView().findViewById(R.id.tvListTitle)).getText().toString());

        // A tap before any gems are added brings the message popup; confirming it must open the
        // charge dialog and leave the user out of joined.
        clickItem(songs, 0);
        MessageDialogPopupFragment notEnough = waitFor(detail, MessageDialogPopupFragment.class);
        notEnough.requireView().findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(PeopleTest.find(detail.getChildFragmentManager(), ChargeDialogFragment.class));
        assertTrue(!summer.joined.containsKey(me.id));

        // After adding minCoin gems, the same tap must join the event and open the song detail
        // instead.
        backend.addGems(me.id, summer.minCoin);
        clickItem(songs, 0);
        waitFor(detail, SongDetailDialogFragment.class);
        assertTrue(summer.joined.containsKey(me.id));
        PeopleTest.row(songs, v -> true).itemView.findViewById(R.id.btnSingNow).performClick();
        waitFor("the sing gate", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PrepareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** An ended event shows its board; a board row opens that user's profile. */
    @Test
    public void endedEventShowsItsBoard() {
        MainActivity main = signIn("Viewer D2");
        Store.Event spring = event("Spring Cup");
        EventDialogFragment detail = openEvent(main, "Spring Cup");
        RecyclerView board = detail.requireView().findViewById(R.id.rcData);
        // For an ended event the list is the board, with one row per joined user.
        waitFor("the board", () -> board.getAdapter() != null && board.getAdapter().getItemCount() == spring.joined.size());
        assertEquals(main.getString(R.string.event_board), ((TextView) detail.requireView().findViewById(R.id.tvListTitle)).getText().toString());
        String name = backend.user(spring.joined.keySet().iterator().next()).name;
        assertTrue(texts(board).contains(name));
        // Taps the row whose text holds the chosen user's name, found through its adapter
        // position.
        clickItem(board, PeopleTest.row(board, v -> texts(v).contains(name)).getAdapterPosition());
        ProfileDialogFragment profile = waitForFragment(main, ProfileDialogFragment.class);
        waitFor("the profile", () -> name.equals(((TextView) profile.requireView().findViewById(R.id.tvName)).getText().toString()));
        // the account went by broadcast, for this app alone
        Intent sent = shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .filter(i -> BuumBroadcastReceiver.ACTION.equals(i.getAction())).reduce((a, b) -> b).get();
        // The reduce keeps the last matching broadcast; if none was sent, get() throws and the
        // test fails.
        assertEquals(main.getPackageName(), sent.getPackage());
    }

    /** An open event's dialog comes back with its event when the screen is recreated, as on rotation. */
    @Test
    public void anOpenEventComesBackWhenTheScreenIsRecreated() {
        // A controller is needed here, because recreate is called on it rather than on the
        // activity.
        ActivityController<MainActivity> screen = FeedTest.mainAs("Minh Le");
        shadowOf(Looper.getMainLooper()).idle();
        openEvent(screen.get(), "Spring Cup");
        // Destroys the activity and builds a new one from its saved state, as a rotation does;
        // screen.get() then returns the new instance.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        EventDialogFragment again = findFragment(screen.get().getSupportFragmentManager(), EventDialogFragment.class);
        assertEquals("Spring Cup", ((TextView) again.requireView().findViewById(R.id.tvEventName)).getText().toString());
    }

    /**
     * DiscoveryFragment, which no screen of the app creates, hosted in the main activity: its
     * charts as the backend computes them, a record tap handed on, and the event carousel.
     */
    @Test
    public void discoveryChartsAndEventCarousel() {
        MainActivity main = signIn("Explorer D3");
        Record[] tapped = new Record[1];
        DiscoveryFragment discovery = DiscoveryFragment.newInstance()
                .setOnItemSelectedWithCodeListener((record, id, code) -> tapped[0] = record);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discovery).commitNow();
        View root = discovery.requireView();
        RecyclerView solo = root.findViewById(R.id.rcSingle), duet = root.findViewById(R.id.rcCouple),
                users = root.findViewById(R.id.rcUserTop);
        waitFor("the charts", () -> solo.getAdapter().getItemCount() > 0);
        // The expected solo chart holds the distinct records of type "S" whose status is not "1"
        // across all users, capped at 10. For example, 14 such records give 10 rows and 6 give 6.
        long solos = backend.users().stream().flatMap(u -> backend.recordsOf(u.id).stream())
                .filter(r -> "S".equals(r.type) && !"1".equals(r.status)).distinct().count();
        assertEquals(Math.min(10, solos), solo.getAdapter().getItemCount());
        assertTrue(duet.getAdapter().getItemCount() > 0);
        assertTrue(users.getAdapter().getItemCount() > 0);
        clickItem(solo, 0);
        assertNotNull(tapped[0]);

        ViewPager carousel = root.findViewById(R.id.vpEvent);
        assertEquals(backend.events().size(), carousel.getAdapter().getCount());
        // This is the discovery package's EventFragment, one page of the carousel, not the events
        // tab's fragment imported above.
        RecyclerView page = PeopleTest.find(discovery.getChildFragmentManager(),
                welnera.musictv.fragment.footer.discovery.EventFragment.class).requireView().findViewById(R.id.rcData);
        clickItem(page, 0);
        assertNotNull(PeopleTest.find(discovery.getChildFragmentManager(), EventDialogFragment.class));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity signIn(String name) {
        // The nanoTime values make the facebook_id and token differ on each call, so every sign-in
        // creates a new backend account.
        String token = PeopleTest.call("", "/user/create", "facebook_id", "fb-" + System.nanoTime(),
                "token", "t" + System.nanoTime(), "name", name).get("token").getAsString();
        SharedPreferenceHelper.saveString("user_token", token);
        return startApp();
    }

    private static RecyclerView eventsTab(MainActivity main) {
        // The tap switches to the events tab; idling lets the fragment transaction run before
        // EventFragment is looked up.
        main.findViewById(R.id.rlAboveDiscovery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = PeopleTest.find(main.getSupportFragmentManager(), EventFragment.class).requireView().findViewById(R.id.rcData);
        waitFor("events", () -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** Scrolls to the end until the list holds every event of the backend. */
    private static void loadAll(RecyclerView rows) {
        waitFor("all events", () -> {
            // Each poll scrolls to the last row and lays the list out again, so the end is bound
            // and the next page can be requested. Polling ends when the row count equals the
            // backend's event count, or fails after waitFor's limit.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getAdapter().getItemCount() == backend.events().size();
        });
    }

    private static EventDialogFragment openEvent(MainActivity main, String title) {
        RecyclerView rows = eventsTab(main);
        loadAll(rows);
        PeopleTest.row(rows, v -> texts(v).contains(title)).itemView.performClick();
        // The event dialog is shown under the EventFragment's child manager, not the activity's.
        return waitFor(PeopleTest.find(main.getSupportFragmentManager(), EventFragment.class), EventDialogFragment.class);
    }

    /**
     * Unlike the base class's waitForFragment, an AssertionError from PeopleTest.find counts as
     * "not yet there", and the main looper is run again.
     */
    private static <T extends androidx.fragment.app.Fragment> T waitFor(androidx.fragment.app.Fragment host, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            try {
                found[0] = PeopleTest.find(host.getChildFragmentManager(), type);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return type.cast(found[0]);
    }

    private static Store.Event event(String title) {
        // get() throws if no backend event has this title.
        return backend.events().stream().filter(e -> title.equals(e.title)).findFirst().get();
    }

    /** Events an organiser added on the backend (there is no route for it), once per run. */
    @SuppressWarnings("unchecked")
    private static void addEvents(int count) throws Exception {
        // Skips the write when more than two events already exist, which keeps the add to once per
        // run.
        if (backend.events().size() > 2) return;
        java.lang.reflect.Field field = MusicTvBackend.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(backend);
        java.lang.reflect.Field events = Store.class.getDeclaredField("events");
        events.setAccessible(true);
        Map<String, Store.Event> map = (Map<String, Store.Event>) events.get(store);
        // The map is written while holding the store's monitor, so the writes cannot interleave
        // with other code synchronized on the same object.
        synchronized (store) {
            for (int i = 0; i < count; i++) {
                Store.Event event = new Store.Event();
                // Ids run from 9000 to 9000 + count - 1, so repeated calls would replace the same
                // entries rather than add more.
                event.id = String.valueOf(9000 + i);
                event.title = "Weekly Stage " + i;
                event.description = "Week " + i;
                event.image = "";
                // Every added event started a day ago and ends i + 1 days from now (i = 0 ends in
                // 1 day, i = 29 in 30 days), so all are open while the tests run.
                event.start = new Date(System.currentTimeMillis() - 86400000L);
                event.end = new Date(System.currentTimeMillis() + 86400000L * (i + 1));
                map.put(event.id, event);
            }
        }
    }
}
