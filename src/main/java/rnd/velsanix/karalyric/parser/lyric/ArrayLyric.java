package rnd.velsanix.karalyric.parser.lyric;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rnd.velsanix.karalyric.parser.SimpleLrcParser;

/**
 * Lyric held in two parallel lists, kept in time order: a line appended with an earlier time than
 * lines already held is placed before them, after any line of the same time.
 */
public class ArrayLyric implements Lyric {

	private final List<Long> mTimes = new ArrayList<>();
	private final List<String> mLines = new ArrayList<>();

	public ArrayLyric() {
	}

	public ArrayLyric(InputStream inputStream) throws IOException {
		new SimpleLrcParser().parseSource(this, inputStream);
	}

	public ArrayLyric(String content) {
		if (content != null) {
			new SimpleLrcParser().parseSource(this, content);
		}
	}

	/**
	 * Index of the last line that starts at or before the time; -1 before the first line.
	 */
	@Override
	public int getLineIndex(long milliTime) {
		int low = 0, high = mTimes.size() - 1, found = -1;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			if (mTimes.get(mid) <= milliTime) {
				found = mid;
				low = mid + 1;
			} else {
				high = mid - 1;
			}
		}
		return found;
	}

	/**
	 * The line sung at the time, or null before the first line.
	 */
	@Override
	public String getLine(long milliTime) {
		return getLine(getLineIndex(milliTime));
	}

	@Override
	public String getLine(int index) {
		return index >= 0 && index < mLines.size() ? mLines.get(index) : null;
	}

	@Override
	public long getMilliTime(int index) {
		return index >= 0 && index < mTimes.size() ? mTimes.get(index) : -1;
	}

	@Override
	public int size() {
		return mLines.size();
	}

	@Override
	public void append(long milliTime, String text) {
		int index = getLineIndex(milliTime) + 1;
		mTimes.add(index, milliTime);
		mLines.add(index, text);
	}
}
