/*
 * Loads the list of available gifts and sends a gift from the current user to another user for a
 * record, through GiftService. The loaded list is stored in the Application singleton so it can be
 * read elsewhere. Giving a gift signs the request with an MD5 token built from the posted values
 * and a timestamp. Results reach an OnResponseListener, with a special success case for one server
 * status.
 */
package welnera.musictv.request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welnera.musictv.Application;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.base.BaseRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.model.DataItemList;
import welnera.musictv.request.model.DataResponse;
import welnera.musictv.request.service.GiftService;
import welnera.musictv.utils.Utils;

public class GiftRequest extends BaseRequest<GiftService> {

    public static GiftRequest newInstance() {
        return new GiftRequest(GiftService.class);
    }

    private GiftRequest(Class<GiftService> classService) {
        super(classService);
    }

    /**
     * On success the items are stored in the Application instance first, and the listener then
     * receives whatever Application.getGifts returns.
     */
    public void getGifts(final OnResponseListener<List<UserGift.Gift>> onResponse) {
        if (isNull(onResponse)) return;
        Call<DataResponse<DataItemList<UserGift.Gift>>> callResult = mService.getGifts();
        callResult.enqueue(new Callback<DataResponse<DataItemList<UserGift.Gift>>>() {
            @Override
            public void onResponse(Call<DataResponse<DataItemList<UserGift.Gift>>> call, Response<DataResponse<DataItemList<UserGift.Gift>>> response) {
                if (!isValidate(response.body()) || response.body().getData() == null) {
                    onResponse.onFail("NULL");
                } else {
                    Application.getInstance().setGifts(response.body().getData().getItems());
                    onResponse.onSuccess(Application.getInstance().getGifts());

                }
            }

            @Override
            public void onFailure(Call<DataResponse<DataItemList<UserGift.Gift>>> call, Throwable t) {
                onResponse.onFail(t.toString());
            }
        });
    }

    /**
     * Posts the gift with a signed token; the listener gets the gift back on a valid reply, null
     * when the reply has status 2, and "NULL" for any other body.
     */
    public void giveAwaysGift(final UserGift.Gift gift, String toUserID, String recordID, final OnResponseListener<UserGift.Gift> onResponse) {
        if (isNull(onResponse)) return;
        Map<String, String> infoPost = new HashMap<>();
        infoPost.put("to_user_id", toUserID);
        infoPost.put("gift_id", gift.getGiftId());
        // The timestamp is stored once and read back from the map for the token, so the posted
        // value and the signed value cannot differ.
        infoPost.put("timestamp", System.currentTimeMillis() + "");
        infoPost.put("record_id", recordID);
        // Token is MD5 of toUserID, gift id, timestamp and a fixed salt concatenated in that
        // order; recordID is posted but not part of the token.
        infoPost.put("token", Utils.getMD5Code(toUserID + gift.getGiftId() + infoPost.get("timestamp") + "YOUR_GIFT_SALT")
        );
        Call<DataResponse> callResult = mService.giveAways(infoPost);
        callResult.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (isValidate(response.body()))
                    onResponse.onSuccess(gift);
                else {

                    // A reply that fails isValidate but has status 2 still counts as success,
                    // passing null instead of the gift so the caller can tell the two cases apart.
                    if (response.body() != null && response.body().getStatus() == 2) {
                        onResponse.onSuccess(null);
                    } else {
                        onResponse.onFail("NULL");
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                onResponse.onFail(t.toString());
            }
        });
    }

}
