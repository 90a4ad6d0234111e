/*
 * Checks DataItemList.canLoadMore on JSON parsed by plain Gson, with numbers sent as strings:
 * offset 20 plus limit 20 is 40, under total 55, so true; 60 against 55 and 40 against 40 give
 * false, as do null items with no total.
 */
package welnera.musictv.request.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class DataItemListTest {

	private static boolean canLoadMore(String json) {
		return new Gson().fromJson(json, DataItemList.class).canLoadMore();
	}

	@Test
	public void morePagesWhileOffsetAndLimitStayUnderTotal() {
		assertEquals(true, canLoadMore("{\"items\":[],\"total\":\"55\",\"limit\":\"20\",\"offset\":\"20\"}"));
		assertEquals(false, canLoadMore("{\"items\":[],\"total\":\"55\",\"limit\":\"20\",\"offset\":\"40\"}"));
		assertEquals(false, canLoadMore("{\"items\":[],\"total\":\"40\",\"limit\":\"20\",\"offset\":\"20\"}"));
		assertEquals(false, canLoadMore("{\"items\":null,\"limit\":\"20\",\"offset\":\"0\"}"));
	}
}
