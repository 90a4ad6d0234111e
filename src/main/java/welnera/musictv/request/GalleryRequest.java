/*
 * Loads a user's photo gallery and uploads a new photo through GalleryService, reporting each
 * outcome to an OnResponseListener. Response checks use the inherited isSuccess, and every failure
 * path, transport errors included, reports the fixed message "NULL" rather than error details.
 */
package welnera.musictv.request;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.user.Gallery;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.GalleryService;

public class GalleryRequest extends BaseRequest<GalleryService> {

    public static GalleryRequest newInstance() {
        return new GalleryRequest(GalleryService.class);
    }

    /**
     * Sets the inherited paging fields to a first page of LIMIT items; getGallery itself sends
     * only the user id.
     */
    private GalleryRequest(Class<GalleryService> classService) {
        super(classService);
        limit = LIMIT;
        offset = 0;
    }

    public void getGallery(String userID, final OnResponseListener<List<Gallery>> onResponse) {
        if (onResponse == null) return;
        Call<DataResponse<DataItemList<Gallery>>> callResult = mService.getGallery(userID);
        callResult.enqueue(new Callback<DataResponse<DataItemList<Gallery>>>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse<DataItemList<Gallery>>> call, @NonNull Response<DataResponse<DataItemList<Gallery>>> response) {
                // Fails when the inherited isSuccess check rejects the response or the data is
                // missing; the item list itself is passed on without a null check.
                if (!isSuccess(response) || response.body().getData() == null) {
                    onResponse.onFail("NULL");
                } else {
                    onResponse.onSuccess(response.body().getData().getItems());
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse<DataItemList<Gallery>>> call, @NonNull Throwable t) {
                // Unlike the other request classes, the throwable's text is dropped and only
                // "NULL" is reported.
                onResponse.onFail("NULL");
            }
        });
    }


    /**
     * Uploads one image as the "photo" part built by the inherited prepareFilePart; a null Uri or
     * listener makes the call a silent no-op.
     */
    public void uploadGallery(Uri mUri, final OnResponseListener<String> onResponse){
        if(onResponse==null||mUri==null)return;
        MultipartBody.Part filePart = prepareFilePart("photo", mUri);

        Call<DataResponse<String>> callResult = mService.uploadGallery(filePart);
        callResult.enqueue(new Callback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, Response<DataResponse<String>> response) {
                // The server's body is not passed on; success is reported with the fixed text
                // "SUCCESS".
                if(isSuccess(response)){
                    onResponse.onSuccess("SUCCESS");
                }else{
                    onResponse.onFail("NULL");
                }
            }

            @Override
            public void onFailure(Call<DataResponse<String>> call, Throwable t) {
                onResponse.onFail("NULL");
            }
        });

    }
}
