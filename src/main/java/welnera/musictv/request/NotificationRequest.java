/*
 * Wraps NotificationService calls that fetch the notification list and mark one notification as
 * read. Each call is queued with a Retrofit callback, and the outcome goes to the caller's
 * OnResponseListener: onSuccess with data, onFail("NULL") when isSuccess rejects the response, or
 * onFail with the error text when the call itself fails.
 */
package welnera.musictv.request;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.Notification;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.NotificationService;

public class NotificationRequest extends BaseRequest<NotificationService>{

    public static NotificationRequest newInstance(){
        return new NotificationRequest(NotificationService.class);
    }

    private NotificationRequest(Class<NotificationService> serviceClass) {
        super(serviceClass);
        // Paging fields are initialised like the other requests, but getNotification is called
        // without limit or offset.
        limit = LIMIT;
        offset = 0;
    }

    /**
     * Returns without doing anything when no listener is given, so a null listener sends no
     * request.
     */
    public void getNotifications(final OnResponseListener<List<Notification>> onResponseListener) {
        if(onResponseListener == null) return;
        mService.getNotification().enqueue(new Callback<DataResponse<DataItemList<Notification>>>() {
            @Override
            public void onResponse(Call<DataResponse<DataItemList<Notification>>> call,
                                   Response<DataResponse<DataItemList<Notification>>> response) {
                if(isSuccess(response)){
                    // Passes the items list straight through, so the caller gets the server's
                    // order without any mapping.
                    onResponseListener.onSuccess(response.body().getData().getItems());
                }else{
                    onResponseListener.onFail("NULL");
                }
            }

            @Override
            public void onFailure(Call<DataResponse<DataItemList<Notification>>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * Sends the notification's UnId to the server, and changes the local object only once the
     * server confirms.
     */
    public void readNotification(final Notification notification,
                                 final OnResponseListener<Notification> onResponseListener){

        if(onResponseListener == null) return;
        mService.readNotification(notification.getUnId()).enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call,
                                   Response<DataResponse<String>> response) {
                if(isSuccess(response)){
                    // The status is changed on the caller's own object, which is then handed back,
                    // so any view holding it sees the new state. On failure the object is left
                    // unchanged.
                    notification.setNtStatus("read");
                    onResponseListener.onSuccess(notification);
                }else{
                    onResponseListener.onFail("NULL");
                }
            }

            @Override
            public void onFailure(Call<DataResponse<String>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
