package velsanix.midi.viewer.exception;

/**
 * Thrown when a value the MIDI viewer needs, such as the note text of a song, is null.
 */
public class NullValueException extends Exception {

    public NullValueException() {
        super("Value is null");
    }

    public NullValueException(String message) {
        super(message);
    }
}
