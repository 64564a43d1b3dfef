// Stand-in for the Google Sign-In SDK's entry point, which is not served: no account is signed in
// unless a test sets one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
    private static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    // Not part of the real SDK: only a test calls this, to act as if a user had signed in (null signs out).
    public static void setLastSignedInAccount(GoogleSignInAccount account) {
        lastSignedInAccount = account;
    }
}
