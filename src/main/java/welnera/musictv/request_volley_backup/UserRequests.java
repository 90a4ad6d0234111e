/*
 * Builds the app's user, feed, search, social and messaging API calls and sends them through the
 * shared VolleyRequests instance. Most methods write the target address into the shared url field
 * and then call makeAGetRequest, which reads that field, so the assignment must come first. POST
 * methods instead push url, method, bearer headers, form fields and file parts into VolleyRequests
 * through its setters, then call makeAFormRequest or makeAJsonRequest, which builds the request
 * from whatever was set last. Methods taking an IOnRequest reduce the JSON reply to success or
 * failure, while those taking an IOnVolleyRequest or IOnVolleyArrayRequest get the raw JSON back.
 * searchYoutube alone builds its own Volley request and queues it directly.
 */
package welnera.musictv.request_volley_backup;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.model.song.Record;
import welnera.musictv.request_volley_backup.callbacks.IOnRequest;
import welnera.musictv.request_volley_backup.callbacks.IOnVolleyArrayRequest;
import welnera.musictv.request_volley_backup.callbacks.IOnVolleyRequest;
import welnera.musictv.utils.ApiConstant;
import welnera.musictv.utils.OneSignalUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPrefsHelper;

public class UserRequests {
    /**
     * Lazily created by getInstance; the public constructor still allows separate instances, and
     * all of them share the single VolleyRequests object.
     */
    private static UserRequests instance = null;

    public UserRequests() {
    }

    public static UserRequests getInstance() {
        if (instance == null) {
            instance = new UserRequests();
        }
        return instance;
    }

    /**
     * Selectors for makeAPostRequest; each value maps to one endpoint in its switch.
     */
    public static final int GET_CURRENT_USER = 0;
    public static final int LOGIN_FB = 1;
    public static final int LOGIN_GOOGLE = 2;
    public static final int CREATE_DEVICE = 3;
    public static final int CREATE_FB = 4;
    public static final int CREATE_PHONE = 5;

    /**
     * Shared with every other caller of VolleyRequests.getInstance(), so values set here stay in
     * place until the next caller overwrites them.
     */
    private VolleyRequests request = VolleyRequests.getInstance();
    /**
     * Set by each GET helper immediately before makeAGetRequest reads it; it keeps its last value
     * between calls.
     */
    private String url = "";

