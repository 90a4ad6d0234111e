/*
 * Holds the settings for the next HTTP call in one shared instance and turns them into a Volley
 * JSON object, JSON array or multipart form request on the application's request queue. Callers
 * set url, method, headers and a body with the setters, then call one make method, which builds
 * the request from the current field values. The header, form and file maps are captured by
 * reference at build time, so a later setter call does not affect a built request, but changes to
 * the same map object still would. Each make method first checks the offline_mode preference and,
 * when it is true, calls onError at once without queuing anything.
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.request_volley_backup.callbacks.IOnVolleyArrayRequest;
import welnera.musictv.request_volley_backup.callbacks.IOnVolleyRequest;
import welnera.musictv.utils.sharedpreferences.SharedPrefsHelper;

public class VolleyRequests {
    /**
     * Lazily created and shared by UserRequests and any other caller of getInstance, so setter
     * values from one caller remain until someone overwrites them.
     */
    private static VolleyRequests instance = null;
    /**
     * Each make method stores the request it built in the matching field before queuing it.
     */
    private JsonObjectRequest jsonRequest;
    private JsonArrayRequest jsonArrayRequest;
    private JSONObject bodyByJson = new JSONObject();
    /**
     * Holds one of the constants below and is passed straight into the Volley request
     * constructors.
     */
    private int method;
    private JSONArray bodyArray = new JSONArray();
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> bodyByForm = new HashMap<>();
    private VolleyMultipartRequest formDataRequest;
    private HashMap<String, VolleyMultipartRequest.DataPart> bytesData = new HashMap<>();
    private String url;

    public VolleyRequests() {

    }

    public static VolleyRequests getInstance() {
        if (instance == null) {
            instance = new VolleyRequests();
        }
        return instance;
    }

    /**
     * These values equal Volley's Request.Method codes for GET, POST, PUT and DELETE, which is why
     * method can be handed to Volley unchanged.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;


    public void makeAArrayRequest(final IOnVolleyArrayRequest callback) {
        // In offline mode requests fail immediately without touching the network
        if (((boolean) SharedPrefsHelper.getInstance().get("offline_mode", false))) {
            callback.onError();
        } else {
            // url, method and headers are fixed when the request is built.
            final Map<String, String> requestHeaders = headers;
            // A null bodyArray sends the request without a body, as getAllFriends does for its
            // GET.
            jsonArrayRequest = new JsonArrayRequest(method, url, bodyArray,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            callback.onSuccess(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            callback.onError();
                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // This returns the headers that were set when the request was built.
                    return requestHeaders;
                }
            };

            Application.getInstance().addToRequestQueue(jsonArrayRequest);
        }
    }


    /**
     * Same flow as makeAArrayRequest but for a JSON object reply; a null bodyByJson sends the
     * request without a body.
     */
    public void makeAJsonRequest(final IOnVolleyRequest callback) {
        if (((boolean) SharedPrefsHelper.getInstance().get("offline_mode", false))) {
            callback.onError();
        } else {
            final Map<String, String> requestHeaders = headers;
            jsonRequest = new JsonObjectRequest(method, url, bodyByJson,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            callback.onSuccess(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return requestHeaders;
                }
            };
            Application.getInstance().addToRequestQueue(jsonRequest);

        }

    }

    /**
     * Sends a multipart request built from the current form fields and file parts, then parses the
     * raw reply bytes itself rather than relying on a JSON request type.
     */
    public void makeAFormRequest(final IOnVolleyRequest callback) {
        if (((boolean) SharedPrefsHelper.getInstance().get("offline_mode", false))) {
            callback.onError();
        } else {
            final Map<String, String> requestHeaders = headers;
            final Map<String, String> requestForm = bodyByForm;
            final Map<String, VolleyMultipartRequest.DataPart> requestBytes = bytesData;
            formDataRequest = new VolleyMultipartRequest(method, url, new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    try {
                        // The reply is decoded as UTF-8 and must be a JSON object; an empty body
                        // or a top-level array throws and is reported through onError instead of
                        // onSuccess.
                        String result = new String(response.data, "UTF-8");
                        JSONObject jsonObject = new JSONObject(result);
                        callback.onSuccess(jsonObject);
                    } catch (Exception e) {
                        callback.onError();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // A null headers map is replaced with an empty one here only; the JSON and
                    // array requests return the headers as they are.
                    if (requestHeaders == null) {
                        return new HashMap<>();
                    }
                    return requestHeaders;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The form fields and file parts are those set when the request was built.
                    return requestForm;
                }

                @Override
                protected Map<String, DataPart> getByteData() throws AuthFailureError {
                    return requestBytes;
                }
            };
            Application.getInstance().addToRequestQueue(formDataRequest);

        }

    }

    /**
     * The setters store the given reference as is, with no copy and no null check; nothing is sent
     * until one of the make methods runs.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setBodyByJson(JSONObject bodyByJson) {
        this.bodyByJson = bodyByJson;
    }

    public void setBodyArray(JSONArray bodyArray) {
        this.bodyArray = bodyArray;
    }

    public void setBodyByForm(HashMap<String, String> bodyByForm) {
        this.bodyByForm = bodyByForm;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setBytesData(HashMap<String, VolleyMultipartRequest.DataPart> bytesData) {
        this.bytesData = bytesData;
    }
}
