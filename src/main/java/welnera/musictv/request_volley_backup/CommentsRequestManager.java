/*
 * Fetches comments with a Volley GET to a caller-supplied URL, sending the common headers from
 * Utils.getHeader(). On success it reports twice: the raw response goes to IOnCommentsRequest,
 * then the body is parsed and its comment list goes to IOnGetData. A network error reaches only
 * IOnCommentsRequest, so IOnGetData hears nothing in that case. One shared instance is created
 * lazily by getInstance.
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.model.CommentDetail;
import welnera.musictv.model.ResponseCommentData;
import welnera.musictv.utils.Utils;

public class CommentsRequestManager {

    private static CommentsRequestManager instance;

    public static CommentsRequestManager getInstance() {
        if (instance == null) {
            instance = new CommentsRequestManager();
        }

        return instance;
    }

    public void getComments(String url, IOnCommentsRequest onCommentsRequest, IOnGetData onGetData) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.GET, Utils.getHeader(), url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The raw callback runs before parsing, so the caller sees the response
                        // before doGetData or failed is called.
                        onCommentsRequest.onGetDataResponse(response);
                        onGetDataResponse(response, onGetData);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onCommentsRequest.onErrorResponse(error);
            }
        });

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    private void onGetDataResponse(NetworkResponse response, IOnGetData data) {
        try {
            Gson gson = new Gson();
            // The bytes are decoded as UTF-8 whatever charset the response headers name.
            String jsonString = new String(response.data, "UTF-8");

            // Only the "data" object of the top-level JSON is mapped. A body without it, such as
            // {"status":0}, throws JSONException and ends in failed().
            ResponseCommentData commentData = gson.fromJson(new JSONObject(jsonString).getJSONObject("data").toString(), ResponseCommentData.class);
            data.doGetData(commentData.getItems());
        } catch (Exception e) {
            e.printStackTrace();
            data.failed();
        }
    }

    public interface IOnCommentsRequest {
        void onGetDataResponse(NetworkResponse response);

        void onErrorResponse(VolleyError error);
    }

    public interface IOnGetData {
        void doGetData(List<CommentDetail> details);

        void failed();
    }
}
