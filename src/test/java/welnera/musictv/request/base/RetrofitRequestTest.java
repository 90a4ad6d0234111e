/*
 * Checks that RetrofitRequest's DateTypeDeserializer, registered with Gson for Date, reads the
 * server's dash-and-colon timestamp as local time and rejects a slash-separated date.
 */
package welnera.musictv.request.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import welnera.musictv.AppTestBase;

/** On the harness, so that the client it builds trusts the backend replacement as every later one. */
public class RetrofitRequestTest extends AppTestBase {

	@Test
	public void datesReadInTheServersFormatOnly() {
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
				RetrofitRequest.newInstanceNonHeader().new DateTypeDeserializer()).create();
		Date date = gson.fromJson("\"2026-12-17 14:05:09\"", Date.class);
		assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 14, 5, 9).getTime(), date);
		try {
			gson.fromJson("\"17/12/2026\"", Date.class);
			// AssertionError is not a JsonParseException, so it escapes the empty catch and fails
			// the test if the slashed date parses.
			throw new AssertionError("a date in another format must not parse");
		} catch (JsonParseException expected) {
		}
	}
}
