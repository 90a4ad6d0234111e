/*
 * Fetches the discovery content in one call and passes its data part to the listener. It reports
 * "NULL" when the base class's isSuccess rejects the reply, and the throwable's text on a
 * transport failure.
 */
package welnera.musictv.request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.Discovery;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.DiscoveryService;

public class DiscoveryRequest extends BaseRequest<DiscoveryService> {
    public static DiscoveryRequest newInstance() {
        return new DiscoveryRequest(DiscoveryService.class);
    }

    private DiscoveryRequest(Class<DiscoveryService> clazz) {
        super(clazz);
        // Paging starts at offset 0, with the shared LIMIT as page size.
        limit = LIMIT;
        offset = 0;
    }


    /**
     * With no listener nothing is requested.
     */
    public void getDiscovery(OnResponseListener<Discovery> onResponseListener) {
        if (onResponseListener == null) {
            return;
        }

        mService.getDiscovery().enqueue(new Callback<DataResponse<Discovery>>() {
            @Override
            public void onResponse(Call<DataResponse<Discovery>> call, Response<DataResponse<Discovery>> response) {
                if (isSuccess(response)) {
                    // Only the data part of the body is passed on; the wrapper's status fields
                    // stay here.
                    onResponseListener.onSuccess(response.body().getData());
                } else {
                    onResponseListener.onFail("NULL");
                }
            }

            @Override
            public void onFailure(Call<DataResponse<Discovery>> call, Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
