/*
 * Retrofit interface for galleries. It lists a user's items by user_id and uploads one image as a
 * single multipart part.
 */
package welnera.musictv.request.service;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import welnera.musictv.model.user.Gallery;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface GalleryService {

    @GET("/gallery")
    Call<DataResponse<DataItemList<Gallery>>> getGallery(@Query("user_id") String userID);

    /**
     * The caller builds the part, giving it both its name and its file body.
     */
    @Multipart
    @POST("/gallery/add")
    Call<DataResponse<String>> uploadGallery(@Part MultipartBody.Part avatar);
}
