/*
 * Wraps Google sign-in for one activity. The constructor builds sign-in options that ask for
 * email, id, profile and an ID token for a server client id, then gets a client from them. signIn
 * launches the sign-in screen for a result. handleSignInResult turns the returned intent into
 * either an account or a status code on the callback set by setCallback.
 */
package social;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.session.InitConfigHolder;

/**
 * 谷歌登录。The sign-in screen answers with request code 100; the host's onActivityResult passes
 * that result to handleSignInResult.
 */
public class GoogleLoginHelper {

    public Activity activity;

    public GoogleSignInClient googleSignInClient;

    public SignInCallback callback;

    public GoogleLoginHelper(Activity activity) {
        this.activity = activity;
        String serverClientId = "GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com";
        // Once the init config has been loaded, its Android server client id is used; before that,
        // the literal above is kept.
        if (InitConfigHolder.getInstance().getInitInfo() != null) {
            serverClientId = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getGoogleServerClientIdForAnd();
        }
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken(serverClientId)
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, options);
    }

    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }

    public void signIn() {
        activity.startActivityForResult(googleSignInClient.getSignInIntent(), 100);
    }

    public void signOut() {
        googleSignInClient.signOut();
    }

    /**
     * A failed sign-in reports its status code (12501 cancelled).
     */
    public void handleSignInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Both branches call callback without a check, so setCallback must be called before the
        // result is handled.
        if (task.isSuccessful()) {
            callback.onSuccess(task.getResult());
        } else {
            // The failure's exception is cast to ApiException to read its status code.
            callback.onFailed(((ApiException) task.getException()).getStatusCode());
        }
    }

    public interface SignInCallback {
        void onSuccess(GoogleSignInAccount account);

        void onFailed(int reasonCode);
    }
}
