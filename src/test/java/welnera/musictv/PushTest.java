/*
 * Feeds pushes through the OneSignal SDK into the app and checks the results. A received push must
 * start NotificationOneSignal, which the test then runs by hand to post a system notification. An
 * opened inbox push must bring up ChatDialogFragment with the sender. The first test shows that an
 * inbox push for the chat already open reloads it and posts no second notification. The second
 * opens a push with no activity running, which goes through SplashActivity and its survey before
 * the chat.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.onesignal.OneSignal;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.dialog.message.ChatDialogFragment;
import welnera.musictv.dialog.survey.SurveyDialogFragment;
import welnera.musictv.notifications.NotificationOneSignal;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** Pushes handed to NotificationOneSignal, and opened through NotificationOpen. */
public class PushTest extends AppTestBase {

    @Test
    public void aPushIsShownAndAnInboxPushForTheOpenChatReloadsItInstead() throws Exception {
        MainActivity main = startApp();
        Store.User linh = backend.findUserByName("Linh Tran");
        // A "like" push with no record id, from a given user, must post one notification titled
        // with that user's name.
        receive(push("like", "", linh.id));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The small icon is the app's own drawable, compared by resource id.
        assertEquals(R.drawable.icon_buum_tv, shown.getSmallIcon().getResId());
        assertEquals("Linh Tran", shadowOf(shown).getContentTitle().toString());

        // opening an inbox push with the main screen in front opens the chat
        OneSignal.openNotification(push("inbox", "", linh.id));
        ChatDialogFragment chat = waitForFragment(main, ChatDialogFragment.class);
        assertEquals(linh.id, chat.getUserID());

        String me = Application.getInstance().getAccount().getUser_id();
        // The message is sent to the signed-in account's user id, using the sender's backend
        // token.
        send(linh.token, me, "hello from Linh");
        receive(push("inbox", "", linh.id));
        waitFor("the chat reloaded", () -> texts(chat.requireView()).contains("hello from Linh"));
        // The count stays at one: the second inbox push reloads the open chat instead of posting.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void openingAPushWithNoActivityGoesThroughTheSplashToTheChat() throws Exception {
        Store.User linh = backend.findUserByName("Linh Tran");
        // Nothing is started before this line, so the open must start an activity from the
        // application context.
        OneSignal.openNotification(push("inbox", "", linh.id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // A fresh launch shows the survey, which must be answered before the splash moves on.
        answerSurvey(waitForFragment(splash, SurveyDialogFragment.class));
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class).get();
        assertEquals(linh.id, waitForFragment(main, ChatDialogFragment.class).getUserID());
        // The splash leaves a non-empty token saved, so the path through it also signs the device
        // in.
        assertTrue(SharedPreferenceHelper.getString("user_token", "").length() > 0);
    }

    /** A message as the push service delivers it (OneSignal's create-notification form). */
    private static JSONObject push(String type, String recordId, String userId) throws Exception {
        // The heading carries the sender's name. The data block carries the type, record id and
        // user id, which the app uses to choose what to show or open.
        return new JSONObject()
                .put("headings", new JSONObject().put("en", "Linh Tran"))
                .put("contents", new JSONObject().put("en", "Linh Tran: " + type))
                .put("data", new JSONObject().put("type", type).put("record_id", recordId).put("userId", userId));
    }

    /** Delivers the push: the push service starts the app's extender service with it. */
    private static void receive(JSONObject message) {
        OneSignal.receiveNotification(RuntimeEnvironment.getApplication(), message);
        // Robolectric only records started services, so the intent is read back and checked to be
        // for NotificationOneSignal.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationOneSignal.class.getName(), start.getComponent().getClassName());
        // Builds the service from that intent and runs one start command, with flags 0 and start
        // id 1, as the system would.
        Robolectric.buildService(NotificationOneSignal.class, start).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Another user sends a chat message through the backend's own route. */
    private static void send(String token, String receiver, String text) throws Exception {
        // The request carries a Bearer token and a form body with the receiver and the message
        // text.
        Request request = new Request.Builder().url("https://music-tv.example/message/add")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("receiver", receiver).add("message", text).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body text is the failure message, so a rejected send shows the server's reply.
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }
}
