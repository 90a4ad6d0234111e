/*
 * Parses note lines of start, duration and key, split by spaces, tabs or commas and ended by \n or
 * \r\n, checking names, end time as start plus duration, the lowest and highest key, and that null
 * text is refused.
 */
package velsanix.midi.viewer.parser;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import velsanix.midi.viewer.exception.NullValueException;
import velsanix.midi.viewer.model.Note;

public class MidiParserTest {

	@Test
	public void aNoteFileTurnsIntoNotesWithTheirRange() throws Exception {
		List<Note> notes = MidiParser.parseMIDILyric("0 500 60\r\n600\t400\t62\n1000,500,57,La\n");
		// Key 60 is named C4 and 62 D4; a fourth field such as "La" becomes the name instead.
		assertEquals("[C4(60) 0+500, D4(62) 600+400, La(57) 1000+500]", notes.toString());
		assertEquals(1500, notes.get(2).getEndTime());
		Note[] range = MidiParser.getMinMaxNote(notes);
		assertEquals(57, range[0].getKey());
		assertEquals(62, range[1].getKey());
	}

	@Test(expected = NullValueException.class)
	public void noTextIsRefused() throws Exception {
		MidiParser.parseMIDILyric(null);
	}
}
