// Stand-in for Firebase Auth's com.google.firebase.auth.AuthResult: a completed FirebaseAuth
// sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
