/*
 * Checks AudioUtils.mixAudioByTime on WAV files the test writes itself. A one-second 880 Hz part
 * is mixed into a one-second 440 Hz base at 500 ms. The result must replace the base file with 1.5
 * seconds of audio, carrying the base's pitch early and the part's pitch late. A missing part must
 * report failure and leave the base untouched. mix turns the callback into a list by idling the
 * main looper, and frequency measures pitch with AudioCalculator at a chosen second.
 */
package welnera.musictv.dsp.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import velsanix.midi.viewer.audio.calculators.AudioCalculator;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class AudioUtilsTest {

	/** One second of a 16-bit mono 44100 Hz tone as a WAV file. */
	private static File tone(File file, int hz) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// DataOutputStream writes big-endian, so each WAV number goes through reverseBytes to be
		// stored little-endian.
		out.writeBytes("RIFF");
		// The RIFF size counts the 36 header bytes after it plus 88200 data bytes, which is 44100
		// samples of two bytes each.
		out.writeInt(Integer.reverseBytes(36 + 88200));
		out.writeBytes("WAVEfmt ");
		for (int v : new int[]{16, 0x10001, 44100, 88200, 0x100002}) out.writeInt(Integer.reverseBytes(v));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(88200));
		// Each sample is a sine of amplitude 8000 at hz, giving exactly one second of samples.
		for (int i = 0; i < 44100; i++) out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * hz * i / 44100.0))));
		Files.write(file.toPath(), bytes.toByteArray());
		return file;
	}

	private static List<String> mix(String base, String part, int start) throws InterruptedException {
		List<String> got = new ArrayList<>();
		AudioUtils.mixAudioByTime(RuntimeEnvironment.getApplication(), base, new Record.RecordPart(1, part, start), new Utils.OnAudioCutterListener() {
			public void onSuccess(String outputPath) { got.add(outputPath); }
			public void onFail(String log) { got.add("fail"); }
		});
		// Polls for up to 30 seconds, idling the main looper every 20 ms so the callback can run;
		// a timeout returns an empty list.
		for (long end = System.currentTimeMillis() + 30000; got.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) ShadowLooper.idleMainLooper();
		return got;
	}

	private static double frequency(byte[] wav, double fromSecond) {
		int data = 0;
		while (!new String(wav, data, 4).equals("data")) data++;
		// Skips the chunk id and size (8 bytes), then two bytes per sample; for 1.2 s that is
		// 52920 samples, or 105840 bytes, before the 8192 bytes that are analysed.
		int from = data + 8 + (int) (fromSecond * 44100) * 2;
		AudioCalculator calculator = new AudioCalculator();
		calculator.setBytes(Arrays.copyOfRange(wav, from, from + 8192));
		return calculator.getFrequency();
	}

	@Test
	public void mixesAPartIntoTheBaseAtItsStartThroughFfmpeg() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		String base = tone(new File(dir, "base.wav"), 440).getPath();
		String part = tone(new File(dir, "part.wav"), 880).getPath();

		assertEquals(List.of(base), mix(base, part, 500));
		byte[] mixed = Files.readAllBytes(new File(base).toPath());
		// The part starts at 0.5 s and lasts one second, so the mix ends at 1.5 s: 1.5 × 88200 =
		// 132300 bytes, within 2000.
		assertEquals(1.5 * 88200, mixed.length, 2000);
		// At 0.1 s only the base is sounding; at 1.2 s the base has ended and only the part
		// remains.
		assertEquals(440, frequency(mixed, 0.1), 2);
		assertEquals(880, frequency(mixed, 1.2), 2);
		// The intermediate file written beside the base must be gone once mixing succeeds.
		assertTrue(!new File(base + "tmp.wav").exists());

		// A part path that does not exist must fail and leave the base at its mixed length.
		assertEquals(List.of("fail"), mix(base, part + ".none", 0));
		assertEquals(mixed.length, new File(base).length());
	}
}
