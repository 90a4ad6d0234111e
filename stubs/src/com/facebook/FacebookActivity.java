// Stand-in for the Facebook SDK's com.facebook.FacebookActivity, the screen LoginManager opens to
// sign in. There is no Facebook here: the sign-in completes at once for the local identity the
// settings give (Java system properties signin.facebook.id, signin.name, signin.email) and grants
// the permissions asked for. Without signin.facebook.id the user cancels.
// Needs <activity android:name="com.facebook.FacebookActivity" /> in the app's manifest.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("signin.facebook.id", "");
        if (id.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String name = System.getProperty("signin.name", "").trim();
        String email = System.getProperty("signin.email", "");
        JSONObject profile = new JSONObject();
        try {
            profile.put("id", id);
            if (!name.isEmpty()) {
                int space = name.indexOf(' ');
                profile.put("name", name);
                profile.put("first_name", space < 0 ? name : name.substring(0, space));
                if (space >= 0) {
                    profile.put("last_name", name.substring(space + 1).trim());
                }
            }
            if (!email.isEmpty()) {
                profile.put("email", email);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String token = UUID.randomUUID().toString();
        GraphRequest.registerProfile(token, profile);
        Intent result = new Intent()
                .putExtra(EXTRA_TOKEN, token)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        setResult(RESULT_OK, result);
        finish();
    }
}
