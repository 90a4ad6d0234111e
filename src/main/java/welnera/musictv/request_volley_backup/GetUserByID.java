/*
 * Loads one user account by id with a GET to the user-info endpoint followed by the id, using the
 * common headers. Gson maps the whole response body to Account. A single instance is created
 * lazily by getInstance and reused.
 */
package welnera.musictv.request_volley_backup;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import welnera.musictv.Application;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.ApiConstant;
import welnera.musictv.utils.Utils;

public class GetUserByID {

    private static GetUserByID instance;

    public static GetUserByID getInstance() {
        if (instance == null) {
            instance = new GetUserByID();
        }

        return instance;
    }

    public void getAccount(String accountID, IOnGetUser onGetUser) {
        // accountID is appended to the endpoint as given, so "15" requests GET_USER_INFOR_BY_ID
        // followed by 15.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.GET, Utils.getHeader(),
                ApiConstant.GET_USER_INFOR_BY_ID + accountID,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            String json = new String(response.data, "UTF-8");

                            // A decoding or Gson mapping exception ends in failed(), the same
                            // callback a network error uses below.
                            onGetUser.successed(new Gson().fromJson(json, Account.class));
                        } catch (Exception e) {
                            onGetUser.failed();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetUser.failed();
            }
        });

        Application.getInstance().addToRequestQueue(multipartRequest);
    }

    public interface IOnGetUser {

        void successed(Account account);

        void failed();
    }
}
