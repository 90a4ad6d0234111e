package rnd.velsanix.karalyric.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Source of timed lyric lines for LyricView. A view registers an observer, and
 * notifyDataSetChanged tells it to reload the lines.
 */
public abstract class LyricAdapter {

	private final DataSetObservable mObservable = new DataSetObservable();

	public abstract int getLineIndex(long milliTime);

	public abstract String getLine(long milliTime);

	public abstract String getLine(int index);

	public abstract long getMilliTime(int index);

	public abstract int size();

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}

	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}
}
