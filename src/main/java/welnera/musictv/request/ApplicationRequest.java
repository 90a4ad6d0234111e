/*
 * Fetches the list of effect videos from the application config service and turns each outcome
 * into a call on a caller-supplied listener.
 */
package welnera.musictv.request;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.service.ApplicationConfigService;

public class ApplicationRequest extends BaseRequest<ApplicationConfigService> {

    public static ApplicationRequest newInstance() {
        return new ApplicationRequest(ApplicationConfigService.class);
    }


    public ApplicationRequest(Class<ApplicationConfigService> clazz) {
        super(clazz);
    }

    /**
     * With no listener no request is sent, because nobody could receive the result.
     */
    public void getEffectList(OnResponseListener<List<EffectVideo>> onResponseListener) {
        if (onResponseListener == null) {
            return;
        }

        mService.getListEffect("http://app.example/kara/list_effect").enqueue(new Callback<List<EffectVideo>>() {
            @Override
            public void onResponse(Call<List<EffectVideo>> call, Response<List<EffectVideo>> response) {
                if (response == null || !response.isSuccessful()) {
                    // A non-2xx reply reports its status code as text, so a 404 reply gives "404";
                    // a missing response object gives "NULL".
                    onResponseListener.onFail(response == null ? "NULL" : String.valueOf(response.code()));
                } else {
                    // The body is passed on unchecked, so the listener may receive null.
                    onResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<EffectVideo>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
