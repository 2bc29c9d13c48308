/*
 * Wraps Facebook login for a host screen. The constructor initialises the SDK and registers one
 * callback with the shared LoginManager, routing success, cancel and error into the LoginCallback
 * given to setCallback. logIn starts the flow asking only for the public profile. Results arrive
 * only after the host forwards its activity results to callbackManager.
 */
package social;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.video.vchat.entity.login.FBUserInfo;

import java.util.Collections;

/**
 * Facebook登录。The host's onActivityResult passes every result to callbackManager. Errors are
 * 80001 cancelled and 80002 failed.
 */
public class FacebookLoginHelper {

    public CallbackManager callbackManager = CallbackManager.Factory.create();

    public LoginCallback callback;

    public FacebookLoginHelper(Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        // Each branch calls callback without a null check, so setCallback must be called before
        // any result arrives.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The user info stays null when Facebook has no profile for the login.
                FBUserInfo userInfo = null;
                // The name comes from the SDK's current profile rather than from loginResult.
                Profile profile = Profile.getCurrentProfile();
                if (profile != null) {
                    userInfo = new FBUserInfo();
                    userInfo.setName(profile.getName());
                }
                callback.onSuccess(loginResult, userInfo);
            }

            @Override
            public void onCancel() {
                callback.onError(80001, "login cancel");
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(80002, error.getMessage());
            }
        });
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity) {
        // Only the public_profile permission is requested, so no email is asked for.
        LoginManager.getInstance().logIn(activity, Collections.singletonList("public_profile"));
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    public interface LoginCallback {
        void onSuccess(LoginResult loginResult, FBUserInfo userInfo);

        void onError(int errorCode, String errorMsg);
    }
}