    /**
     * Builds the bearer Authorization header from the stored user_token; with no token stored the
     * value is "Bearer " followed by nothing. A new map is made on each call.
     */
    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        String token = (String) SharedPrefsHelper.getInstance().get("user_token", "");
        params.put("Authorization", "Bearer " + token);
        return params;
    }

    /**
     * Posts a multipart form to the endpoint chosen by type, using the caller's headers rather
     * than the bearer header. A type outside the six constants leaves url as the previous call set
     * it.
     */
    public void makeAPostRequest(int type, HashMap<String, String> headers, HashMap<String, String> form, HashMap<String, VolleyMultipartRequest.DataPart> bytesData, IOnVolleyRequest request) {
        switch (type) {
            case GET_CURRENT_USER:
                url = ApiConstant.User.USER;
                break;
            case LOGIN_FB:
                url = ApiConstant.User.LOGIN_FB;
                break;
            case CREATE_FB:
                url = ApiConstant.User.CREATE_FB;
                break;
            case LOGIN_GOOGLE:
                url = ApiConstant.User.LOGIN_GOOGLE;
                break;
            case CREATE_PHONE:
                url = ApiConstant.User.CREATE_PHONE;
                break;
            case CREATE_DEVICE:
                url = ApiConstant.User.CREATE_DEVICE;
                break;
        }
        this.request.setUrl(url);
        this.request.setMethod(VolleyRequests.POST);
        this.request.setHeaders(headers);
        this.request.setBodyByForm(form);
        // File parts are read from this map when the request is built, so a null argument becomes
        // an empty map and the form goes out with no files.
        this.request.setBytesData(bytesData == null ? new HashMap<String, VolleyMultipartRequest.DataPart>() : bytesData);
        this.request.makeAFormRequest(request);
    }

    /**
     * Sends a bodyless GET with the bearer header to the current url value; every GET helper below
     * relies on having set url first.
     */
    private void makeAGetRequest(IOnVolleyRequest request) {
        this.request.setUrl(url);
        this.request.setMethod(VolleyRequests.GET);
        this.request.setHeaders(getHeaders());
        this.request.setBodyByJson(null);
        this.request.makeAJsonRequest(request);
    }

    public void getCurrentUser(IOnVolleyRequest request) {
        url = ApiConstant.User.USER;
        makeAGetRequest(request);
    }

    public void getNewsFeed(int limit, int offset, IOnVolleyRequest request) {
        // Example: limit 20, offset 40 appends "limit=20&offset=40" directly to the constant, so
        // NEWS_FEED must already end with its query separator.
        url = ApiConstant.Home.NEWS_FEED + "limit=" + limit + "&offset=" + offset;
        makeAGetRequest(request);
    }

    public void getFeedOld(int limit, int offset, IOnVolleyRequest request) {
        url = ApiConstant.GET_NEW_SONGS + "limit=" + limit + "&offset=" + offset;
        makeAGetRequest(request);
    }

    public void getUserByID(String user_id, IOnVolleyRequest request) {
        url = ApiConstant.User.USER + "/" + user_id;
        makeAGetRequest(request);
    }

    /**
     * checkLiked true means the record is already liked and picks the unlike endpoint. A reply
     * whose integer status is 1 counts as success; any other status, a missing or non-integer
     * status, or a network error reports failure.
     */
    public void likeRecord(final boolean checkLiked, final Record record, final IOnRequest iOnRequest) {
        String likeUrl = checkLiked ? ApiConstant.Record.URL_UNLIKE + record.getRecord_id() : ApiConstant.Record.URL_LIKE + record.getRecord_id();
        request.setUrl(likeUrl);
        request.setMethod(VolleyRequests.POST);
        request.setHeaders(getHeaders());
        request.setBodyByJson(null);
        request.makeAJsonRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status == 1) {
                        // Notify the record owner only on a new like by someone else
                        if (!record.getUser_one_data().getUser_id().equals(Application.getInstance().getAccount().getUser_id())) {
                            if (!checkLiked) {
                                OneSignalUtils.postNotification(record.getUser_one_data().getUser_id(), "like", Utils.setRecordNoti(record), "", "", "");
                            }
                        }
                        iOnRequest.onSuccess();
                    } else {
                        iOnRequest.onFailed();
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown while building the notification
                    // after a status of 1, reports failure to the caller.
                    iOnRequest.onFailed();
                }
            }

            @Override
            public void onError() {
                iOnRequest.onFailed();
            }
        });
    }

    public void getComments(int limit, int offset, Record record, IOnVolleyRequest request) {
        // The comment constant is followed by "&limit=", so it must already carry a query string;
        // for limit 10, offset 0 and record id 7 this appends "&limit=10&offset=0&record_id=7".
        url = ApiConstant.Record.GET_COMMENT + "&limit=" + limit + "&offset=" + offset + "&record_id=" + record.getRecord_id();
        makeAGetRequest(request);
    }

    public void follow(boolean be_followed, HashMap<String, String> form_data, final IOnRequest iOnRequest) {
        // be_followed false sends a follow and true sends an unfollow; success then requires an
        // integer status of 1 in the reply.
        url = !be_followed ? ApiConstant.User.FOLLOW : ApiConstant.User.UN_FOLLOW;
        request.setUrl(url);
        request.setMethod(VolleyRequests.POST);
        request.setHeaders(getHeaders());
        request.setBodyByForm(form_data);
        // Reset so file parts left by an earlier form request on the shared VolleyRequests are not
        // sent again with this one.
        request.setBytesData(new HashMap<String, VolleyMultipartRequest.DataPart>());
        request.makeAFormRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status == 1) {
                        iOnRequest.onSuccess();
                    } else {
                        iOnRequest.onFailed();
                    }
                } catch (Exception e) {
                    iOnRequest.onFailed();
                }
            }

            @Override
            public void onError() {
                iOnRequest.onFailed();
            }
        });
    }

    public void getPhoto(int limit, int offset, String user_id, IOnVolleyRequest request) {
        url = ApiConstant.User.GET_PHOTO + user_id + "&limit=" + limit + "&offset=" + offset;
        makeAGetRequest(request);
    }

    /**
     * The caller supplies the whole address; any JSON object reply counts as success, since no
     * status field is read here.
     */
    public void blockUnBlockUser(String url_block_unblock, final IOnRequest iOnRequest) {
        request.setUrl(url_block_unblock);
        request.setMethod(VolleyRequests.GET);
        request.setHeaders(getHeaders());
        request.setBodyByJson(null);
        request.makeAJsonRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {
                iOnRequest.onSuccess();
            }

            @Override
            public void onError() {
                iOnRequest.onFailed();
            }
        });
    }

    /**
     * Same shape as blockUnBlockUser: the whole address comes from the caller, and any JSON object
     * reply is success.
     */
    public void followUnfollow(String url_follow_unfollow, final IOnRequest iOnRequest) {
        request.setUrl(url_follow_unfollow);
        request.setMethod(VolleyRequests.GET);
        request.setHeaders(getHeaders());
        request.setBodyByJson(null);
        request.makeAJsonRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {
                iOnRequest.onSuccess();
            }

            @Override
            public void onError() {
                iOnRequest.onFailed();
            }
        });
    }

    /**
     * Posts the report form with no files; any reply that parses as a JSON object is success,
     * while a network error or an unparsable reply is failure.
     */
    public void reportUser(HashMap<String, String> form_data, final IOnRequest iOnRequest) {
        request.setUrl(ApiConstant.User.REPORT_USER);
        request.setMethod(VolleyRequests.POST);
        request.setHeaders(getHeaders());
        request.setBodyByForm(form_data);
        request.setBytesData(new HashMap<String, VolleyMultipartRequest.DataPart>());
        request.setBodyByJson(null);
        request.makeAFormRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {
                iOnRequest.onSuccess();
            }

            @Override
            public void onError() {
                iOnRequest.onFailed();
            }
        });
    }

    /**
     * Expects a top-level JSON array, so it goes through makeAArrayRequest and sets the shared
     * request fields itself instead of using makeAGetRequest.
     */
    public void getAllFriends(int limit, int offset, IOnVolleyArrayRequest request) {
        url = ApiConstant.User.GET_ALL_FRIENDS + "?limit=" + limit + "&offset=" + offset;
        this.request.setUrl(url);
        this.request.setMethod(VolleyRequests.GET);
        this.request.setHeaders(getHeaders());
        this.request.setBodyArray(null);
        this.request.makeAArrayRequest(request);
    }

    public void searchSong(String key, int limit, int offset, IOnVolleyRequest request) {
        // Uri.encode escapes the key, so a search for "a b" is sent as name=a%20b.
        url = ApiConstant.GET_SONGS + "limit=" + limit + "&offset=" + offset + "&name=" + Uri.encode(key);
        makeAGetRequest(request);
    }

    public void searchSinger(String key, int limit, int offset, IOnVolleyRequest request) {
        url = ApiConstant.GET_SINGERS + "limit=" + limit + "&offset=" + offset + "&singer_name=" + Uri.encode(key);
        makeAGetRequest(request);
    }

    public void searchYoutube(String key, int max, String nextPageToken, final IOnVolleyRequest iOnVolleyRequest) {
        // An empty token omits the pageToken parameter; the token must not be null, because equals
        // is called on it.
        String nextToken = !nextPageToken.equals("") ? "&pageToken=" + nextPageToken : "";
        // Keys without "kara" get an already-encoded space plus "karaoke" added, so "abc" becomes
        // "abc%20karaoke". The key itself is encoded before it is appended.
        String cKey = !key.contains("kara") ? Uri.encode(key) + "%20karaoke" : Uri.encode(key);
        url = ApiConstant.SEARCH_YOUTUBE + "&q=" + cKey + "&maxResults=" + max + nextToken;
        // Built directly rather than through VolleyRequests, so neither the offline_mode check nor
        // the bearer header applies to this request.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        iOnVolleyRequest.onSuccess(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        iOnVolleyRequest.onError();
                    }
                }) {

            /** * Passing some request headers * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        Application.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void getMyFollowing(String user_id, int limit, int offset, IOnVolleyRequest request) {
        // Here the constant is followed by "?limit=", so GET_FOLLOWING must be a bare path; the
        // user id is appended without encoding.
        url = ApiConstant.User.GET_FOLLOWING + "?limit=" + limit + "&offset=" + offset + "&user_id=" + user_id;
        makeAGetRequest(request);
    }

    public void getMyFollower(String user_id, int limit, int offset, IOnVolleyRequest request) {
        url = ApiConstant.User.GET_FOLLOWER + "?limit=" + limit + "&offset=" + offset + "&user_id=" + user_id;
        makeAGetRequest(request);
    }

    public void getPosts(String userID, int limit, int offset, IOnVolleyRequest request) {
        url = ApiConstant.Record.GET_RECORD_LIST + "user_one=" + userID + "&limit=" + limit + "&offset=" + offset;
        makeAGetRequest(request);
    }

    public void getBests(boolean isSingle, int limit, int offset, IOnVolleyRequest request) {
        // isSingle picks record_type S, otherwise D.
        url = ApiConstant.Record.GET_RECORD_LIST + "limit=" + limit + "&offset=" + offset + "&record_type=" + (isSingle ? Record.SINGLE : Record.DUET);
        makeAGetRequest(request);
    }

    public void checkFollowPhones(String phones, IOnVolleyRequest request) {
        // phones is appended as given, without Uri.encode, so any characters that need escaping
        // must already be escaped by the caller.
        url = ApiConstant.CHECK_PHONE_FOLLOWS + phones;
        makeAGetRequest(request);
    }

    public void checkFollowFB(String FBs, IOnVolleyRequest request) {
        url = ApiConstant.CHECK_FB_FOLLOWS + FBs;
        makeAGetRequest(request);
    }

    public void searchFriends(String key, int offset, IOnVolleyRequest request) {
        // Encodes the key but sends only an offset, with no limit parameter.
        url = ApiConstant.User.SEARCH + Uri.encode(key) + "&offset=" + offset;
        makeAGetRequest(request);
    }

    /**
     * Posts the account update form with the bearer header and no file parts, and passes the raw
     * JSON reply to the caller.
     */
    public void updateFB(HashMap<String, String> form_data, IOnVolleyRequest request) {
        url = ApiConstant.UPDATE_ACCOUNT_URL;
        this.request.setUrl(url);
        this.request.setMethod(VolleyRequests.POST);
        this.request.setHeaders(getHeaders());
        this.request.setBodyByForm(form_data);
        this.request.setBytesData(new HashMap<String, VolleyMultipartRequest.DataPart>());
        this.request.makeAFormRequest(request);
    }

    public void getPlayListTV(int offset, int limit, IOnVolleyRequest request) {
    }

    /**
     * Both callbacks are empty, so neither the reply nor an error reaches the caller.
     */
    public void reportRecord(HashMap<String, String> form_data) {
        url = ApiConstant.Record.REPORT;
        request.setUrl(url);
        request.setMethod(VolleyRequests.POST);
        request.setHeaders(getHeaders());
        request.setBodyByForm(form_data);
        request.setBytesData(new HashMap<String, VolleyMultipartRequest.DataPart>());
        request.makeAFormRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError() {

            }
        });
    }

    public void getSuggestFriends(int offset, IOnVolleyRequest request) {
        // The page size is fixed at 20 and only offset varies; offset 40 asks for
        // "limit=20&offset=40".
        url = ApiConstant.GET_SUGGEST_FRIENDS + "limit=20&offset=" + offset;
        makeAGetRequest(request);
    }

    /**
     * Unlike likeRecord and follow, status is read as a boolean here; a missing or non-boolean
     * status throws inside the try and reports failure.
     */
    public void sendMessage(HashMap<String, String> form_data, final IOnRequest iOnRequest) {
        url = ApiConstant.Message.ADD;
        request.setUrl(url);
        request.setMethod(VolleyRequests.POST);
        request.setHeaders(getHeaders());
        request.setBodyByForm(form_data);
        request.setBytesData(new HashMap<String, VolleyMultipartRequest.DataPart>());
        request.makeAFormRequest(new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    boolean status = response.getBoolean("status");
                    if (status) {
                        iOnRequest.onSuccess();
                    } else {
                        iOnRequest.onFailed();
                    }
                } catch (Exception e) {
                    iOnRequest.onFailed();
                }
            }

            @Override
            public void onError() {
                iOnRequest.onFailed();
            }
        });
    }

    public void getMessagesByIDFriend(String user_id, int offset, IOnVolleyRequest iOnVolleyRequest) {
        // user_id is appended directly after the constant and followed by "&offset=" for paging.
        url = ApiConstant.Message.GET + user_id + "&offset=" + offset;
        makeAGetRequest(iOnVolleyRequest);
    }

    public void getListMessagesOffline(int limit, int offset, IOnVolleyRequest iOnVolleyRequest) {
        url = ApiConstant.Message.GET_LIST_OFFLINE + "?limit=" + limit + "&offset=" + offset;
        makeAGetRequest(iOnVolleyRequest);
    }

}
