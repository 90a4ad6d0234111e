/*
 * Drives the song screens of a running app against the test backend and checks what their lists
 * show and what the backend records. Each test reaches a screen through shared helpers. pager and
 * tab select a tab and find its page fragment by title. row scrolls a RecyclerView and forces a
 * layout so the row's view exists. click idles the main looper after each action. Lists are read
 * with count and texts and polled with waitFor, because pages fill asynchronously. Several helpers
 * are static and non-private, so other test classes can call them.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.sing.BuySongDialogFragment;
import welnera.musictv.dialog.sing.SearchDialogFragment;
import welnera.musictv.dialog.sing.SingerPlaylistDialogFragment;
import welnera.musictv.dialog.sing.SongDetailDialogFragment;
import welnera.musictv.dialog.survey.SurveyDialogFragment;
import welnera.musictv.fragment.footer.song.SongsFragment;
import welnera.musictv.fragment.footer.song.SongsPager;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** The song catalogue tabs, a song's detail and favourite, a singer's songs, the survey. */
public class SongsTest extends AppTestBase {

    @Test
    public void catalogueTabsListTheSongsAndLoadMore() {
        // Thirty extra songs make the hot tab's first load stop at 25 rows, so the remainder
        // arrives only after scrolling.
        backend.addSongs("Old Tune", 30);
        MainActivity main = startApp();
        RecyclerView hot = page(main, 0);
        waitFor("hot songs", () -> count(hot) > 0);
        assertTrue(texts(row(hot, 0)).startsWith("Morning Light"));
        assertEquals(25, count(hot));
        // Scrolling to the last of the 25 loaded rows is what asks for the next page; the wait
        // passes only once every backend song is listed.
        row(hot, 24);
        waitFor("the next page", () -> count(hot) == backend.songs().size());

        RecyclerView latest = page(main, 1);
        waitFor("latest songs", () -> count(latest) > 0);
        // The latest tab must open with the song whose created date is the most recent, as found
        // by newest; the row's text doubles as the failure message.
        assertTrue(texts(row(latest, 0)), texts(row(latest, 0)).startsWith(newest().name));
    }

