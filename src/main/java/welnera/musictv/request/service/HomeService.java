/*
 * Retrofit interface for home feeds. The newsfeed returns a Call, while the following, new,
 * category, hot and user lists return RxJava Observables. Observables are only produced when the
 * Retrofit instance has an RxJava call adapter registered. Every list is paged by limit and
 * offset.
 */
package welnera.musictv.request.service;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import welnera.musictv.model.NewsFeedResponse;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface HomeService {

    /**
     * record_render is passed as a query value alongside the paging values.
     */
    @GET("/newsfeed")
    Call<NewsFeedResponse> getNewsFeed(@Query("record_render") String recordRenderID, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * No request is sent until the Observable is subscribed, and each subscription issues its own
     * request.
     */
    @GET("/record/follow-and-me")
    Observable<DataResponse<DataItemList<Record>>> getFollowing(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/new")
    Observable<DataResponse<DataItemList<Record>>> getNew(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/record/record-by-category")
    Observable<DataResponse<DataItemList<Record>>> getCategory(@Query("category") String category, @Query("limit") int limit, @Query("offset") int offset);

    @GET("/record/hot")
    Observable<DataResponse<DataItemList<Record>>> getHot(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/user/user-hot")
    Observable<DataResponse<DataItemList<Account>>> getUserHot(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/user/user-new")
    Observable<DataResponse<DataItemList<Account>>> getUserNew(@Query("limit") int limit, @Query("offset") int offset);

}
