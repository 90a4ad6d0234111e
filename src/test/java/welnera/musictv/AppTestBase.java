package welnera.musictv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import musictv.backend.MusicTvBackend;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.dialog.survey.SurveyDialogFragment;

/**
 * Runs the app under Robolectric against the backend replacement, which starts once for the whole
 * run and is pointed at by the app's one setting before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static MusicTvBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        actAsAndroidForRetrofit();
        if (backend == null) {
            backend = new MusicTvBackend().start();
            backend.trustInThisJvm();
        }
        // each Robolectric sandbox has a backend of its own; the setting is the JVM's
        System.setProperty(MusicTvBackend.PROPERTY, backend.proxySetting());
    }

    /** Creates the content providers of the manifest, as Android does before the app runs. */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "welnera.musictv.com.squareup.picasso");
    }

    /** Lets the replies still on their way land in this test, not in the next one's application. */
    @After
    public void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Retrofit posts its callbacks to the main looper only on a Dalvik VM, which it tells by the
     * java.vm.name property; it decides once, so the property reads Dalvik while it does.
     */
    private static void actAsAndroidForRetrofit() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper, where the network replies land, until the condition holds (at most 20 s). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The activity that the given one started last, built and shown as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName()))
            fail(from.getClass().getSimpleName() + " did not start " + type.getSimpleName() + " but " + next);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Starts the launcher activity from the launcher intent, as a device does. */
    protected static ActivityController<SplashActivity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /**
     * The start-up chain as a user goes through it: the account, the survey answered with the first
     * category and the first singer when the account has not answered it yet, then the main screen.
     */
    protected static MainActivity startApp() {
        SplashActivity splash = launch().get();
        SurveyDialogFragment[] survey = new SurveyDialogFragment[1];
        waitFor("the survey or the main screen", () -> {
            for (Fragment f : splash.getSupportFragmentManager().getFragments())
                if (f instanceof SurveyDialogFragment && f.getView() != null) survey[0] = (SurveyDialogFragment) f;
            return survey[0] != null || shadowOf(splash).peekNextStartedActivity() != null;
        });
        if (survey[0] != null) answerSurvey(survey[0]);
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static void answerSurvey(SurveyDialogFragment survey) {
        View root = survey.requireView();
        RecyclerView list = root.findViewById(R.id.rcData);
        waitFor("the survey's categories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        root.findViewById(R.id.btnNext).performClick();
        waitFor("the survey's singers", () -> list.getLayoutManager().getClass() != null
                && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount() == 3);
        clickItem(list, 0);
        root.findViewById(R.id.btnNext).performClick();
    }

    /** Lays the list out and clicks the row at the position, as a tap does. */
    protected static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) fail("no row " + position + " in " + list);
        tap(holder.itemView);
    }

    /**
     * A finger down and up at the middle of the view, reaching whichever child takes it; a person's
     * taps lie many main-looper turns apart, so ButterKnife takes each one.
     */
    protected static void tap(View view) {
        takeClicksAgain();
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        return waitForFragment(activity.getSupportFragmentManager(), type);
    }

    protected static <T extends Fragment> T waitForFragment(Fragment parent, Class<T> type) {
        return waitForFragment(parent.getChildFragmentManager(), type);
    }

    /** Waits until findFragment finds one under the manager. */
    protected static <T extends Fragment> T waitForFragment(FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> (found[0] = findFragment(manager, type)) != null);
        return type.cast(found[0]);
    }

    /** The first fragment of the type with a view under the manager, through every nested manager; or null. */
    protected static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? findFragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Every visible text under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /**
     * ButterKnife's click listeners let one click through, then wait for a main-looper turn to
     * take the next; the turn after a test's last click never runs, so each test starts with
     * clicks taken again.
     */
    @Before
    public void takeClicks() {
        takeClicksAgain();
    }

    private static void takeClicksAgain() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A device's external storage stays where it is from one start of the app to the next; the
     * app's constants (Constant.RECORD_URI) hold it from the first start of the run.
     */
    @Before
    public void keepExternalStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                java.nio.file.Paths.get(welnera.musictv.utils.Constant.RECORD_URI.SD_CARD));
    }

    /**
     * Each test runs on a device of its own, so its first start makes a new device account; and
     * FileProvider's cache of paths, which outlives the test's Application, is emptied.
     */
    @Before
    public void newDevice() throws Exception {
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString().replace("-", ""));
    }
}
