/*
 * Retrofit interface for purchases. pay posts the map as form fields and gets a
 * DataResponseBoolean, while getPackages returns a bare Gem list without the DataResponse wrapper.
 */
package welnera.musictv.request.service;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import welnera.musictv.model.user.Gem;
import welnera.musictv.request.model.DataResponseBoolean;

public interface ChargeService {

    @FormUrlEncoded
    @POST("/transaction/success")
    Call<DataResponseBoolean> pay(@FieldMap Map<String, String> fields);

    @GET("/package")
    Call<List<Gem>> getPackages();
}
