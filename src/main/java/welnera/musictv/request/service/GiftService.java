/*
 * Retrofit interface for gifts. The catalog fetch asks for up to 100 gifts because limit is fixed
 * in the path, and giveAways posts the map as form fields.
 */
package welnera.musictv.request.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;

public interface GiftService {


    @GET("/gift?limit=100")
    Call<DataResponse<DataItemList<UserGift.Gift>>> getGifts();

    @FormUrlEncoded
    @POST("/user/gift_away_user")
    Call<DataResponse> giveAways(@FieldMap Map<String, String> fields);

}
