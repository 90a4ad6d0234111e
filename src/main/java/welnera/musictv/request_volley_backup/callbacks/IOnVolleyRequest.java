/*
 * Callback for a request that yields a JSON object on success, or an error without a payload.
 */
package welnera.musictv.request_volley_backup.callbacks;

import org.json.JSONObject;

public interface IOnVolleyRequest {
    void onSuccess(JSONObject response);

    void onError();
}
