/*
 * Lists the gem packages that can be bought and records a finished purchase with the charge
 * service. A purchase sends the package id, a suffixed transaction id and a hash token. Once the
 * server accepts it, the owned UserRequest logs in again and passes its Account result to the same
 * listener. The caller therefore learns of success only after that second call.
 */
package welnera.musictv.request;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Gem;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.ChargeInteractor;
import welnera.musictv.request.model.DataResponseBoolean;
import welnera.musictv.request.service.ChargeService;
import welnera.musictv.utils.Utils;

public class ChargeRequest extends BaseRequest<ChargeService> implements ChargeInteractor {
    public static ChargeRequest newInstance() {
        return new ChargeRequest(ChargeService.class);
    }

    /**
     * Created together with this request and used after a payment to fetch the updated account
     * through login.
     */
    private UserRequest mUserRequest;

    private ChargeRequest(Class<ChargeService> clazz) {
        super(clazz);
        mUserRequest = UserRequest.newInstance();
    }


    @Override
    public void getListPackage(final OnResponseListener<List<Gem>> onResponseListener) {
        if (onResponseListener == null) {
            return;
        }

        mService.getPackages().enqueue(new Callback<List<Gem>>() {
            @Override
            public void onResponse(@NonNull Call<List<Gem>> call, @NonNull Response<List<Gem>> response) {
                // An empty list counts as a failure just as a missing body does, so onSuccess
                // always gets at least one package.
                if ((response.body() == null) || response.body().size() <= 0) {
                    onResponseListener.onFail("NULL");
                } else {
                    onResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Gem>> call, @NonNull Throwable t) {
                onResponseListener.onFail(t.toString());
            }
        });
    }

    /**
     * gem must be non-null, since its package id is read before any check. A null listener still
     * sends the payment and only drops the result.
     */
    @Override
    public void pay(Gem gem, String transactionId, final OnResponseListener<Account> onResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("package_id", gem.getPackageId());
        // The suffix is appended, so transaction "T1" becomes "T1android_", and this same string
        // is both sent and hashed.
        String transactionIdAPP = transactionId + "android_";
        params.put("transaction_id_app", transactionIdAPP);
        // token is the MD5 of package id + app transaction id + shared salt
        String token = Utils.getMD5Code(params.get("package_id") + transactionIdAPP + "YOUR_TOKEN_SALT");
        params.put("token", token);

        mService.pay(params).enqueue(new Callback<DataResponseBoolean>() {
            @Override
            public void onResponse(@NonNull Call<DataResponseBoolean> call, @NonNull Response<DataResponseBoolean> response) {
                if (onResponseListener == null) {
                    return;
                }
                if ((response.body() != null) && response.body().isSuccessful()) {
                    // Success is reported only through login's result, so a failed login reaches
                    // the listener as a failure even though the payment was accepted.
                    mUserRequest.login(onResponseListener);
                } else {
                    onResponseListener.onFail("NULL");
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponseBoolean> call, @NonNull Throwable t) {
                if (onResponseListener == null) {
                    return;
                }
                onResponseListener.onFail(t.toString());
            }
        });
    }
}
