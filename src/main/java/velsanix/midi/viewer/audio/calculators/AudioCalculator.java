package velsanix.midi.viewer.audio.calculators;

/**
 * Reads a buffer of 16-bit little-endian mono PCM (as the recorder hands it on) and gives its
 * peak amplitude and its pitch, found from the rising zero crossings of the wave.
 */
public class AudioCalculator {

    private static final int DEFAULT_SAMPLE_RATE = 44100;

    private final int sampleRate;
    private int amplitude;
    private double frequency;

    public AudioCalculator() {
        this(DEFAULT_SAMPLE_RATE);
    }

    public AudioCalculator(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBytes(byte[] bytes) {
        int count = bytes == null ? 0 : bytes.length / 2;
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        amplitude = calculateAmplitude(samples);
        frequency = calculateFrequency(samples);
    }

    public int getAmplitude() {
        return amplitude;
    }

    public double getFrequency() {
        return frequency;
    }

    private int calculateAmplitude(short[] samples) {
        int max = 0;
        for (short s : samples) {
            max = Math.max(max, Math.abs((int) s));
        }
        return max;
    }

    /**
     * Frequency from the time between the first and last rising zero crossings, each placed
     * between two samples by linear interpolation; 0 when fewer than two crossings.
     */
    private double calculateFrequency(short[] samples) {
        double first = -1, last = -1;
        int crossings = 0;
        for (int i = 1; i < samples.length; i++) {
            if (samples[i - 1] < 0 && samples[i] >= 0) {
                double position = i - 1 + (double) -samples[i - 1] / (samples[i] - samples[i - 1]);
                if (first < 0) {
                    first = position;
                }
                last = position;
                crossings++;
            }
        }
        if (crossings < 2 || last <= first) {
            return 0;
        }
        return (crossings - 1) * sampleRate / (last - first);
    }
}