    @Test
    public void anEmptySuggestTabOpensTheSurveyWhoseAnswersReloadIt() {
        SplashActivity splash = launch().get();
        // Backing out of the first-start survey leaves it unanswered, which is the state in which
        // the suggest tab opens its own survey.
        waitForFragment(splash, SurveyDialogFragment.class).requireView().findViewById(R.id.btnBack).performClick();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class).get();
        RecyclerView suggest = page(main, 2);
        SongsPager pager = pager(main, 2);
        // This survey is a child of the suggest pager, not of the activity, so it is looked up in
        // the pager's child fragment manager.
        SurveyDialogFragment survey = waitForFragment(pager.getChildFragmentManager(), SurveyDialogFragment.class);
        View root = survey.requireView();
        RecyclerView list = root.findViewById(R.id.rcData);
        // Next with no category chosen must be refused with a toast.
        click(root.findViewById(R.id.btnNext));
        assertEquals(main.getString(R.string.you_should_choose_atlease_one_categories), ShadowToast.getTextOfLatestToast());
        waitFor("the categories", () -> count(list) == 4);
        // Choosing the category at index 1 is what the stored survey is compared against below,
        // through backend.categories().get(1).
        clickItem(list, 1);
        click(root.findViewById(R.id.btnNext));
        waitFor("the category's singers", () -> count(list) == 2);
        click(root.findViewById(R.id.btnNext));
        assertEquals(main.getString(R.string.survey_choose_atlease_singer), ShadowToast.getTextOfLatestToast());
        android.widget.EditText box = root.findViewById(R.id.edSearch);
        box.setText("Lena");
        // The singer search is sent through the keyboard's search action, as a user would send it.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the singer found", () -> count(list) == 1);
        clickItem(list, 0);
        click(root.findViewById(R.id.btnNext));
        // Finishing the survey must reload the suggest page, which then lists three songs.
        waitFor("suggested songs", () -> count(suggest) == 3);
        Store.User me = backend.findUserByToken(token());
        assertEquals(backend.categories().get(1).id, me.survey.categoryIds);
        // The row texts only form the failure message, and they are built eagerly, so all three
        // rows must exist, which the wait above ensures; the check itself is that the stored
        // singer ids equal the singer of "Two Stars".
        assertTrue(texts(row(suggest, 0)) + texts(row(suggest, 1)) + texts(row(suggest, 2)), me.survey.singerIds.equals(singerOf("Two Stars")));
    }

    /**
     * Finds a song's singer id by name in the backend; an unknown name fails the test with that
     * name rather than returning null.
     */
    private static String singerOf(String song) {
        for (Store.Song s : backend.songs()) if (s.name.equals(song)) return s.singerId;
        throw new AssertionError(song);
    }

    @Test
    public void songDetailListsItsRecordsTogglesTheFavouriteAndOpensTheSingersSongs() {
        MainActivity main = startApp();
        SongsPager hot = pager(main, 0);
        RecyclerView list = hot.requireView().findViewById(R.id.rcSongList);
        waitFor("hot songs", () -> count(list) > 0);
        // The row is found by its text rather than at a fixed position in the hot list.
        click(row(list, rowOf(list, "Two Stars")));
        // The detail dialog is a child of the hot pager, so it is looked up in that pager's child
        // fragment manager.
        SongDetailDialogFragment detail = waitForFragment(hot.getChildFragmentManager(), SongDetailDialogFragment.class);
        View root = detail.requireView();
        // Page 1 of the detail must list duet records including "Linh Tran", while page 0 stays
        // empty for this song.
        waitFor("the duet records", () -> count(records(detail, 1)) > 0);
        assertTrue(texts(records(detail, 1)).contains("Linh Tran"));
        assertEquals(0, count(records(detail, 0)));

        View heart = root.findViewById(R.id.btnFavorite);
        waitFor("the heart", () -> heart.getVisibility() == View.VISIBLE);
        // me is fetched once and the waits read its fields, so they pass only if the backend
        // updates this same User object.
        Store.User me = backend.findUserByToken(token());
        String song = songId("Two Stars");
        heart.performClick();
        waitFor("the song liked", () -> me.likedSongs.contains(song));
        // The favourites tab is selected while the detail dialog stays open; its count must follow
        // each press of the heart.
        RecyclerView favourites = page(main, 3);
        waitFor("the favourites tab reloaded", () -> count(favourites) == 1);
        heart.performClick();
        waitFor("the favourites tab emptied", () -> count(favourites) == 0);
        assertFalse(me.likedSongs.contains(song));

        // Tapping the song header opens a popup of singers inside the detail dialog; choosing the
        // first opens that singer's playlist, which is attached to the activity.
        root.findViewById(R.id.rlSong).performClick();
        StringPopupFragment singers = waitForFragment(detail.getChildFragmentManager(), StringPopupFragment.class);
        clickItem(singers.requireView().findViewById(R.id.rcData), 0);
        SingerPlaylistDialogFragment playlist = waitForFragment(main, SingerPlaylistDialogFragment.class);
        RecyclerView songs = playlist.requireView().findViewById(R.id.rv);
        waitFor("the singer's songs", () -> count(songs) == 2);
        assertTrue(texts(songs).contains("Golden Promise"));
    }

    @Test
    public void searchFillsItsFourTabsLoadsMoreAndAYoutubeSongNeedsVip() {
        backend.addSongs("Echo", 30);
        MainActivity main = PurchaseTest.signedIn();
        SongsFragment songs = null;
        // If several SongsFragment instances are present, the loop keeps the last one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SongsFragment) songs = (SongsFragment) f;
        click(songs.requireView().findViewById(R.id.btnSearch));
        SearchDialogFragment search = waitForFragment(songs.getChildFragmentManager(), SearchDialogFragment.class);
        android.widget.EditText box = search.requireView().findViewById(R.id.edSearch);
        // Only the text is set, with no editor action, so each wait below depends on the dialog
        // searching as the text changes.
        box.setText("Lena");
        // Each tab is fetched again after the text changes; tab selects it and idles before
        // looking the page up.
        RecyclerView found = tab(search, 1, R.id.rv);
        waitFor("songs found", () -> count(found) == 2);
        assertTrue(texts(tab(search, 2, R.id.rv)).contains("Lena Park"));
        RecyclerView videos = tab(search, 3, R.id.rv);
        waitFor("videos found", () -> count(videos) == 4);
        // Tapping sing on a YouTube result must open BuySongDialogFragment with its buy section
        // hidden.
        click(row(videos, 0).findViewById(R.id.ivSing));
        BuySongDialogFragment vip = waitForFragment(main, BuySongDialogFragment.class);
        assertEquals(View.GONE, vip.requireView().findViewById(R.id.buySongContainer).getVisibility());
        vip.dismiss();

        box.setText("Linh");
        RecyclerView users = tab(search, 0, R.id.rvUser);
        waitFor("a user found", () -> count(users) == 1);
        assertTrue(texts(row(users, 0)).contains("Linh Tran"));
        // From search: the row's follow button follows, and the following set is refreshed
        Store.User me = backend.findUserByToken(token()), linh = backend.findUserByName("Linh Tran");
        // Following from the search row must update both the backend user and the app's own
        // following set.
        click(row(users, 0).findViewById(R.id.btnFollowing));
        waitFor("the follow", () -> me.following.contains(linh.id) && Application.getInstance().isFollowing(linh.id));

        box.setText("Echo");
        RecyclerView more = tab(search, 1, R.id.rv);
        // "Echo" matches the 30 added songs, 25 of them in the first page; scrolling to row 24
        // loads the last 5.
        waitFor("a first page", () -> count(more) == 25);
        row(more, 24);
        waitFor("the next page", () -> count(more) == 30);

        box.setText("karaoke");
        RecyclerView moreVideos = tab(search, 3, R.id.rv);
        // Video results come ten at a time here, and scrolling to row 9 brings the total to 14.
        waitFor("ten videos", () -> count(moreVideos) == 10);
        row(moreVideos, 9);
        waitFor("the next videos", () -> count(moreVideos) == 14);
    }

    /**
     * Selects a search tab and idles the main looper so its page is attached. It returns the view
     * with the given id from the BaseFragment whose title equals the tab's text. Matching on title
     * keeps the result independent of the order in which the child fragment manager lists its
     * pages.
     */
    private static <T extends View> T tab(SearchDialogFragment search, int index, int id) {
        TabLayout tabs = search.requireView().findViewById(R.id.tl);
        tabs.getTabAt(index).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String title = tabs.getTabAt(index).getText().toString();
        for (Fragment f : search.getChildFragmentManager().getFragments())
            if (f instanceof welnera.musictv.fragment.BaseFragment && title.equals(((welnera.musictv.fragment.BaseFragment) f).getTitle()))
                return f.requireView().findViewById(id);
        throw new AssertionError("no tab " + title);
    }

    /**
     * Takes the detail dialog's page by its position in the child fragment manager's list, so it
     * relies on that list's order.
     */
    private static RecyclerView records(SongDetailDialogFragment detail, int tab) {
        Fragment page = detail.getChildFragmentManager().getFragments().get(tab);
        return page.requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Idling after the click runs the work the click posted, so the checks that follow see its
     * effect.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String songId(String name) {
        for (Store.Song s : backend.songs()) if (s.name.equals(name)) return s.id;
        throw new AssertionError(name);
    }

    /**
     * Each candidate row is scrolled to and laid out by row, so rows off screen are found too; on
     * failure the message lists every row's text.
     */
    static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < count(list); i++) if (texts(row(list, i)).startsWith(name)) return i;
        throw new AssertionError("no row " + name + " in " + texts(list));
    }


    /**
     * Reads the stored login token, defaulting to an empty string when none is stored.
     */
    public static String token() {
        return SharedPreferenceHelper.getString("user_token", "");
    }

    /**
     * Keeps the song with the latest created date; on a tie the earlier one stays because after is
     * strict, and an empty catalogue yields null.
     */
    private static Store.Song newest() {
        Store.Song newest = null;
        for (Store.Song s : backend.songs()) if (newest == null || s.created.after(newest.created)) newest = s;
        return newest;
    }

    /**
     * Selects the songs screen's tab and idles so its page exists, then returns the SongsPager
     * whose title equals the tab's text.
     */
    static SongsPager pager(MainActivity main, int tab) {
        SongsFragment songs = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SongsFragment) songs = (SongsFragment) f;
        TabLayout tabs = songs.requireView().findViewById(R.id.tbSongHeader);
        tabs.getTabAt(tab).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String title = tabs.getTabAt(tab).getText().toString();
        for (Fragment f : songs.getChildFragmentManager().getFragments())
            if (f instanceof SongsPager && title.equals(((SongsPager) f).getTitle())) return (SongsPager) f;
        throw new AssertionError("no page " + title);
    }

    static RecyclerView page(MainActivity main, int tab) {
        return pager(main, tab).requireView().findViewById(R.id.rcSongList);
    }

    /**
     * A list without an adapter counts as empty, so waits can poll before the page has bound its
     * data.
     */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled to and laid out as a user sees it. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition alone only requests a scroll; the exact 1080×1920 measure and layout
        // make RecyclerView bind the row, so findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
