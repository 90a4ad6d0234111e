/*
 * Retrofit interface for the board. Each map entry becomes a query parameter, and a page of Record
 * items comes back wrapped in DataResponse.
 */
package welnera.musictv.request.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import welnera.musictv.model.song.Record;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface BoardService {

    @GET("/board")
    Call<DataResponse<DataItemList<Record>>> getBoardRecord(@QueryMap Map<String, String> data);

}
