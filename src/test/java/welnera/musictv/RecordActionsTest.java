/*
 * Covers what users do to records outside the player: a guest's like, an unlike, comments, the
 * per-record menu, favourites and reporting a user. Each test starts the app as a named backend
 * user or as a guest and opens a list from the feed or the profile. It then picks a menu entry by
 * position and waits on the backend Store for the change. The list helper returns a RecyclerView
 * only after its adapter has rows and the views are laid out, so row lookups by text find bound
 * rows.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.player.CommentDialogFragment;
import welnera.musictv.dialog.profile.ProfileDialogFragment;
import welnera.musictv.dialog.profile.RecordFavoritedDialogFragment;
import welnera.musictv.dialog.profile.RecordPager;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.fragment.footer.home.FollowingHomeFragment;
import welnera.musictv.fragment.footer.home.HotHomeFragment;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** Guest, unlike, comment dialog, favourites list, share, delete, report a user. */
public class RecordActionsTest extends AppTestBase {

    /** The shown fragment of the type anywhere under the manager, once it is there. */

    private static RecyclerView list(Fragment f) {
        // Each screen here shows its rows in a view with the same id, so one lookup serves all of
        // them.
        RecyclerView list = f.requireView().findViewById(R.id.rcData);
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying out makes the adapter bind its rows as child views, which row and text lookups
        // need.
        FeedTest.layout(list);
        return list;
    }

    @Test
    public void aGuestIsSentToLogIn() {
        // An empty saved token makes the next launch start as a guest.
        SharedPreferenceHelper.saveString("user_token", "");
        welnera.musictv.activity.SplashActivity splash = launch().get();
        waitFor("the survey or the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null
                || findFragment(splash.getSupportFragmentManager(), welnera.musictv.dialog.survey.SurveyDialogFragment.class) != null);
        // The splash may go straight to the main screen or show the survey first; the survey is
        // answered only in the second case.
        if (shadowOf(splash).peekNextStartedActivity() == null)
            answerSurvey(waitForFragment(splash, welnera.musictv.dialog.survey.SurveyDialogFragment.class));
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity guest = follow(splash, MainActivity.class).get();
        RecyclerView hot = FeedTest.feedPage(guest, 1, HotHomeFragment.class);
        Store.Record city = FeedTest.record("Minh Le", "#night city vibes");
        // The like count is captured so the test can check that the guest's tap changes nothing.
        int likes = city.likedBy.size();
        FeedTest.row(hot, "City Nights").findViewById(R.id.btnLike).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the login popup", () -> guest.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginPopupFragment));
        assertEquals(likes, city.likedBy.size());
        // Clears the survey answer of the account whose token the splash saved, leaving it
        // unanswered.
        backend.findUserByToken(SharedPreferenceHelper.getString("user_token", "")).survey = null;
    }

