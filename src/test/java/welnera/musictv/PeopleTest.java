/*
 * Robolectric UI tests that drive the app, signed in or as a guest, against a local backend and
 * check results through that backend's Store. Each test picks a stored token with signIn or
 * startGuest. It then opens screens by clicking views and idling the main looper, and waits for
 * server-backed lists to fill before asserting on view text and on the backend's users, messages
 * and notifications. Other users' actions are posted straight to the API with call, under their
 * own tokens. The row, laidOut and find helpers force layout at a fixed size so RecyclerView rows
 * are bound before they are read.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dialog.message.ChatDialogFragment;
import welnera.musictv.dialog.message.MessageListDialogFragment;
import welnera.musictv.dialog.profile.BlockedListDialogFragment;
import welnera.musictv.dialog.profile.FollowListDialogFragment;
import welnera.musictv.dialog.profile.GalleryPager;
import welnera.musictv.dialog.profile.NotificationDialogFragment;
import welnera.musictv.dialog.profile.PhotoPreviewDialogFragment;
import welnera.musictv.dialog.profile.ProfileDialogFragment;
import welnera.musictv.dialog.profile.RecordPager;
import welnera.musictv.fragment.footer.home.HomeFragment;
import welnera.musictv.fragment.footer.home.HotHomeFragment;
import welnera.musictv.fragment.footer.notification.NotificationFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;
import welnera.musictv.model.Notification;
import welnera.musictv.request.NotificationRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.RealmUtil;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** Profiles, follows, blocks, chat, conversations and notifications. */
public class PeopleTest extends AppTestBase {

