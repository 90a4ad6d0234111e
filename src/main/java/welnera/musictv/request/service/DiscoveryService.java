/*
 * Retrofit interface for discovery: the event list, a discovery summary and hashtags. It also
 * serves top solo records, top duet records and top users, each paged by explicit limit and offset
 * query values.
 */
package welnera.musictv.request.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import welnera.musictv.model.Discovery;
import welnera.musictv.model.Event;
import welnera.musictv.model.HashTag;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface DiscoveryService {

    @GET("/event")
    Call<DataResponse<DataItemList<Event>>> getEvent();

    @GET("/discover")
    Call<DataResponse<Discovery>> getDiscovery();

    /**
     * The limit and offset sent here come back in DataItemList, where canLoadMore compares their
     * sum with total.
     */
    @GET("/discover/top-solo")
    Call<DataResponse<DataItemList<Record>>> getTopSolo(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/discover/top-duet")
    Call<DataResponse<DataItemList<Record>>> getTopDuet(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/topuser")
    Call<DataResponse<DataItemList<Account>>> getTopUser(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/hastag")
    Call<DataResponse<List<HashTag>>> getHastag();

}
