/*
 * Retrofit interface for chat: fetch a page of messages, post a new message as form fields, and
 * fetch a page of dialogs. Paging and filter values are passed in as maps.
 */
package welnera.musictv.request.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import welnera.musictv.model.user.DialogChat;
import welnera.musictv.model.user.Message;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.model.DataResponseBoolean;

public interface ChatService {

    @GET("/message")
    Call<DataResponse<DataItemList<Message>>> getMessageDialog(@QueryMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/message/add")
    Call<DataResponseBoolean> sendMessage(@FieldMap Map<String, String> fields);

    /**
     * The Integer map values are sent as their string form in the query.
     */
    @GET("/list-message")
    Call<DataResponse<DataItemList<DialogChat>>> getListDialogChat(@QueryMap Map<String, Integer> fields);
}
