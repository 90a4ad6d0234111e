// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth, a plain sign-in stand-in:
// signing in with a Google credential makes the identity its ID token names the current user
// (the token comes from the Google sign-in stand-in and is not signed); signOut clears it.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims = claims(credential.idToken);
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider) || claims == null || !claims.has("sub")) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        FirebaseUser user = new FirebaseUser(claims.optString("email", null), claims.optString("name", null));
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** The claims of a JWT (its middle part), or null when the token is not one. */
    private static JSONObject claims(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.", -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(json, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
