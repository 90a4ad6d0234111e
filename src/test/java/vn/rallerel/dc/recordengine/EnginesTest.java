/*
 * Records 1.5 s with RecorderEngine under Robolectric and checks the WAV size, then plays the take
 * through MediaEngine with two presets read from raw JSON, checking equalizer and reverb settings,
 * the position through play, pause and seek, and that a missing vocal file stops build.
 */
package vn.rallerel.dc.recordengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.audiofx.PresetReverb;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vn.rallerel.dc.recordengine.model.Preset;
import welnera.musictv.R;
import welnera.musictv.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class EnginesTest {

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private static Preset preset(int raw) {
		// Reads the raw resource as text and maps its JSON onto Preset with Gson.
		return new Gson().fromJson(FileUtils.readRawTextFile(raw), Preset.class);
	}

	@Test
	public void aTakeRecordedThenPlayedWithARawPreset() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File take = new File(context.getCacheDir(), "take0.wav");
		RecorderEngine recorder = new RecorderEngine(44100, 512);
		// The path is given without ".wav", yet the size is read from take0.wav, so the recorder
		// adds the extension.
		recorder.startRecord(take.getPath().replace(".wav", ""));
		idle(1500);
		recorder.stopRecord();
		recorder.release();
		// 44-byte header plus 1500 ms of 2-byte samples at 44100 Hz: 1500 * 44100 / 1000 = 66150
		// samples, 132300 bytes, 132344 in all.
		assertEquals(44 + 1500 * 44100 / 1000 * 2, take.length());

		// Tells the shadow media player that the take lasts 10000 ms, which later caps the
		// position.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
		MediaEngine engine = new MediaEngine(context).setAudioFormat(44100, 512).setResource(take.getPath(), take.getPath()).build();
		VocalEffect effect = engine.getVocalEffect();
		engine.setPreset(preset(R.raw.studio));
		assertEquals("Studio", engine.getPreset().getName());
		// Studio sets band 0 to 200 and a medium-room reverb; Master then sets band 0 back to 0
		// and turns the reverb off.
		assertEquals(200, effect.getEqualizer().getBandLevel((short) 0));
		assertEquals(PresetReverb.PRESET_MEDIUMROOM, effect.getReverb().getPreset());
		engine.setPreset(preset(R.raw.master));
		assertEquals(0, effect.getEqualizer().getBandLevel((short) 0));
		assertFalse(effect.getReverb().getEnabled());

		engine.play();
		idle(2000);
		assertEquals(2000, engine.getCurrentPosition());
		engine.pause();
		idle(2000);
		// While paused the position holds at 2000 however long the looper runs.
		assertEquals(2000, engine.getCurrentPosition());
		engine.seekTo(9000);
		engine.play();
		idle(3000);
		// 9000 plus 3000 would be 12000, but the position stops at the 10000 ms duration.
		assertEquals(10000, engine.getCurrentPosition());
		engine.release();

		try {
			// A vocal path with no file must make build throw FileNotFoundException; reaching the
			// next line fails the test.
			new MediaEngine(context).setResource(take.getPath(), take.getPath() + ".none").build();
			assertTrue("a missing vocal must not build", false);
		} catch (FileNotFoundException expected) {
		}
	}
}
