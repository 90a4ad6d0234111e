/*
 * Retrofit interface that fetches the effect list from a full URL given on each call, such as
 * CONFIG_URL.
 */
package welnera.musictv.request.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import welnera.musictv.model.dsp.EffectVideo;

public interface ApplicationConfigService {

    String CONFIG_URL = "http://app.config.example/kara/list_effect";

    @GET
    Call<List<EffectVideo>>getListEffect(@Url String url);
}
