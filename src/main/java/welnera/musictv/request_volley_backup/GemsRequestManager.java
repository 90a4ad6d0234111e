/*
 * Talks to the shop service about gem packages, purchases and transactions through static methods
 * that share no state beyond the request queue in Application. Package and transaction lists
 * arrive as JSON arrays, are mapped to Gems lists and are delivered through OnGemsResult. Creating
 * a transaction or buying with gems returns a code string through StringCallBack, with "" standing
 * for any failure. updateTransactionCode posts a code back and, when the server accepts it,
 * reports a coin balance. Every call except getGemsPackage sends a Bearer token read from shared
 * preferences under "user_token".
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.model.user.Gems;
import welnera.musictv.request_volley_backup.callbacks.StringCallBack;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;

public class GemsRequestManager {

    public static final String TYPE_MATCHING = "1";
    public static final String TYPE_UNLOCK = "2";
    public static final String PACKAGE_URL = "http://shop-api.example/package";
    /**
     * The URL ends with coin= so purchaseItemByGems can append the amount directly, followed by
     * &type=.
     */
    public static final String BUY_URL = "http://shop-api.example/buy?coin=";
    public static final String TRANSACTION_SUCCESS_URL = "http://shop-api.example/transaction/success";
    public static final String TRANSACTION_LIST_URL = "http://shop-api.example/transaction";

    public static void getGemsPackage(OnGemsResult onGemsResult) {
        // This request is sent without an Authorization header, unlike the other calls here. A
        // null array, or one that Gson cannot map to Gems[], goes to onFail. An empty array gives
        // success with an empty list.
        JsonArrayRequest array = new JsonArrayRequest(Request.Method.GET, PACKAGE_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response == null) {
                    onGemsResult.onFail();
                } else {
                    try {
                        Gems[] gems = new Gson().fromJson(response.toString(), Gems[].class);
                        onGemsResult.success(Arrays.asList(gems));
                    } catch (Exception e) {
                        onGemsResult.onFail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGemsResult.onFail();
            }
        });

        Application.getInstance().addToRequestQueue(array);
    }

    public static final String TRANSACTION_URL = "http://shop-api.example/transaction/create?package_id=";

    public static void createTransactionCode(String packageID, StringCallBack callBack) {
        // The package id is appended right after package_id=, so id "7" gives a URL ending in
        // package_id=7.
        String url = TRANSACTION_URL + packageID;
        JsonObjectRequest multipartRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    callBack.onResult("");
                } else {
                    // optString returns "" when code is absent, so a missing code, a null response
                    // and a network error all reach the callback as "".
                    callBack.onResult(response.optString("code"));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onResult("");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("user_token"));
                return headers;
            }
        };

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    public static void purchaseItemByGems(String type, String coin, StringCallBack callBack) {
        // For example, coin "50" and type TYPE_UNLOCK give a URL ending in buy?coin=50&type=2.
        // Both values go into the query exactly as passed.
        String url = BUY_URL + coin + "&type=" + type;
        JsonObjectRequest multipartRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null callback is allowed here; the response is then simply dropped.
                if (callBack == null) return;
                if (response == null) {
                    callBack.onResult("");
                } else {
                    callBack.onResult(response.optString("code"));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callBack == null) return;
                callBack.onResult("");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("user_token"));
                return headers;
            }
        };

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    public static void updateTransactionCode(final String code, final StringCallBack callBack) {
        // This constructor takes no header map. The Authorization header comes from the getHeaders
        // override below instead.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, TRANSACTION_SUCCESS_URL, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                onResponseTransaction(response, callBack);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<String, String>();
                // The token field holds the value Utils.getMD5MusicTVCode returns for the same
                // code, sent alongside the plain code.
                param.put("token", Utils.getMD5MusicTVCode(code));
                param.put("code", code);
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("user_token"));
                return headers;
            }
        };

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    private static void onResponseTransaction(NetworkResponse response, StringCallBack callBack) {
        try {
            String jsonString = new String(response.data, "UTF-8");

            JSONObject object = new JSONObject(jsonString);
            // The callback fires only when status reads as true; optBoolean also accepts the
            // string "true". Otherwise, or when the body is not JSON, nothing is reported.
            if (object.optBoolean("status")) {
                // coin is read as an int and turned into text, so {"status":true,"coin":120} gives
                // "120". A missing coin gives "0".
                String balance = object.optInt("coin") + "";
                callBack.onResult(balance);
            }

        } catch (Exception e) {

        }
    }


    public static final void getListTransaction(OnGemsResult onGemsResult) {
        // This uses the same array-to-Gems mapping as getGemsPackage, but this request carries the
        // Bearer token.
        JsonArrayRequest array = new JsonArrayRequest(Request.Method.GET, TRANSACTION_LIST_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response == null) {
                    onGemsResult.onFail();
                } else {
                    try {
                        Gems[] gems = new Gson().fromJson(response.toString(), Gems[].class);
                        onGemsResult.success(Arrays.asList(gems));
                    } catch (Exception e) {
                        onGemsResult.onFail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGemsResult.onFail();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("user_token"));
                return headers;
            }
        };

        Application.getInstance().addToRequestQueue(array);
    }


    /**
     * Receives the mapped list on success, or onFail for a null array, a mapping error or a
     * network error.
     */
    public interface OnGemsResult {
        void success(List<Gems> gems);

        void onFail();
    }
}
