// Stand-in for Google Play services' Google sign-in screen. There is no Google here: the sign-in
// completes at once for the local identity the settings give (Java system properties signin.email,
// signin.name), with an unsigned ID token carrying it when one was asked for. Without signin.email
// the user cancels.
// Needs <activity android:name="com.google.android.gms.auth.api.signin.SignInHubActivity" /> in
// the app's manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SignInHubActivity extends Activity {

    static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.server_client_id";
    static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.request_email";
    static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.account";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("signin.email", "");
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent().putExtra(EXTRA_ACCOUNT, email);
        String clientId = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (clientId != null) {
            result.putExtra(EXTRA_ID_TOKEN, idToken(clientId, email, getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** A JWT with no signature ("alg": "none") whose claims name the signed-in identity. */
    private static String idToken(String clientId, String email, boolean withEmail) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("aud", clientId)
                    .put("sub", UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString());
            if (withEmail) {
                claims.put("email", email);
            }
            String name = System.getProperty("signin.name", "").trim();
            if (!name.isEmpty()) {
                claims.put("name", name);
            }
            return encode(header) + "." + encode(claims) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
