/*
 * Contract for filling a Lyric with timed lyric lines read from a stream or from a whole string.
 */
package rnd.velsanix.karalyric.parser;

import java.io.IOException;
import java.io.InputStream;

import rnd.velsanix.karalyric.parser.lyric.Lyric;

public interface LrcParser {
	long MILLIS_IN_A_MINUTE = 60000;
	long MILLIS_IN_A_SECOND = 1000;
	void parseSource(Lyric results, InputStream inputStream) throws IOException;
	void parseSource(Lyric results, String content);
}
