/*
 * Retrofit interface for events. It fetches details or a join check for one event by event_id, and
 * a page of events by limit and offset.
 */
package welnera.musictv.request.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import welnera.musictv.model.Event;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface EventService {

    @GET("/event/detail")
    Call<DataResponse<Event>> getEventDetail(@Query("event_id") String eventID);

    /**
     * Uses the join endpoint but answers with an Event, like the detail call.
     */
    @GET("/event/join")
    Call<DataResponse<Event>> checkEventValidate(@Query("event_id") String eventID);

    @GET("/event")
    Call<DataResponse<DataItemList<Event>>> getEvents(@Query("limit") int limit, @Query("offset") int offset);
}
