/*
 * Drives the home tab's feed pages in Robolectric against the in-process backend. startAs and
 * mainAs sign a seeded user in through the splash screen. feedPage switches the home ViewPager to
 * a page and waits until its list has rows, and row, menu and record find the view or seeded
 * backend record that a step acts on. Each test acts through real clicks, then polls with waitFor
 * until the backend or the views show the result. Robolectric does not lay lists out on its own,
 * so helpers that read rows call layout first.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import musictv.backend.Store;
import org.robolectric.shadows.ShadowToast;

import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.StringPopupFragment;
import android.widget.TextView;

import welnera.musictv.fragment.footer.home.CategoryHomeFragment;
import welnera.musictv.fragment.footer.home.FollowingHomeFragment;
import welnera.musictv.fragment.footer.home.NewestHomeFragment;
import welnera.musictv.fragment.footer.home.SearchRecordFragment;
import welnera.musictv.fragment.footer.home.HomeFragment;
import welnera.musictv.fragment.footer.home.HotHomeFragment;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** The home feed and what a listener does from a feed row. */
public class FeedTest extends AppTestBase {

    /** Starts the app signed in as a seeded user (survey answered, so no survey dialog). */
    static MainActivity startAs(String name) {
        // Idling the main looper afterwards runs the work the main screen posted while starting,
        // so callers see its first state.
        MainActivity main = mainAs(name).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The main screen of startAs as its controller, for a test that has it recreated. */
    static org.robolectric.android.controller.ActivityController<MainActivity> mainAs(String name) {
        Store.User user = backend.findUserByName(name);
        // A user without survey answers borrows another seeded user's answers, so the main screen
        // finds the survey done and shows no survey dialog.
        if (user.survey == null) user.survey = backend.findUserByName("Linh Tran").survey;
        // The splash screen reads this token and starts the session as this user instead of as a
        // guest.
        SharedPreferenceHelper.saveString("user_token", user.token);
        return follow(waitForMain(launch().get()), MainActivity.class);
    }

    private static android.app.Activity waitForMain(android.app.Activity splash) {
        // The splash screen is done only once it has queued the start of the next screen.
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** Opens the home tab and the feed page at the index, returning that page's list once filled. */
    static RecyclerView feedPage(MainActivity main, int index, Class<? extends Fragment> type) {
        // Clicking the footer's home entry brings up the home fragment, which is then awaited.
        main.findViewById(R.id.rlHome).performClick();
        HomeFragment home = waitForFragment(main, HomeFragment.class);
        ((ViewPager) home.requireView().findViewById(R.id.vpMain)).setCurrentItem(index);
        // Idling lets the ViewPager attach the selected page's fragment before the child fragments
        // are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment page = null;
        // Keeps the last fragment of the type; if none matches, page stays null and the next line
        // throws NullPointerException.
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) page = f;
        RecyclerView list = page.requireView().findViewById(R.id.rcData);
        // The list counts as filled only at two or more items, so a page holding one item or none
        // keeps the wait going.
        waitFor("feed rows", () -> list.getAdapter().getItemCount() > 1);
        layout(list);
        return list;
    }

    static void layout(View view) {
        // Exact specs of 1080 by 8000 pixels force a measure and layout pass, so the RecyclerView
        // binds as many rows as fit in that height as real child views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        // Only attached children are scanned, so the first row whose text contains the string
        // wins, and a row past the measured 8000 pixels is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /** The record menu that the feed page holding the list shows. */
    static StringPopupFragment menu(RecyclerView list) {
        // The popup is a child fragment of the page that hosts the list, so the search starts from
        // that page, not from the activity.
        Fragment page = androidx.fragment.app.FragmentManager.findFragment(list);
        StringPopupFragment[] found = new StringPopupFragment[1];
        waitFor("the record menu", () -> {
            // A popup counts only once its view exists, since callers read rcData from it at once;
            // if several match, the last one wins.
            for (Fragment f : page.getChildFragmentManager().getFragments())
                if (f instanceof StringPopupFragment && f.getView() != null) found[0] = (StringPopupFragment) f;
            return found[0] != null;
        });
        return found[0];
    }

    /** The seeded record of the owner with the note. */
    static Store.Record record(String owner, String note) {
        // The note must match exactly; the first such record of that owner is returned, and no
        // match fails the test with the note as its message.
        for (Store.Record r : backend.recordsOf(backend.findUserByName(owner).id)) if (note.equals(r.note)) return r;
        throw new AssertionError(note);
    }

    /**
     * Following is index 0 and hot is index 1 of the home ViewPager; each page must show its
     * seeded titles and names.
     */
    @Test
    public void followingAndHotFeedsShowRecordsAndTheSuggestedUsers() {
        MainActivity main = startAs("Linh Tran");
        RecyclerView following = feedPage(main, 0, FollowingHomeFragment.class);
        String shown = texts(following);
        assertTrue(shown, shown.contains("City Nights") && shown.contains("River Song"));
        RecyclerView hot = feedPage(main, 1, HotHomeFragment.class);
        shown = texts(hot);
        System.out.println("HOT " + shown);
        assertTrue(shown, shown.contains("Bao Pham") && shown.contains("City Nights"));
    }

    @Test
    public void aFeedRowLikesFavouritesAndReportsItsRecord() {
        // The viewer is one seeded user and the liked record belongs to another, so the like is
        // checked on that record and the favourite on the viewer's wishlist.
        MainActivity main = startAs("Minh Le");
        Store.Record river = record("Linh Tran", "#summer first try");
        RecyclerView feed = feedPage(main, 0, FollowingHomeFragment.class);
        // The like reaches the backend through a request, so the test polls the record's likedBy
        // until the viewer's id appears instead of asserting at once.
        row(feed, "Morning Light").findViewById(R.id.btnLike).performClick();
        waitFor("the like", () -> river.likedBy.contains(backend.findUserByName("Minh Le").id));

        row(feed, "Morning Light").findViewById(R.id.btnMenu).performClick();
        // Item 1 of the record menu favourites the record; the test waits for both the wishlist
        // entry and the favourited toast.
        clickItem(menu(feed).requireView().findViewById(R.id.rcData), 1);
        waitFor("the favourite", () -> backend.findUserByName("Minh Le").wishlist.contains(river.id));
        waitFor("the toast", () -> main.getString(R.string.record_favorited).equals(ShadowToast.getTextOfLatestToast()));

        row(feed, "Morning Light").findViewById(R.id.btnMenu).performClick();
        // Item 0 reports the record; unlike the favourite, its toast is asserted without waiting.
        clickItem(menu(feed).requireView().findViewById(R.id.rcData), 0);
        assertEquals(main.getString(R.string.record_reported), ShadowToast.getTextOfLatestToast());

        // a feed page that no outer listener was given still likes
        HotHomeFragment bare = HotHomeFragment.newInstance();
        // commitNow attaches the page at once, so requireView works on the next line; this page
        // gets no listener from the home fragment.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bare).commitNow();
        RecyclerView hot = bare.requireView().findViewById(R.id.rcData);
        waitFor("hot rows", () -> hot.getAdapter().getItemCount() > 1);
        Store.Record ballad = record("Bao Pham", "#ballad");
        row(hot, "River Song").findViewById(R.id.btnLike).performClick();
        waitFor("the like without a listener", () -> ballad.likedBy.contains(backend.findUserByName("Minh Le").id));
    }

    /** The child fragment of the type that the host shows. */
    static <T extends Fragment> T child(Fragment host, Class<T> type) {
        // Returns the first child of the type, unlike feedPage, which keeps the last; a host with
        // none fails the test with the type's simple name.
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Records the user may see, as the backend counts them. */
    static int visibleRecords(String viewer) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        Store.User me = backend.findUserByName(viewer);
        // A record with status "1" counts only when the viewer is its userOne, and a record with
        // any other status counts for everyone; with three records, one of them status "1" and
        // owned by someone else, the result is 2. The id set counts each record once.
        for (Store.User u : backend.users())
            for (Store.Record r : backend.recordsOf(u.id)) if (!"1".equals(r.status) || r.userOne.equals(me.id)) ids.add(r.id);
        return ids.size();
    }

    /** The swipe layout's pull, past the point where it calls its refresh listener. */
    static void pullToRefresh(View swipe) throws Exception {
        // getDeclaredField reads SwipeRefreshLayout's private listener field, and calling its
        // onRefresh skips the drag gesture; a missing field throws NoSuchFieldException.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Newest is index 2; its adapter holds two rows besides the records, so the last page is
     * reached once the count minus 2 equals the records this viewer may see.
     */
    @Test
    public void newestFeedRefreshesAndLoadsMoreUpToTheBackendsTotal() throws Exception {
        MainActivity main = startAs("Minh Le");
        RecyclerView newest = feedPage(main, 2, NewestHomeFragment.class);
        String shown = texts(newest);
        assertTrue(shown, shown.contains(main.getString(R.string.tt_user_home_new)) && shown.contains(main.getString(R.string.record_newest)));
        waitFor("the last page", () -> newest.getAdapter().getItemCount() - 2 == visibleRecords("Minh Le"));

        Store.Record city = record("Minh Le", "#night city vibes");
        // The changed play count shows up only after the refresh fetches the list again, which the
        // 4321 in the row proves.
        city.plays = 4321;
        pullToRefresh((View) newest.getParent());
        waitFor("the refreshed feed", () -> texts(row(newest, "City Nights")).contains("4321"));
        // After a further second of simulated time the count must still equal the records plus
        // two, so load-more adds nothing twice or past the total.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(visibleRecords("Minh Le") + 2, newest.getAdapter().getItemCount());
    }

    /**
     * Category is index 3 and starts on Pop; item 1 of the chooser's popup switches it to Ballad,
     * and leaving the page and coming back must keep Ballad.
     */
    @Test
    public void categoryFeedShowsTheChosenCategoryAndKeepsIt() {
        MainActivity main = startAs("Minh Le");
        RecyclerView pop = feedPage(main, 3, CategoryHomeFragment.class);
        Fragment page = androidx.fragment.app.FragmentManager.findFragment(pop);
        TextView chooser = page.requireView().findViewById(R.id.btnChooseCategories);
        assertEquals("Pop", chooser.getText().toString());
        assertTrue(texts(pop), texts(pop).contains("City Nights"));
        chooser.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The chooser shows dialog.entry's StringPopupFragment, a different class from the one
        // menu searches for, as a child of the category page.
        clickItem(child(page, welnera.musictv.dialog.entry.StringPopupFragment.class).requireView().findViewById(R.id.rcData), 1);
        waitFor("the ballads", () -> {
            layout(pop);
            return texts(pop).contains("River Song") && !texts(pop).contains("City Nights");
        });

        feedPage(main, 0, FollowingHomeFragment.class);
        RecyclerView again = feedPage(main, 3, CategoryHomeFragment.class);
        TextView chosen = androidx.fragment.app.FragmentManager.findFragment(again).requireView().findViewById(R.id.btnChooseCategories);
        assertEquals("Ballad", chosen.getText().toString());
    }

    /**
     * Search is index 4 and is opened by hand, because feedPage would wait for rows that only
     * appear after a query.
     */
    @Test
    public void searchFindsRecordsByAWordAndLoadsMore() {
        MainActivity main = startAs("Minh Le");
        main.findViewById(R.id.rlHome).performClick();
        HomeFragment home = waitForFragment(main, HomeFragment.class);
        ((ViewPager) home.requireView().findViewById(R.id.vpMain)).setCurrentItem(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SearchRecordFragment search = child(home, SearchRecordFragment.class);
        android.widget.EditText word = search.requireView().findViewById(R.id.edSearch);
        RecyclerView list = search.requireView().findViewById(R.id.rcData);
        word.setText("two stars");
        // Sending IME_ACTION_SEARCH runs the search the same way the keyboard's search key would.
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor("the found records", () -> {
            layout(list);
            return list.getAdapter().getItemCount() == 3 && texts(list).contains("Two Stars") && !texts(list).contains("City Nights");
        });
        // After a second of simulated time the count must still be 3, so loading more adds nothing
        // past the matches.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(3, list.getAdapter().getItemCount());

        word.setText("zzz");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A word that matches nothing shows tvNone instead of rows.
        waitFor("nothing found", () -> search.requireView().findViewById(R.id.tvNone).getVisibility() == View.VISIBLE);
    }
}
