/*
 * Fetches song records with GET requests to caller-supplied URLs, using the common headers from
 * Utils.getHeader(). getRecordList hands the raw response to IOnRecordsRequest and then parses it
 * into ResponseRecords for IOnGetData. getCurrentRecord only passes the raw response on and leaves
 * parsing to the caller. In both cases a network error reaches IOnRecordsRequest alone. One
 * instance is created lazily by getInstance.
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import welnera.musictv.Application;
import welnera.musictv.model.song.ResponseRecords;
import welnera.musictv.utils.Utils;

public class RecordsRequestManager {

    private static RecordsRequestManager instance;

    public static RecordsRequestManager getInstance() {
        if (instance == null) {
            instance = new RecordsRequestManager();
        }

        return instance;
    }

    public void getRecordList(String url, IOnRecordsRequest onRecordsRequest, IOnGetData onGetData) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.GET, Utils.getHeader(), url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        onRecordsRequest.onGetDataResponse(response);
                        // Parsing runs after the raw callback and uses the same response bytes.
                        onGetDataResponse(response, onGetData);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRecordsRequest.onErrorResponse(error);
            }
        });

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    private void onGetDataResponse(NetworkResponse response, IOnGetData data) {
        try {
            Gson gson = new Gson();
            String jsonString = new String(response.data, "UTF-8");

            // Unlike the comment parser, this maps the whole body, not just its "data" object. The
            // status field in the body decides the outcome.
            ResponseRecords responseRecords = gson.fromJson(jsonString, ResponseRecords.class);

            // Only status 1 delivers getData(). Any other status, such as 0, calls failed(), as
            // does a body Gson cannot map.
            if(responseRecords.getStatus() == 1) {
                data.doGetData(responseRecords.getData());
            } else {
                data.failed();
            }

        } catch (Exception e) {
            e.printStackTrace();
            data.failed();
        }
    }

    /**
     * There is no IOnGetData here, so callers must decode the NetworkResponse themselves.
     */
    public void getCurrentRecord(String url, IOnRecordsRequest onRecordsRequest) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.GET, Utils.getHeader(), url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        onRecordsRequest.onGetDataResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRecordsRequest.onErrorResponse(error);
            }
        });

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    public interface IOnRecordsRequest {
        void onGetDataResponse(NetworkResponse response);

        void onErrorResponse(VolleyError error);
    }

    /**
     * Receives the parsed data object for status 1, or failed() for any other status or a parsing
     * error. It is not told about network errors.
     */
    public interface IOnGetData {
        void doGetData(ResponseRecords.Data responseRecords);

        void failed();
    }
}