    /** Another user's profile from a feed card (counts, records, gallery, photo) and one's own. */
    @Test
    public void viewsAnotherUsersProfileAndOwn() {
        MainActivity main = signIn("Viewer C1");
        // The seeded user is looked up in the backend, whose id and lists give the expected counts
        // below.
        Store.User linh = backend.findUserByName("Linh Tran");
        ProfileDialogFragment profile = openFromHotFeed(main, "Linh Tran");
        View root = profile.requireView();
        waitFor("Linh's profile", () -> "Linh Tran".equals(text(root, R.id.tvName)));
        int followers = 0;
        // The backend keeps only whom each user follows, so the follower count is rebuilt by
        // scanning every user's following list for this id.
        for (Store.User u : backend.users()) if (u.following.contains(linh.id)) followers++;
        assertEquals(String.valueOf(followers), text(root, R.id.btnFollower));
        assertEquals(String.valueOf(linh.following.size()), text(root, R.id.btnFollowing));
        assertEquals(String.valueOf(backend.recordsOf(linh.id).size()), text(root, R.id.btnPost));
        // The button row shows on someone else's profile; the own-profile check at the end of this
        // test expects it gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnContainer).getVisibility());

        // The records tab is a child fragment of the profile dialog, so it is searched under the
        // dialog's child manager.
        RecyclerView records = find(profile.getChildFragmentManager(), RecordPager.class).requireView().findViewById(R.id.rcData);
        waitFor("Linh's records", () -> records.getAdapter().getItemCount() > 0);
        // Records whose status is "1" are not listed, so the expected count filters them out of
        // the backend's records.
        assertEquals(backend.recordsOf(linh.id).stream().filter(r -> !"1".equals(r.status)).count(), records.getAdapter().getItemCount());
        ((ViewPager) root.findViewById(R.id.vpData)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        GalleryPager gallery = find(profile.getChildFragmentManager(), GalleryPager.class);
        RecyclerView photos = gallery.requireView().findViewById(R.id.rcData);
        // The adapter can still be unset while the gallery loads, hence the null check before
        // comparing with the user's gallery size.
        waitFor("Linh's photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == linh.gallery.size());
        // A photo tap opens the preview under the gallery's child manager, while the avatar tap
        // below opens it under the profile's.
        clickItem(photos, 0);
        assertNotNull(find(gallery.getChildFragmentManager(), PhotoPreviewDialogFragment.class));
        root.findViewById(R.id.ivAvatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(profile.getChildFragmentManager(), PhotoPreviewDialogFragment.class));

        ProfileDialogFragment own = openOwnProfile(main);
        waitFor("own profile", () -> "Viewer C1".equals(text(own.requireView(), R.id.tvName)));
        // One's own profile hides the button row, since there is no one to follow or message.
        assertEquals(View.GONE, own.requireView().findViewById(R.id.btnContainer).getVisibility());
    }

    /** Follow and unfollow from the profile, the feed card and the strip; the lists. */
    @Test
    public void followsAndUnfollowsAndListsFollowers() {
        MainActivity main = signIn("Follower C2");
        Store.User me = me(), linh = backend.findUserByName("Linh Tran");
        ProfileDialogFragment profile = openFromHotFeed(main, "Linh Tran");
        View root = profile.requireView();
        waitFor("Linh's profile", () -> "Linh Tran".equals(text(root, R.id.tvName)));
        root.findViewById(R.id.btnFollow).performClick();
        // Waits on the app's cached follow state first, then checks that the backend recorded the
        // same follow.
        waitFor("follow", () -> Application.getInstance().isFollowing(linh.id));
        assertTrue(me.following.contains(linh.id));
        // After the follow, the same button's label switches to the following string.
        waitFor("label", () -> main.getString(R.string.following).equals(text(root, R.id.btnFollow)));

        // The followed user's follower list must now include the new follower.
        root.findViewById(R.id.btnListFollwer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowListDialogFragment list = find(profile.getChildFragmentManager(), FollowListDialogFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.rcData);
        // Rows are bound only after layout, so laidOut measures the list before its text is
        // searched.
        waitFor("Linh's followers", () -> rows.getAdapter().getItemCount() > 0 && laidOut(rows).contains("Follower C2"));
        list.dismiss();

        // The same button toggles, so a second tap unfollows.
        root.findViewById(R.id.btnFollow).performClick();
        waitFor("unfollow", () -> !Application.getInstance().isFollowing(linh.id));
        assertFalse(me.following.contains(linh.id));
        profile.dismiss();

        // the feed card toggles on the record's user
        RecyclerView feed = hotFeed(main);
        // card skips the strip row, so the tap lands on a record card's own follow button.
        RecyclerView.ViewHolder card = row(feed, v -> card(v, "Linh Tran"));
        card.itemView.findViewById(R.id.btnFollow).performClick();
        waitFor("follow from the card", () -> Application.getInstance().isFollowing(linh.id));
        assertTrue(me.following.contains(linh.id));

        // the suggested-user strip at the top of the feed follows only
        Store.User an = backend.findUserByName("An Nguyen");
        // The strip is itself a row of the feed, found by its nested horizontal list, and its user
        // rows are then searched in turn.
        RecyclerView strip = row(feed, v -> v.findViewById(R.id.rcTopHorizontal) != null).itemView.findViewById(R.id.rcTopHorizontal);
        row(strip, v -> texts(v).contains("An Nguyen")).itemView.findViewById(R.id.btnFollowing).performClick();
        waitFor("follow from the strip", () -> Application.getInstance().isFollowing(an.id));
        assertTrue(me.following.contains(an.id));

        // the player's follow button
        Store.User bao = backend.findUserByName("Bao Pham");
        // Must run before the player is opened, since the player binds to PlayerService.
        bindPlayerService();
        row(feed, v -> card(v, "Bao Pham")).itemView.findViewById(R.id.ivPicture).performClick();
        View player = waitForFragment(main, welnera.musictv.dialog.player.PlayerDialogFragment.class).requireView();
        waitFor("the record's singer", () -> text(player, R.id.tvName).contains("Bao Pham"));
        // The player's follow targets the singer of the record it is playing, checked just above.
        player.findViewById(R.id.btnFollow).performClick();
        waitFor("follow from the player", () -> Application.getInstance().isFollowing(bao.id));
        assertTrue(me.following.contains(bao.id));
    }

    /** A guest is sent to log in instead of following. */
    @Test
    public void guestFollowAsksToLogIn() {
        MainActivity main = startGuest();
        ProfileDialogFragment profile = openFromHotFeed(main, "Linh Tran");
        waitFor("Linh's profile", () -> "Linh Tran".equals(text(profile.requireView(), R.id.tvName)));
        profile.requireView().findViewById(R.id.btnFollow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A guest's follow tap shows the login popup on the activity instead of calling the API.
        waitFor("the login popup", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginPopupFragment));
        // No follow was recorded for the account behind the stored token.
        assertTrue(me().following.isEmpty());
    }

    /** Block from the profile menu, then the blocked list and unblock. */
    @Test
    public void blocksAndUnblocksAUser() {
        MainActivity main = signIn("Blocker C4");
        Store.User minh = backend.findUserByName("Minh Le");
        ProfileDialogFragment profile = openFromHotFeed(main, "Minh Le");
        waitFor("Minh's profile", () -> "Minh Le".equals(text(profile.requireView(), R.id.tvName)));
        profile.requireView().findViewById(R.id.btnOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StringPopupFragment options = find(profile.getChildFragmentManager(), StringPopupFragment.class);
        // The first option blocks, as the wait below checks against the backend's blocked list.
        clickItem(options.requireView().findViewById(R.id.rcData), 0);
        waitFor("blocked", () -> me().blocked.contains(minh.id));

        ProfileFragment tab = profileTab(main);
        tab.requireView().findViewById(R.id.btnAccountBlocked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BlockedListDialogFragment blocked = find(tab.getChildFragmentManager(), BlockedListDialogFragment.class);
        RecyclerView rows = blocked.requireView().findViewById(R.id.rcData);
        waitFor("blocked list", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(laidOut(rows).contains("Minh Le"));
        // The blocked list reuses btnFollowing as its unblock button; the only row is taken with
        // an always-true test.
        row(rows, v -> true).itemView.findViewById(R.id.btnFollowing).performClick();
        waitFor("unblocked", () -> !me().blocked.contains(minh.id));
        // After unblocking, the row leaves the list as well as the backend's blocked list.
        waitFor("row removed", () -> rows.getAdapter().getItemCount() == 0);
    }

    /** Chat from a profile, send, and the conversation list opening the chat. */
    @Test
    public void chatsWithAUserAndListsConversations() {
        MainActivity main = signIn("Chatter C5");
        Store.User bao = backend.findUserByName("Bao Pham");
        // The other user's message is posted first, so the chat must already show it when opened.
        call(bao.token, "/message/add", "receiver", me().id, "message", "hello from Bao", "type", "1");
        ProfileDialogFragment profile = openFromHotFeed(main, "Bao Pham");
        waitFor("Bao's profile", () -> "Bao Pham".equals(text(profile.requireView(), R.id.tvName)));
        profile.requireView().findViewById(R.id.btnMessage).performClick();
        ChatDialogFragment chat = waitForFragment(main, ChatDialogFragment.class);
        RecyclerView messages = chat.requireView().findViewById(R.id.rcData);
        waitFor("the conversation", () -> texts(messages).contains("hello from Bao"));
        TextView input = chat.requireView().findViewById(R.id.edContent);
        // Counted before sending, so the assertion below can show that exactly one message was
        // stored.
        int sent = backend.messages().size();
        // Whitespace-only text must not be sent; the looper is idled so that any send it triggered
        // would be counted.
        input.setText("   ");
        chat.requireView().findViewById(R.id.imvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("hi Bao");
        chat.requireView().findViewById(R.id.imvSend).performClick();
        waitFor("sent", () -> texts(messages).contains("hi Bao"));
        assertEquals("only the message with text is sent", sent + 1, backend.messages().size());
        Store.Message last = backend.messages().get(backend.messages().size() - 1);
        assertEquals("hi Bao", last.text);
        assertEquals(bao.id, last.receiver);
        // A successful send clears the input field.
        assertEquals("", input.getText().toString());
        chat.dismiss();
        profile.dismiss();

        // The conversation list is reached from the profile tab, not from the profile dialog.
        ProfileFragment tab = profileTab(main);
        tab.requireView().findViewById(R.id.btnMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageListDialogFragment dialogs = find(tab.getChildFragmentManager(), MessageListDialogFragment.class);
        RecyclerView rows = dialogs.requireView().findViewById(R.id.rcData);
        waitFor("conversations", () -> texts(rows).contains("Bao Pham") && texts(rows).contains("hi Bao"));
        // The new account's only conversation is the first row; its chat opens under the list
        // dialog's child manager and loads the earlier message.
        clickItem(rows, 0);
        ChatDialogFragment again = find(dialogs.getChildFragmentManager(), ChatDialogFragment.class);
        RecyclerView reloaded = again.requireView().findViewById(R.id.rcData);
        waitFor("the chat from the list", () -> texts(reloaded).contains("hello from Bao"));
    }

    /** The notifications others' actions made, read and opened by type, in the tab and the dialog. */
    @Test
    public void notificationsListAndOpenByType() {
        // The account is made before sign-in so another user can act on it first.
        String token = newAccount("Noticed C7");
        Store.User me = backend.findUserByToken(token), an = backend.findUserByName("An Nguyen");
        // A follow and a message from another user each give the account one notification, so the
        // tab expects exactly two rows.
        call(an.token, "/user/follow", "following_id", me.id);
        call(an.token, "/message/add", "receiver", me.id, "message", "ping", "type", "1");
        MainActivity main = signIn(token);

        main.findViewById(R.id.rlAboveNotification).performClick();
        NotificationFragment tab = find(main.getSupportFragmentManager(), NotificationFragment.class);
        RecyclerView rows = tab.requireView().findViewById(R.id.rcData);
        waitFor("notifications", () -> rows.getAdapter().getItemCount() == 2);
        // Tapping the follow notification marks it read on the backend and opens the follower's
        // profile, which is checked after the fetch below.
        tap(row(rows, v -> texts(v).contains("followed you")).itemView);
        waitFor("marked read", () -> backend.notificationsOf(me.id).stream().anyMatch(n -> n.read && n.type.equals("follow")));
        // read from the server again and kept, the read one no longer counts as unseen
        List<Notification> fetched = new ArrayList<>();
        // The request runs asynchronously; onFail does nothing, so a failure only shows as the
        // wait below timing out.
        NotificationRequest.newInstance().getNotifications(new OnResponseListener<List<Notification>>() {
            @Override
            public void onSuccess(List<Notification> items) {
                fetched.addAll(items);
            }

            @Override
            public void onFail(String error) {
            }
        });
        waitFor("the notifications again", () -> fetched.size() == 2);
        // Storing the fetched items in Realm lets the unseen count be read: the follow is read and
        // the message is not, giving 1.
        RealmUtil kept = new RealmUtil();
        for (Notification n : fetched) kept.copyToRealmOrUpdate(n);
        assertEquals(1, kept.getNotiUnseenCount());
        ProfileDialogFragment profile = waitForFragment(main, ProfileDialogFragment.class);
        waitFor("the follower's profile", () -> "An Nguyen".equals(text(profile.requireView(), R.id.tvName)));
        profile.dismiss();

        ProfileFragment account = profileTab(main);
        // btnAccountBanned opens the notification dialog in the profile tab, which lists the same
        // two notifications.
        account.requireView().findViewById(R.id.btnAccountBanned).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationDialogFragment dialog = find(account.getChildFragmentManager(), NotificationDialogFragment.class);
        RecyclerView items = dialog.requireView().findViewById(R.id.rcData);
        waitFor("dialog notifications", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        // Opening the message notification shows the chat and marks it read, so after both taps
        // every notification is read.
        tap(row(items, v -> texts(v).contains("ping")).itemView);
        ChatDialogFragment chat = waitForFragment(main, ChatDialogFragment.class);
        waitFor("the chat", () -> texts(chat.requireView().findViewById(R.id.rcData)).contains("ping"));
        waitFor("all read", () -> backend.notificationsOf(me.id).stream().allMatch(n -> n.read));
    }

    /** A record's notification starts the player; a system one shows its text. */
    @Test
    public void recordNotificationPlaysAndSystemOneShowsItsText() throws Exception {
        Store.User minh = backend.findUserByName("Minh Le"), bao = backend.findUserByName("Bao Pham");
        // No API call makes a system notification, so the backend's private store is fetched and
        // Store's private notify is invoked by reflection while holding the store's monitor.
        Object store = field(backend, "store");
        synchronized (store) {
            java.lang.reflect.Method notify = Store.class.getDeclaredMethod("notify", String.class, String.class,
                    Store.User.class, String.class, String.class);
            notify.setAccessible(true);
            // The call gives the user a notification of type system, whose text the row and the
            // toast must show.
            notify.invoke(store, minh.id, "system", bao, "", "Maintenance tonight");
        }
        MainActivity main = signIn(minh.token);
        main.findViewById(R.id.rlAboveNotification).performClick();
        RecyclerView rows = find(main.getSupportFragmentManager(), NotificationFragment.class).requireView().findViewById(R.id.rcData);
        // The tab is ready once it lists as many rows as the backend holds for this user.
        waitFor("notifications", () -> rows.getAdapter().getItemCount() == backend.notificationsOf(minh.id).size());
        row(rows, v -> texts(v).contains("Maintenance tonight")).itemView.performClick();
        // Tapping a system notification shows its text as a toast.
        assertEquals("Maintenance tonight", ShadowToast.getTextOfLatestToast());
        bindPlayerService();
        row(rows, v -> texts(v).contains("liked your record")).itemView.performClick();
        Object player = waitForFragment(main, welnera.musictv.dialog.player.PlayerDialogFragment.class);
        // The private mRecord is read by reflection and matched against a like notification's
        // object id, proving the tapped record is the one playing.
        String played = ((welnera.musictv.model.song.Record) field(player, "mRecord")).getRecord_id();
        assertTrue(backend.notificationsOf(minh.id).stream().anyMatch(n -> n.type.equals("like") && n.objectId.equals(played)));
        // Both tapped notifications, the system one and the like, must end up marked read.
        waitFor("read", () -> backend.notificationsOf(minh.id).stream().filter(n -> n.read
                && (n.type.equals("system") || n.type.equals("like"))).count() == 2);
    }

    // ------------------------------------------------------------------ helpers

    /** Lets bindService reach PlayerService, as Android does. */
    private static void bindPlayerService() {
        // setupService creates the service; its binder is registered with the shadow application
        // for PlayerService's component, so a later bindService for that component connects to
        // this instance.
        welnera.musictv.service.PlayerService service = org.robolectric.Robolectric.setupService(welnera.musictv.service.PlayerService.class);
        shadowOf(Application.getInstance()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(Application.getInstance(), welnera.musictv.service.PlayerService.class), service.onBind(null));
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the runtime class, not its superclasses; an unknown name
        // throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String laidOut(RecyclerView list) {
        // A fixed 1080×1920 exact measure and layout binds the visible rows so their text can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }

    /** A new Facebook account made on the backend; its token. */
    private static String newAccount(String name) {
        // The id and token are made unique per call from the name's hash and the clock, so equal
        // names or repeated runs get separate accounts.
        JsonObject reply = call("", "/user/create", "facebook_id", "fb-" + name.hashCode() + System.nanoTime(),
                "token", "t" + System.nanoTime(), "name", name);
        // The token returned is the one in the backend's reply, not the one sent.
        return reply.get("token").getAsString();
    }

    /** Signs the app in with a stored token (a new account when a name is given) and starts it. */
    private static MainActivity signIn(String nameOrToken) {
        // A value with a space is taken as a display name and gets a new account; tokens made by
        // newAccount have no spaces. For example "Viewer C1" creates an account, while a token
        // from newAccount passes through.
        String token = nameOrToken.contains(" ") ? newAccount(nameOrToken) : nameOrToken;
        // Saved before start so the app signs in with it at launch.
        SharedPreferenceHelper.saveString("user_token", token);
        return startApp();
    }

    /** Starts as the device's guest account, answering the survey if this device has not yet. */
    private static MainActivity startGuest() {
        SharedPreferenceHelper.saveString("user_token", "");
        android.app.Activity splash = launch().get();
        // The splash either starts the next activity or shows a fragment, which is the survey on a
        // device that has not answered it yet.
        waitFor("survey or main", () -> shadowOf(splash).peekNextStartedActivity() != null
                || splash instanceof FragmentActivity && ((FragmentActivity) splash).getSupportFragmentManager().getFragments().size() > 0);
        // No started activity means the survey is up; it is answered before waiting again for the
        // main screen.
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            answerSurvey(waitForFragment((FragmentActivity) splash, welnera.musictv.dialog.survey.SurveyDialogFragment.class));
            waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        }
        MainActivity main = follow(splash, MainActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Store.User me() {
        // Reads the stored token each time, so it follows whichever signIn or startGuest ran last.
        return backend.findUserByToken(SharedPreferenceHelper.getString("user_token", ""));
    }

    /** Another user's action, posted to the backend's API as that user. */
    static JsonObject call(String token, String path, String... form) {
        // Requests go through an HTTP proxy on the backend's local port, so the absolute URL's
        // host is answered by the test backend.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend.port()))).build();
        FormBody.Builder body = new FormBody.Builder();
        // form holds name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url("http://music.server.example" + path)
                .header("Authorization", "Bearer " + token).post(body.build()).build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            // The reply must be a JSON object; I/O errors become an AssertionError so the test
            // fails.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView hotFeed(MainActivity main) {
        // Switches to the home tab, then to page 1 of its pager, which holds HotHomeFragment.
        main.findViewById(R.id.rlHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        ((ViewPager) home.requireView().findViewById(R.id.vpMain)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = find(home.getChildFragmentManager(), HotHomeFragment.class).requireView().findViewById(R.id.rcData);
        // Waits for more than one row so the feed has loaded beyond its first row.
        waitFor("the hot feed", () -> feed.getAdapter().getItemCount() > 1);
        return feed;
    }

    private static ProfileDialogFragment openFromHotFeed(MainActivity main, String name) {
        RecyclerView.ViewHolder card = row(hotFeed(main), v -> card(v, name));
        // The avatar on a record card opens that user's profile dialog on the activity.
        card.itemView.findViewById(R.id.ivAvatar).performClick();
        return waitForFragment(main, ProfileDialogFragment.class);
    }

    /** A record card (not the suggested-user strip) of the user with that name. */
    private static boolean card(View row, String name) {
        TextView user = row.findViewById(R.id.tvUsername);
        // The strip row is excluded by its nested horizontal list, and rows without a username
        // view are rejected before their text is compared.
        return row.findViewById(R.id.rcTopHorizontal) == null && user != null && name.equals(user.getText().toString());
    }

    private static ProfileFragment profileTab(MainActivity main) {
        main.findViewById(R.id.rlAboveProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(main.getSupportFragmentManager(), ProfileFragment.class);
    }

    private static ProfileDialogFragment openOwnProfile(MainActivity main) {
        profileTab(main).requireView().findViewById(R.id.btnProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If several profile dialogs are open, the last one in the manager's list is kept.
        ProfileDialogFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileDialogFragment) found = (ProfileDialogFragment) f;
        }
        assertNotNull(found);
        return found;
    }

    /** The first row whose view matches, scrolled to and laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, Predicate<View> test) {
        // Each position is scrolled to and laid out at 1080×1920 so its holder is bound;
        // findViewHolderForAdapterPosition gives null for unbound rows, which are skipped. With
        // the strip at position 0, a card test skips it and returns the first matching card.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && test.test(holder.itemView)) return holder;
        }
        // The error lists the list's text to show what was searched.
        throw new AssertionError("no matching row in " + texts(list));
    }

    /** The fragment of the type shown under the manager, searched through child managers. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Throws rather than returning null, so callers can use the result directly.
        T found = findFragment(manager, type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static String text(View root, int id) {
        // The view under the id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
