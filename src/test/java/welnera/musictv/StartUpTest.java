/*
 * Runs the splash screen through its two start paths and checks the test backend and the stored
 * preferences after each. A first start must create a device account and show the survey. Once the
 * survey is answered, it must open MainActivity and leave effect videos cached in Realm. A start
 * with a token already stored must log that account in again, with no survey and no new user.
 */
package welnera.musictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import welnera.musictv.utils.RealmUtils;
import musictv.backend.Store;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.dialog.survey.SurveyDialogFragment;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

/** The start-up chain from the launcher to the main screen. */
public class StartUpTest extends AppTestBase {

    @Test
    public void firstStartMakesADeviceAccountAsksTheSurveyAndOpensTheMainScreen() {
        SplashActivity splash = launch().get();
        SurveyDialogFragment survey = waitForFragment(splash, SurveyDialogFragment.class);
        // By the time the survey shows, a token must be stored and must match a user on the
        // backend.
        String token = SharedPreferenceHelper.getString("user_token", "");
        Store.User user = backend.findUserByToken(token);
        assertNotNull("device account for token " + token, user);

        answerSurvey(survey);
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Effect videos must be cached in Realm by the time the main screen is started.
        assertFalse("effects cached", RealmUtils.where(EffectVideo.class).findAll().isEmpty());
    }

    @Test
    public void aStoredTokenLogsInAgainWithoutTheSurvey() {
        // startApp completes a first start and leaves a stored token; the token and user count
        // taken next are the baseline for the second launch.
        startApp();
        String token = SharedPreferenceHelper.getString("user_token", "");
        int users = backend.users().size();
        SplashActivity splash = launch().get();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue("no survey", splash.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SurveyDialogFragment));
        assertEquals(token, SharedPreferenceHelper.getString("user_token", ""));
        // An unchanged user count and token show that the second start reused the stored account
        // instead of making another.
        assertEquals(users, backend.users().size());
        assertEquals(backend.findUserByToken(token).id, Application.getInstance().getAccount().getUser_id());
    }
}
