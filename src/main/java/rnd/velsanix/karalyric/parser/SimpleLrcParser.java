/*
 * Parses timestamped lyric text line by line: a line like "[mm:ss.xx]text" yields a millisecond
 * time and the text after the first closing bracket, which are appended to the Lyric. Lines with a
 * heading prefix, or whose time fails to parse, are skipped.
 */
package rnd.velsanix.karalyric.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rnd.velsanix.karalyric.parser.lyric.Lyric;

public class SimpleLrcParser implements LrcParser {

	
	@Override
	public void parseSource(Lyric lyric, InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		while ((line = reader.readLine()) != null){
			constructOneLine(lyric, line);
		}
	}

	@Override
	public void parseSource(Lyric lyric, String content) {
		List<String> lines = new ArrayList<String>(Arrays.asList(content.replace("\r", "").split("\n")));
		if (lines.size() > 1){
			if (!lineValidate(lines.get(1)))
				lines.remove(1);
			if (!lineValidate(lines.get(0)))
				lines.remove(0);
		}
		for (String line : lines){
			constructOneLine(lyric, line);
		}
	}

	private boolean lineValidate(String line) {
		// Brackets become ">" separators, so the odd-index pieces are the text after each tag:
		// "[00:12.50]Bài hát: X" splits into "00:12.50" and "Bài hát: X", so the line is rejected.
		String[] tmp = line.replace("[", "").replace("]", ">").replace("<", ">").split(">");
		String intro = "";
		for (int i = 1; i < tmp.length; i += 2)
			intro += tmp[i];
		if (intro.toLowerCase().startsWith("bài hát:") || intro.toLowerCase().startsWith("ca sĩ:") || intro.toLowerCase().startsWith("ca sỹ:"))
			return false;
		return true;
	}
	protected void constructOneLine(Lyric lyric, String line){
		if (lineHeading(line))
			return;
		long time = getTimeFromContent(line);
		if (time < 0){
			return;
		}
		String content = getContent(line);
		if (content != null){
			lyric.append(time, content);
		}
	}

	/**
	 * kiểm tra xem đây có phải là dòng giới thiệu hay không
	 */
	private boolean lineHeading(String line){
		return line.toLowerCase().trim().startsWith("bài hát:") || line.toLowerCase().trim().startsWith("ca sỹ:");
	}
	
	/**
	 * Lấy thời gian từ dòng nội dung
	 */
	private long getTimeFromContent(String line){
		// Only the first tag is read. For "[01:02.5]abc", minutes give 1*60000=60000 and 2.5
		// seconds give 2500, for 62500. Any parse failure returns -1, and the caller drops the
		// line.
		line = line.replace("[", "").split("]")[0];
		long minutes;
		double seconds;
		try{
			String[] time_tmp = line.split(":");
			minutes = Integer.parseInt(time_tmp[0]) * MILLIS_IN_A_MINUTE;
			seconds = Double.parseDouble(time_tmp[1]);
		}catch (Exception e) {
			return -1;
		}
		return minutes + (long)(seconds * MILLIS_IN_A_SECOND);
	}
	
	/**
	 * Lấy nội dung từ dòng thô đó
	 */
	private String getContent(String line){
		try{
			// Limit 2 keeps later brackets inside the text; a line without "]" throws and yields
			// null.
			return line.split("]", 2)[1];
		}catch (Exception e) {
			return null;
		}
	}
}
