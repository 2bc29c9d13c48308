// Stand-in for the Facebook SDK's LoginManager; Facebook login is not rebuilt. The login intent
// carries the access token that the system property "vchat.facebook.token" gives at the time of
// logIn (and the profile name of "vchat.facebook.name", if set), or none, which reads as
// cancelled. The login screen is not here: whoever drives the app (a test) hands the intent back
// as the activity result (request code 64206), which the CallbackManager passes on.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> onLoginResult(data, callback));
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN")
                .putExtra("access_token", System.getProperty("vchat.facebook.token"))
                .putExtra("name", System.getProperty("vchat.facebook.name"));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private boolean onLoginResult(Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra("access_token");
        if (token == null) {
            callback.onCancel();
            return true;
        }
        AccessToken.setCurrentAccessToken(new AccessToken(token));
        String name = data.getStringExtra("name");
        Profile.setCurrentProfile(name == null ? null : new Profile(name));
        callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        return true;
    }
}
