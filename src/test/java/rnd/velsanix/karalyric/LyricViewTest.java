/*
 * Drives LyricView on Robolectric's main looper with a three-line lyric whose lines start at 1, 3
 * and 5 seconds, checking which line is current as time passes, that pausing freezes the time, and
 * which events the listeners received and in what order.
 */
package rnd.velsanix.karalyric;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;

@RunWith(RobolectricTestRunner.class)
public class LyricViewTest {

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void followsThePlayingTimeAndHoldsWhilePaused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LyricView view = new LyricView(activity);
		activity.setContentView(view, new FrameLayout.LayoutParams(600, 800));
		List<Object> heard = new ArrayList<>();
		view.setLyricAdapter(new SimpleLyricAdapter("[00:01.00]M:Một<00:01.50>hai\n[00:03.00]F:Ba\n[00:05.00]D:Bốn<00:05.40>năm"));
		view.setReadyListener(v -> heard.add("ready"));
		view.setOnLineChangedListener(heard::add);
		view.setProgressChangedListener(heard::add);
		// Runs the pending main-looper tasks so the lyric is loaded; the start time is the first
		// line's 1000 ms.
		idle(0);
		assertEquals(1000, view.getStartTime());

		view.startScroll(0);
		// At 0 ms no line has started yet, so the index is -1.
		assertEquals(-1, view.getCurrentLine());
		idle(1200);
		assertEquals(0, view.getCurrentLine());
		view.startScroll(3500);
		// 3500 ms falls in the second line, which runs from 3000 to 5000.
		assertEquals(1, view.getCurrentLine());
		view.pauseScroll();
		long paused = view.getCurrentTime();
		idle(5000);
		assertEquals(paused, view.getCurrentTime());
		view.resume();
		assertEquals(1, view.getCurrentLine());
		// From about 3500 ms, 1600 more reach 5100, past the third line's 5000.
		idle(1600);
		assertEquals(2, view.getCurrentLine());

		((LinearLayout) view.getChildAt(0)).getChildAt(1).performClick();
		// Expected: ready, then the line changes 0, 1, 1 and 2 in the order they were reported,
		// then 3000L, the start time of the second line, from tapping its row.
		assertEquals(List.of("ready", 0, 1, 1, 2, 3000L), heard);
	}
}
