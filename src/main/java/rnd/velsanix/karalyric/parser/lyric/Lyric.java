/*
 * Ordered list of timed lyric lines, queried by index or by millisecond time.
 */
package rnd.velsanix.karalyric.parser.lyric;

public interface Lyric {
	int getLineIndex(long milliTime);
	String getLine(long milliTime);
	String getLine(int index);
	long getMilliTime(int index);
	int size();
	void append(long milliTime, String text);
}
