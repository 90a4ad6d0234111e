/*
 * Walks through app start-up under Robolectric: it launches the splash activity from the launcher
 * intent, answers the survey dialog, follows the main activity the splash started and waits until
 * song names from the backend appear. At each step, screen runs the main looper, lays the window
 * out by hand if nothing has laid it out yet, prints its texts and writes a PNG into
 * target/screens.
 */
package welnera.musictv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.dialog.survey.SurveyDialogFragment;

/**
 * The README's start command (mvn -B -q test -Dtest=AppStartTest): launches the launcher activity with
 * the backend replacement running and lets the app open what follows, printing each screen's texts
 * and saving a PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTest extends AppTestBase {

    @Test
    public void startsFromTheLauncherToTheSongsTab() throws IOException {
        SplashActivity splash = launch().get();
        screen("1-splash", splash.getWindow().getDecorView());
        SurveyDialogFragment survey = waitForFragment(splash, SurveyDialogFragment.class);
        screen("2-survey", survey.getDialog().getWindow().getDecorView());
        answerSurvey(survey);
        // Peeking leaves the started intent in place, so follow can still take it with
        // getNextStartedActivity.
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class).get();
        View root = main.getWindow().getDecorView();
        waitFor("songs from the backend", () -> backend.songs().stream().anyMatch(s -> texts(root).contains(s.name)));
        String shown = screen("3-main-songs", root);
        // Requires at least two backend song names on screen; the message is the shown text, so a
        // failure prints the whole screen.
        assertTrue(shown, backend.songs().stream().map(s -> s.name).filter(shown::contains).count() > 1);
    }

    /** Prints the texts the view shows and saves it as target/screens/NAME.png. */
    private static String screen(String name, View root) throws IOException {
        // Runs pending main-looper work, such as posted layout passes and replies, before the view
        // is read or drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A zero width means no layout pass ran, as with a dialog window. Measuring 360 wide
        // matches the w360dp qualifier at mdpi (1dp = 1px), with height at most 640; without this,
        // createBitmap would get a zero size and throw.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        String shown = texts(root);
        System.out.println("=== " + name + " ===\n" + shown);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so Android ignores the quality of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shown;
    }
}
