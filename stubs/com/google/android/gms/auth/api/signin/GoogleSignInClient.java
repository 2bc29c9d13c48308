// Stand-in for Google sign-in's GoogleSignInClient; the sign-in service is not rebuilt. The
// sign-in intent carries the account that the system property "vchat.google.account" gives at
// the time it is made (its name is the account's display name and, when the options ask for one,
// its id token), or none, which GoogleSignIn reads as cancelled. The screen that would show it is
// not here: whoever drives the app (a test) hands the intent back as the activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        String account = System.getProperty("vchat.google.account");
        if (account != null) {
            intent.putExtra("displayName", account);
            if (options.serverClientId != null) {
                intent.putExtra("idToken", account);
            }
        }
        return intent;
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
