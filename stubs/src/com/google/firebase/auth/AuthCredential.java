// Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential: what a FirebaseAuth
// sign-in is proven with (here a Google ID token, see GoogleAuthProvider).
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
