// Stand-in for the Google Sign-In SDK's client, which is not served: it does nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
