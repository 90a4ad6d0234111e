/*
 * Parses line-based MIDI lyric text into Notes and finds the lowest- and highest-key notes in a
 * list.
 */
package velsanix.midi.viewer.parser;

import velsanix.midi.viewer.exception.NullValueException;
import velsanix.midi.viewer.model.Note;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MidiParser {

    public static final String NEW_LINE = "\n";

    /**
     * Removing carriage returns first makes CRLF text split like LF; String.split drops trailing
     * empty lines, and every other line goes to Note.parseNote.
     */
    public static List<Note> parseMIDILyric(String midiLyric) throws NullValueException {
        if (midiLyric == null) {
            throw new NullValueException();
        }
        midiLyric = midiLyric.replace("\r", "");
        List<String> lines = Arrays.asList(midiLyric.split(NEW_LINE));
        List<Note> notes = new ArrayList<>();
        for (String line : lines) {
            notes.add(Note.parseNote(line));
        }

        return notes;
    }

    /**
     * Returns {min, max} by key; ties keep the earliest note, and null or empty input yields two
     * nulls.
     */
    public static Note[] getMinMaxNote(List<Note> notes) {
        if (notes == null || notes.size() == 0) {
            return new Note[2];
        }
        Note[] minMax = new Note[2];
        minMax[0] = minMax[1] = notes.get(0);
        for (Note note : notes) {
            minMax[0] = minMax[0].getKey() > note.getKey() ? note : minMax[0];
            minMax[1] = minMax[1].getKey() >= note.getKey() ? minMax[1] : note;
        }
        return minMax;
    }

}
