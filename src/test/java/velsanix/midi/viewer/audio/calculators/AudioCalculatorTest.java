/*
 * Gives AudioCalculator 4096 samples of a 440 Hz sine at 44100 Hz with peak 10000, as 16-bit
 * little-endian PCM, expecting the frequency within 1 Hz and the amplitude within 5; all-zero
 * bytes then give 0 for both.
 */
package velsanix.midi.viewer.audio.calculators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AudioCalculatorTest {

	@Test
	public void findsTheFrequencyAndPeakOfAToneAndNoneInSilence() {
		byte[] pcm = new byte[4096 * 2];
		for (int i = 0; i < 4096; i++) {
			short s = (short) (10000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
			// Low byte first, then the high byte.
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		AudioCalculator calculator = new AudioCalculator();
		calculator.setBytes(pcm);
		assertEquals(440, calculator.getFrequency(), 1);
		assertEquals(10000, calculator.getAmplitude(), 5);

		calculator.setBytes(new byte[4096]);
		assertEquals(0, calculator.getFrequency(), 0);
		assertEquals(0, calculator.getAmplitude());
	}
}
