/*
 * Retrofit interface for notifications. It fetches a page of notifications and marks one as read
 * by posting its ID as the form field nt_id.
 */
package welnera.musictv.request.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import welnera.musictv.model.Notification;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface NotificationService {

    /**
     * No limit or offset is sent with this request.
     */
    @GET("/get_notification")
    Call<DataResponse<DataItemList<Notification>>> getNotification();

    @FormUrlEncoded
    @POST("/mark_read_noti")
    Call<DataResponse<String>> readNotification(@Field("nt_id") String notificationID);
}
