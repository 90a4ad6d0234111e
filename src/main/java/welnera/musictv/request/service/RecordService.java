/*
 * Retrofit interface for records: favorites, details, comments, likes, plays, gift senders,
 * deletion, reporting and search. Most calls take a record ID as a query value, form field or path
 * segment. Map-based calls turn each entry into a query parameter.
 */
package welnera.musictv.request.service;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Comment;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface RecordService {

    @GET("/user/get-wishlist")
    Call<DataResponse<DataItemList<Record>>> getRecordFavorites(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/user/remove-wishlist")
    Call<DataResponse> removeRecordFavorites(@Field("record_id") String record_id);

    /**
     * recordID is substituted into the path and URL-encoded by Retrofit.
     */
    @GET("/record/{recordID}")
    Call<DataResponse<Record>> getRecordDetail(@Path("recordID") String recordID);

    @GET("/record/get_comment")
    Call<DataResponse<DataItemList<Comment>>> getComments(@Query("record_id") String recordID);

    /**
     * Both the record ID and the comment text travel as form fields, and the created Comment comes
     * back.
     */
    @FormUrlEncoded
    @POST("/record/comment")
    Call<DataResponse<Comment>> commentRecord(@Field("record_id") String recordID, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("/user/wishlist")
    Call<DataResponse> addFavoriteRecord(@Field("record_id") String recordID);

    @POST("/record/play")
    Call<DataResponse<String>> playRecord(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/record/like")
    Call<DataResponse<String>> likeRecord(@Field("record_id") String recordID);

    /**
     * Unlike likeRecord, the record ID goes in the query string instead of a form field.
     */
    @POST("/record/unlike")
    Call<DataResponse<String>> unLikeRecord(@Query("record_id") String recordID);

    /**
     * The gift senders arrive as a bare JSON list, not inside DataResponse.
     */
    @GET("/record/detail_user_gift")
    Call<List<UserGift>> getListUserGiveAways(@QueryMap Map<String, String> data);

    @GET("/record/delete")
    Call<DataResponse> deleteRecord(@Query("record_id") String recordID);

    @FormUrlEncoded
    @POST("/record/report")
    Call<DataResponse<String>> reportRecord(@Field("record_id") String recordID);

    /**
     * Tìm kiếm record theo bài hát id
     */
    @GET("/record")
    Call<DataResponse<DataItemList<Record>>> getRecordBySongID(@QueryMap Map<String, String> fields);

    /**
     * Search terms travel as map entries in the query, encoded by Retrofit as usual.
     */
    @GET("/record/search")
    Call<DataResponse<DataItemList<Record>>> searchRecord(@QueryMap Map<String, String> data);
}