    @Test
    public void aMemberUnlikesAndCommentsInTheDialog() {

        Store.Record river = FeedTest.record("Bao Pham", "#ballad");
        // The record starts liked by the user, so the like button here acts as an unlike.
        river.likedBy.add(backend.findUserByName("Linh Tran").id);
        MainActivity main = FeedTest.startAs("Linh Tran");
        RecyclerView feed = FeedTest.feedPage(main, 0, FollowingHomeFragment.class);
        FeedTest.row(feed, "River Song").findViewById(R.id.btnLike).performClick();
        waitFor("the unlike", () -> !river.likedBy.contains(backend.findUserByName("Linh Tran").id));

        int comments0 = river.comments.size();
        FeedTest.row(feed, "River Song").findViewById(R.id.btnComment).performClick();
        CommentDialogFragment comments = waitForFragment(main.getSupportFragmentManager(), CommentDialogFragment.class);
        View root = comments.requireView();
        ((EditText) root.findViewById(R.id.edComment)).setText("   ");
        root.findViewById(R.id.btnSendComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) root.findViewById(R.id.edComment)).setText("so calm");
        root.findViewById(R.id.btnSendComment).performClick();
        waitFor("the comment listed", () -> {
            FeedTest.layout(root);
            return texts(root.findViewById(R.id.rcData)).contains("so calm");
        });
        assertEquals(comments0 + 1, river.comments.size());
    }

    @Test
    public void ownRecordsAreSharedFavouritedAndDeletedFromTheProfileAndFavouritesRemoved() {
        MainActivity main = FeedTest.startAs("Linh Tran");
        Store.User linh = backend.findUserByName("Linh Tran");
        Store.Record practice = FeedTest.record("Linh Tran", "practice");
        RecyclerView feed = FeedTest.feedPage(main, 0, FollowingHomeFragment.class);
        FeedTest.row(feed, "Morning Light").findViewById(R.id.ivAvatar).performClick();
        RecordPager pager = waitForFragment(main.getSupportFragmentManager(), RecordPager.class);
        RecyclerView records = list(pager);

        FeedTest.row(records, "Thunder Road").findViewById(R.id.btnMenu).performClick();
        // In this menu, entry 1 shares, entry 2 favourites and entry 0 deletes; the waits after
        // each click check that order.
        clickItem(list(waitForFragment(pager.getChildFragmentManager(), welnera.musictv.dialog.entry.StringPopupFragment.class)), 1);
        // Sharing goes through a chooser wrapping an ACTION_SEND intent whose text contains the
        // record's file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(practice.file));

        FeedTest.row(records, "Thunder Road").findViewById(R.id.btnMenu).performClick();
        clickItem(list(waitForFragment(pager.getChildFragmentManager(), welnera.musictv.dialog.entry.StringPopupFragment.class)), 2);
        waitFor("the favourite", () -> linh.wishlist.contains(practice.id));

        FeedTest.row(records, "Thunder Road").findViewById(R.id.btnMenu).performClick();
        clickItem(list(waitForFragment(pager.getChildFragmentManager(), welnera.musictv.dialog.entry.StringPopupFragment.class)), 0);
        waitFor("the deletion", () -> practice.deleted);
        // The row must also leave the list once the backend marks the record deleted.
        waitFor("the row gone", () -> !texts(records).contains("Thunder Road"));
    }

    @Test
    public void favouritesAreListedAndRemovedAndAUserIsReported() {
        Store.User bao = backend.findUserByName("Bao Pham");
        Store.Record city = FeedTest.record("Minh Le", "#night city vibes");
        // The favourite is added on the backend before start, so the favourites dialog lists it on
        // opening.
        bao.wishlist.add(city.id);
        MainActivity main = FeedTest.startAs("Bao Pham");
        // Opening the profile area first shows the favourites button tapped next.
        main.findViewById(R.id.rlAboveProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnRecordFavorites).performClick();
        RecordFavoritedDialogFragment favourites = waitForFragment(main.getSupportFragmentManager(), RecordFavoritedDialogFragment.class);
        RecyclerView list = list(favourites);
        FeedTest.row(list, "City Nights").findViewById(R.id.btnMenu).performClick();
        // In the favourites menu, entry 0 removes the record, and the list ends empty.
        clickItem(list(waitForFragment(favourites.getChildFragmentManager(), StringPopupFragment.class)), 0);
        waitFor("the removal", () -> !bao.wishlist.contains(city.id));
        waitFor("the row gone", () -> list.getAdapter().getItemCount() == 0);

        RecyclerView feed = FeedTest.feedPage(main, 0, FollowingHomeFragment.class);
        FeedTest.row(feed, "City Nights").findViewById(R.id.ivAvatar).performClick();
        ProfileDialogFragment profile = waitForFragment(main.getSupportFragmentManager(), ProfileDialogFragment.class);
        waitFor("the profile", () -> texts(profile.requireView()).contains("Minh Le"));
        profile.requireView().findViewById(R.id.btnOption).performClick();
        // Entry 1 of the profile's option menu reports the user; the toast names them.
        clickItem(list(waitForFragment(profile.getChildFragmentManager(), StringPopupFragment.class)), 1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Minh Le"));
        // Reporting does not block: the reported user stays off the reporter's blocked list.
        assertFalse(backend.findUserByName("Bao Pham").blocked.contains(backend.findUserByName("Minh Le").id));
    }
}
