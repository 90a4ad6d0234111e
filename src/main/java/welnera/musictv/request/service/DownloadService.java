/*
 * Retrofit interface for moving media: streaming a file from any URL, reading one song's details,
 * and uploading a record as a multipart request.
 */
package welnera.musictv.request.service;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import welnera.musictv.model.song.Record;
import welnera.musictv.request.model.DataResponse;

public interface DownloadService {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * songID is substituted into the path, and token goes in the query.
     */
    @GET("/song/{songID}")
    Call<DataResponse<Record>> getSongDetail(@Path("songID") String songID, @Query("token") String token);

    @Multipart
    @POST("/record/add")
    Call<DataResponse<String>> uploadRecord(@PartMap Map<String, RequestBody> values,
                                      @Part MultipartBody.Part audio,
                                      @Part MultipartBody.Part video,
                                      @Part MultipartBody.Part avatar);

    /**
     * Same endpoint as the overload above but without the avatar part; the values map supplies the
     * text parts by name.
     */
    @Multipart
    @POST("/record/add")
    Call<DataResponse<String>> uploadRecord(@PartMap Map<String, RequestBody> values,
                                      @Part MultipartBody.Part audio,
                                      @Part MultipartBody.Part video);

}
