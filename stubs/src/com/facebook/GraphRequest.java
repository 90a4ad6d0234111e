// Stand-in for the Facebook SDK's com.facebook.GraphRequest: the "me" request of the plain
// Facebook sign-in stand-in. It answers from the profile of the local identity that signed in
// with the token (FacebookActivity), with the fields the "fields" parameter names.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    // Profiles of the identities signed in on this machine, by the token they were given.
    private static final Map<String, JSONObject> PROFILES = new HashMap<>();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    static synchronized void registerProfile(String token, JSONObject profile) {
        PROFILES.put(token, profile);
    }

    private static synchronized JSONObject profile(String token) {
        return PROFILES.get(token);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread, after this call returns. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(this::execute);
    }

    private void execute() {
        JSONObject profile = accessToken == null ? null : profile(accessToken.getToken());
        if (profile == null) {
            callback.onCompleted(null, new GraphResponse(new FacebookRequestError("Invalid OAuth access token.")));
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id").split(",")) {
                if (profile.has(field.trim())) {
                    answer.put(field.trim(), profile.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onCompleted(answer, new GraphResponse(null));
    }
}
