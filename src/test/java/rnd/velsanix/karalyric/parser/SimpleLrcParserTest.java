/*
 * Checks the LRC parsing: lines with a valid [mm:ss.xx] tag become a time in milliseconds plus the
 * text after the tag, untagged or badly tagged lines and song or singer header lines are dropped,
 * and SimpleLyricAdapter sorts the lines by time and maps a time to the line playing then.
 */
package rnd.velsanix.karalyric.parser;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;
import rnd.velsanix.karalyric.parser.lyric.Lyric;

public class SimpleLrcParserTest {

	/** Keeps what the parser appends, as "time=text". */
	private static class Lines implements Lyric {
		/**
		 * Only append and size do any work here; the other Lyric methods return fixed values.
		 */
		final List<String> got = new ArrayList<>();
		public int getLineIndex(long milliTime) { return -1; }
		public String getLine(long milliTime) { return null; }
		public String getLine(int index) { return null; }
		public long getMilliTime(int index) { return 0; }
		public int size() { return got.size(); }
		public void append(long milliTime, String text) { got.add(milliTime + "=" + text); }
	}

	@Test
	public void timedLinesParseIntoMillisecondsAndText() {
		Lines lyric = new Lines();
		// Mixes \r\n and \n endings; "[01:02.50]" is 62.5 s, 62500 ms, a "]" inside the text is
		// kept, and "no tag here" and "[xx]bad time" add nothing.
		new SimpleLrcParser().parseSource(lyric, "[00:01.50]Hello\r\n[01:02.50]World] again\nno tag here\n[xx]bad time");
		assertEquals(List.of("1500=Hello", "62500=World] again"), lyric.got);
	}

	@Test
	public void songAndSingerHeadersAreDropped() throws IOException {
		Lines fromText = new Lines();
		// Lines whose text starts with "Bài hát:" or "Ca sĩ:" are dropped even with a time tag,
		// and the stream form drops an untagged header too.
		new SimpleLrcParser().parseSource(fromText, "[00:00.00]Bài hát: Một\n[00:00.50]Ca sĩ: Hai\n[00:03.00]Ba");
		assertEquals(List.of("3000=Ba"), fromText.got);

		Lines fromStream = new Lines();
		new SimpleLrcParser().parseSource(fromStream, new ByteArrayInputStream(
				"Bài hát: Một\n[00:02.25]Bốn".getBytes(StandardCharsets.UTF_8)));
		assertEquals(List.of("2250=Bốn"), fromStream.got);
	}

	@Test
	public void arrayLyricKeepsLinesInTimeOrderAndFindsTheLineOfATime() throws IOException {
		// The lines are given out of time order (5 s, 1 s, 3 s) so the test shows the adapter
		// sorting them.
		String lrc = "[00:05.00]D:Ba<00:05.40>bốn\n[00:01.00]M:Một<00:01.50>hai\n[00:03.00]F:Ba";
		SimpleLyricAdapter adapter = new SimpleLyricAdapter(new ByteArrayInputStream(lrc.getBytes(StandardCharsets.UTF_8)));
		assertEquals(3, adapter.size());
		// The stored text keeps the speaker prefix and the inline word times.
		assertEquals("M:Một<00:01.50>hai", adapter.getLine(0));
		assertEquals(3000, adapter.getMilliTime(1));
		assertEquals(-1, adapter.getLineIndex(999));
		// The L suffix selects the time lookup; getLine(int) further down is the index lookup.
		// Before the first line's 1000 ms both lookups find nothing.
		assertEquals(null, adapter.getLine(999L));
		assertEquals(0, adapter.getLineIndex(1000));
		// 4999 ms is still inside the line that starts at 3000.
		assertEquals("F:Ba", adapter.getLine(4999L));
		// A time past the last line stays on the last index, 2.
		assertEquals(2, adapter.getLineIndex(60000));
		assertEquals(null, adapter.getLine(3));
		// A null source gives an empty lyric instead of an error.
		assertEquals(0, new SimpleLyricAdapter((String) null).size());
	}
}
