/*
 * Serves lyric lines and their timestamps by delegating each query to a wrapped Lyric, which
 * ArrayLyric builds from a stream or string, or which is supplied directly.
 */
package rnd.velsanix.karalyric.adapter;

import java.io.IOException;
import java.io.InputStream;

import rnd.velsanix.karalyric.parser.lyric.ArrayLyric;
import rnd.velsanix.karalyric.parser.lyric.Lyric;

public class SimpleLyricAdapter extends LyricAdapter {

	private Lyric mLyric;
	public SimpleLyricAdapter (InputStream inputStream) throws IOException{
		mLyric = new ArrayLyric(inputStream);
	}
	public SimpleLyricAdapter(String input){
		mLyric = new ArrayLyric(input);
	}
	public SimpleLyricAdapter(Lyric lyric){
		mLyric = lyric;
	}
	/**
	 * Builds the new lyric before calling notifyDataSetChanged, so the notification follows the
	 * swap. If reading fails, the exception is thrown and the old lyric stays.
	 */
	public void setInputStream(InputStream inputStream) throws IOException{
		mLyric = new ArrayLyric(inputStream);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getLineIndex(long milliTime) {
		return mLyric.getLineIndex(milliTime);
	}

	@Override
	public String getLine(long milliTime) {
		return mLyric.getLine(milliTime);
	}

	@Override
	public String getLine(int index) {
		return mLyric.getLine(index);
	}

	@Override
	public long getMilliTime(int index) {
		return mLyric.getMilliTime(index);
	}

	@Override
	public int size() {
		return mLyric.size();
	}
}
