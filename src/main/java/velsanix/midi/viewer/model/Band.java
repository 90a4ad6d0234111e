package velsanix.midi.viewer.model;

/**
 * One pitch row of the MIDI panel: a note name and its frequency, read from a line of
 * R.raw.brand_rate such as "C4 261.63" (name, then frequency in Hz; spaces, tabs, commas or "="
 * between). The panel sets the key and the frequency range [start, end) that counts as this row.
 */
public class Band {

    private String name = "";
    private float rate;
    private int key;
    private float start;
    private float end;

    public Band() {
    }

    public Band(String line) {
        String[] parts = line.trim().split("[\\s,;=:]+");
        name = parts[0];
        if (parts.length > 1) {
            rate = Float.parseFloat(parts[parts.length - 1]);
        }
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public int getKey() {
        return key;
    }

    public Band setKey(int key) {
        this.key = key;
        return this;
    }

    public float getStart() {
        return start;
    }

    public Band setStart(float start) {
        this.start = start;
        return this;
    }

    public float getEnd() {
        return end;
    }

    public Band setEnd(float end) {
        this.end = end;
        return this;
    }

    /**
     * True when the frequency falls in this row's range.
     */
    public boolean isChild(float frequency) {
        return frequency >= start && frequency < end;
    }
}
