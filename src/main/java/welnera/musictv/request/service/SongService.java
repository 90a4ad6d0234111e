/*
 * Retrofit interface for songs: keyword search, a YouTube search against a URL the caller gives,
 * song lists by filter, suggestions, favorites, categories and a liked check.
 */
package welnera.musictv.request.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.song.SongSearchResult;
import welnera.musictv.model.song.YouTubeData;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface SongService {

    /**
     * With encoded = true, keyword is sent unchanged, so the caller must pass it already
     * URL-encoded.
     */
    @GET("/search")
    Call<SongSearchResult> search(@Query(value = "keyword", encoded = true) String keyword, @Query("limit") int limit, @Query("offset") int offset, @Query("token") String token);

    @GET
    @Headers({"Accept: application/json"})
    Call<YouTubeData> searchYouTube(@Url String url, @Query(value = "q", encoded = true) String q, @QueryMap Map<String, String> params);

    /**
     * Like keyword above, name must arrive already encoded.
     */
    @GET("/song")
    Call<DataResponse<DataItemList<Song>>> getSongList(@QueryMap Map<String, String> params, @Query(value = "name", encoded = true) String name);

    @GET("/get_suggest")
    Call<DataResponse<DataItemList<Song>>> getSongListSuggest();

    /**
     * The status path segment picks which song endpoint receives song_id.
     */
    @FormUrlEncoded
    @POST("/song/{status}")
    Call<DataResponse> modifySongFavorite(@Path("status") String type, @Field("song_id") String songId);

    @GET("/song/get_song_like")
    Call<DataResponse<DataItemList<Song>>> getSongListFavorited();

    /**
     * Only a limit is sent, with no offset.
     */
    @GET("/category")
    Call<DataResponse<DataItemList<Category>>> getCategories(@Query("limit") int limit);

    @GET("/song/check_song_like")
    Call<DataResponse<Boolean>> checkSongLiked(@Query("song_id") String songId);

}
