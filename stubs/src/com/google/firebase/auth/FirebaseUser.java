// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser: the signed-in user, as the
// ID token of the sign-in named them.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String email;
    private final String displayName;

    FirebaseUser(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The local identities carry no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
