package velsanix.midi.viewer.model;

/**
 * One sung note of a song's MIDI text. A line of that text reads
 * "startTime length key [name]": start and length in milliseconds, key the MIDI note number
 * (60 = C4), separated by spaces, tabs or commas. Without a name, the name comes from the key,
 * e.g. 61 gives "C#4"; it matches the band names of R.raw.brand_rate.
 */
public class Note {

    private static final String[] NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    private long startTime;
    private long length;
    private int key;
    private String name;

    public Note(long startTime, long length, int key, String name) {
        this.startTime = startTime;
        this.length = length;
        this.key = key;
        this.name = name == null ? nameOf(key) : name;
    }

    /**
     * Parses one line; a line that lacks the three numbers throws IllegalArgumentException.
     */
    public static Note parseNote(String line) {
        if (line == null) {
            throw new IllegalArgumentException("null note line");
        }
        String[] parts = line.trim().split("[\\s,;]+");
        if (parts.length < 3) {
            throw new IllegalArgumentException("bad note line: " + line);
        }
        long start = (long) Double.parseDouble(parts[0]);
        long length = (long) Double.parseDouble(parts[1]);
        int key = Integer.parseInt(parts[2]);
        return new Note(start, length, key, parts.length > 3 ? parts[3] : null);
    }

    public static String nameOf(int key) {
        return NAMES[((key % 12) + 12) % 12] + (Math.floorDiv(key, 12) - 1);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLength() {
        return length;
    }

    public long getEndTime() {
        return startTime + length;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * True while the time lies between the note's start and end.
     */
    public boolean insideNote(int time) {
        return time >= startTime && time <= getEndTime();
    }

    /**
     * True when the time is still on the left of (before) the note.
     */
    public boolean isOnTheLeft(int time) {
        return time < startTime;
    }

    @Override
    public String toString() {
        return name + "(" + key + ") " + startTime + "+" + length;
    }
}
