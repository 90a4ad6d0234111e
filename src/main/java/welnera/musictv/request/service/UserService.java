/*
 * Retrofit interface for accounts: sign-up and login variants, profile updates, follows and
 * blocks, singer search, gifts, surveys, song purchases and VIP updates. The create and login
 * calls post form fields and get the Account back inside DataResponseBoolean. The GET calls turn
 * each map entry into a query parameter.
 */
package welnera.musictv.request.service;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import welnera.musictv.model.song.Singer;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.SingerSearchResponse;
import welnera.musictv.model.user.Survey;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.model.DataResponseBoolean;

public interface UserService {

    /**
     * Takes no arguments, so whatever identifies the user must travel outside this method's
     * parameters.
     */
    @GET("/user")
    Call<Account> login();

    @FormUrlEncoded
    @POST("/user/create")
    Call<DataResponseBoolean<Account>> createAccount(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/user/login")
    Call<DataResponseBoolean<Account>> loginFacebookAccount(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/user/create/google")
    Call<DataResponseBoolean<Account>> loginGoogleAccount(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/user/create/phone")
    Call<DataResponseBoolean<Account>> loginPhoneAccount(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/user/create/device")
    Call<DataResponseBoolean<Account>> createDeviceAccount(@FieldMap Map<String, String> data);

    /**
     * Form-encoded overload for text-only updates. Because it takes a HashMap, a reference typed
     * only as Map does not match it.
     */
    @FormUrlEncoded
    @POST("/user/update")
    Call<DataResponseBoolean<Account>> updateProfile(@FieldMap HashMap<String, String> data);

    /**
     * Multipart overload of the same endpoint, for when an avatar file goes along; text fields
     * travel as RequestBody parts keyed by name.
     */
    @Multipart
    @POST("/user/update")
    Call<DataResponseBoolean<Account>> updateProfile(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part avatar);

    /**
     * follow sends a single form field, while unFollow takes a whole field map.
     */
    @FormUrlEncoded
    @POST("/user/follow")
    Call<DataResponse> follow(@Field("following_id") String userId);

    @FormUrlEncoded
    @POST("/user/unfollow")
    Call<DataResponse<String>> unFollow(@FieldMap Map<String, String> data);

    /**
     * The map supplies the paging and filter entries for the blocked list.
     */
    @GET("/friend/blocked")
    Call<DataResponse<DataItemList<Account>>> getAccountBlocked(@QueryMap Map<String, String> data);

    /**
     * Like login, the account comes back without the DataResponse wrapper.
     */
    @GET("/user/{userID}")
    Call<Account> getUserInfo(@Path("userID") String userID);

    /**
     * The blocked user's ID is a path segment, and no form fields are sent; unBlockUser below
     * works the same way.
     */
    @POST("/friend/block/{id}")
    Call<DataResponse> blockUser(@Path("id") String blockUserID);

    @POST("/friend/unblock/{id}")
    Call<DataResponse> unBlockUser(@Path("id") String unblockUserID);

    /*
     * Singer
     * */
    @GET("/search_singer")
    Call<SingerSearchResponse> singerSearch(@QueryMap Map<String, String> fields);

    /**
     * Follow data comes back as Account.FollowData instead of the page of accounts returned by the
     * call below.
     */
    @GET("/user/get_follow")
    Call<DataResponse<Account.FollowData>> getUserFollow(@QueryMap Map<String, String> fields);

    @GET("/user/get_follow_by_user_id")
    Call<DataResponse<DataItemList<Account>>> getUserFollowDetail(@QueryMap Map<String, String> fields);

    /**
     * Password changes post form fields to the telco path, unlike the other user calls.
     */
    @FormUrlEncoded
    @POST("/telco/updatePassword")
    Call<DataResponse<String>> changePassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/user/add_love")
    Call<DataResponse<String>> addLove(@FieldMap Map<String, String> fields);

    /**
     * The map supplies the filters and paging for the user's received gifts.
     */
    @GET("/user/gift_list")
    Call<DataResponse<DataItemList<UserGift.Gift>>> getUserGifts(@QueryMap Map<String, String> fields);

    /**
     * Singers are paged by whatever category and paging entries the map holds.
     */
    @GET("/singer/get_singer_by_category")
    Call<DataResponse<DataItemList<Singer>>> getSingersByCategories(@QueryMap Map<String, String> fields);

    /**
     * The survey list uses its own response type, Survey.Response, without the shared wrapper.
     */
    @GET("/user/list_survey")
    Call<Survey.Response> getSurvey();

    /**
     * Get danh sách bài hát đã mua
     */
    @GET("/user/getListBuySong")
    Call<DataResponse<DataItemList<Song>>> getListSongBought(@QueryMap Map<String, Integer> fields);

    /**
     * Answers whether the given song_id has been bought, as a Boolean inside DataResponse.
     */
    @GET("/user/check_song_buy")
    Call<DataResponse<Boolean>> checkSongBuy(@Query("song_id") String songId);

    /**
     * Mua bài hát
     */
    @FormUrlEncoded
    @POST("/user/userBuySong")
    Call<DataResponse<DataResponse>> buySong(@FieldMap Map<String, String> fields);

    /**
     * Phone login posts form fields and, like the create calls, returns the Account inside
     * DataResponseBoolean.
     */
    @FormUrlEncoded
    @POST("/user/loginByPhone")
    Call<DataResponseBoolean<Account>> logInByPhone(@FieldMap Map<String, String> fields);

    /**
     * The VIP update posts form fields and reads only the untyped DataResponse.
     */
    @FormUrlEncoded
    @POST("/user/update_vip")
    Call<DataResponse> updateVIP(@FieldMap Map<String, String> fields);
}
