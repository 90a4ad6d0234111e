/*
 * Callback for a request that yields a JSON array on success, or an error without a payload.
 */
package welnera.musictv.request_volley_backup.callbacks;

import org.json.JSONArray;

public interface IOnVolleyArrayRequest {
    void onSuccess(JSONArray response);

    void onError();
}
