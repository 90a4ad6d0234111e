/*
 * Adds a record to, or removes it from, the user's favorites by POSTing its id to one of two API
 * endpoints. Both public calls build the same single-field body and share requestToFavoriteList.
 * That method sends the body as form parameters with the common headers from Utils.getHeader().
 * Every outcome is reported through one of two callbacks, onSuccessed or onFailed, and a single
 * instance is created lazily by getInstance.
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.utils.ApiConstant;
import welnera.musictv.utils.Utils;

public class FavoriteRequestManager {

    private static FavoriteRequestManager instance;

    public static FavoriteRequestManager getInstance() {
        if (instance == null) {
            instance = new FavoriteRequestManager();
        }

        return instance;
    }

    /**
     * The body is a one-entry map: recordID "42" gives {record_id=42}. A fresh map is built for
     * each call, so no two requests share one.
     */
    private HashMap<String, String> buildBody(String recordID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("record_id", recordID);

        return params;
    }

    public void add(String recordID, IOnFavoriteRequest favoriteRequest) {
        requestToFavoriteList(ApiConstant.User.ADD_TO_FAVORITE, buildBody(recordID), favoriteRequest);
    }

    public void remove(String recordID, IOnFavoriteRequest favoriteRequest) {
        requestToFavoriteList(ApiConstant.User.REMOVE_FROM_FAVORITE, buildBody(recordID), favoriteRequest);
    }

    private void requestToFavoriteList(String url, HashMap<String, String> body, IOnFavoriteRequest onFavoriteRequest) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, Utils.getHeader(), url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    String dataStr = new String(response.data, "UTF-8");

                    // Success needs a top-level integer status of exactly 1. {"status":0} gives
                    // onFailed, and a missing status or a non-JSON body throws and also lands in
                    // onFailed.
                    if (new JSONObject(dataStr).getInt("status") == 1) {
                        onFavoriteRequest.onSuccessed();
                    } else {
                        onFavoriteRequest.onFailed();
                    }
                } catch (Exception e) {
                    onFavoriteRequest.onFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFavoriteRequest.onFailed();
            }
        }) {
            // Volley reads the parameters from getParams when it builds the request body, so the
            // map captured here is what gets sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return body;
            }
        };

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    public interface IOnFavoriteRequest {
        void onSuccessed();

        void onFailed();
    }
}
