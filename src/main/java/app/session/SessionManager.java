/*
 * Keeps session state in a singleton: login info, user profile, a logged-in flag and the locale,
 * each cached in a field and mirrored in DeviceKeyStore, with the token and first-charge status
 * copied into AppConstants. restoreLogin derives loggedIn and AppConstants.token from the stored
 * login. saveLogin and saveUserInfo update the cache, AppConstants and the store together. logout
 * clears all of these, logs out of the NIM auth service and RtmManager, then signs out of Google
 * and Facebook. The getters reload from storage while their cached field is null.
 */
package app.session;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.dravano.platform.base.BaseApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.UserInfo;

import config.AppConstants;
import e9.NimManager;
import app.rtm.RtmManager;
import com.facebook.FacebookSdk;
import storage.DeviceKey;
import storage.DeviceKeyStore;
import app.util.JsonUtils;
import util.Logger;
import util.StringUtils;

/**
 * Application-wide session state: login, user profile, locale
 * and third-party sign-out.
 */
public class SessionManager {

    public static final String TAG = "b";

    public static volatile SessionManager instance;

    public LoginInfo loginInfo;
    public UserInfo userInfo;
    public String locale;
    /**
     * Only restoreLogin, saveLogin and logout change this flag; loading loginInfo through a getter
     * leaves it as it was.
     */
    public boolean loggedIn;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public final void ensureLoginInfo() {
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
        }
    }

    public final void ensureUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
    }

    /**
     * Never returns null: when the stored JSON does not parse to an object, an empty LoginInfo is
     * created and stays cached, so later calls do not reread the store.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            String json = DeviceKeyStore.get(DeviceKey.loginInfo());
            loginInfo = JsonUtils.fromJson(json, LoginInfo.class);
            ensureLoginInfo();
        }
        return loginInfo;
    }

    /**
     * Unlike getLoginInfo, returns null instead of caching an empty object, leaving loginInfo null
     * so the next call reads the store again.
     */
    public String getToken() {
        if (loginInfo == null) {
            String json = DeviceKeyStore.get(DeviceKey.loginInfo());
            loginInfo = JsonUtils.fromJson(json, LoginInfo.class);
            if (loginInfo == null) {
                return null;
            }
        }
        return loginInfo.getToken();
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = DeviceKeyStore.get(DeviceKey.userInfo());
            userInfo = JsonUtils.fromJson(json, UserInfo.class);
            ensureUserInfo();
        }
        return userInfo;
    }

    /**
     * With no stored JSON, loggedIn becomes false but loginInfo is kept, so AppConstants.token may
     * still come from a cached object. Otherwise loggedIn is true only when parsing succeeds and
     * the token is non-empty.
     */
    public void restoreLogin() {
        String json = DeviceKeyStore.get(DeviceKey.loginInfo());
        if (StringUtils.isEmpty(json)) {
            loggedIn = false;
        } else {
            loginInfo = JsonUtils.fromJson(json, LoginInfo.class);
            loggedIn = loginInfo != null && StringUtils.isNotEmpty(loginInfo.getToken());
        }
        AppConstants.token = getToken();
    }

    /**
     * info must be non-null, since its token is read at once; NimManager login2 is called before
     * the login is persisted.
     */
    public void saveLogin(LoginInfo info) {
        loginInfo = info;
        loggedIn = true;
        AppConstants.token = info.getToken();
        NimManager.getInstance().login2();
        DeviceKeyStore.put(DeviceKey.loginInfo().withValue(JsonUtils.toJson(info)));
    }

    /**
     * The token becomes "" rather than null, and firstChargeStatus goes back to 0; the stored
     * login and profile entries are written with null values.
     */
    public void logout() {
        loggedIn = false;
        loginInfo = null;
        userInfo = null;
        AppConstants.token = "";
        AppConstants.firstChargeStatus = 0;

        DeviceKeyStore.put(DeviceKey.loginInfo().withValue(null));
        DeviceKeyStore.put(DeviceKey.userInfo().withValue(null));

        NIMClient.getService(AuthService.class).logout();
        RtmManager.getInstance().logout(null);

        signOutGoogle();
        signOutFacebook();
    }

    /**
     * Does nothing before the Facebook SDK is initialized, and logs out only when a current access
     * token exists.
     */
    public void signOutFacebook() {
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            LoginManager.getInstance().logOut();
            Logger.debug(TAG, "-->FaceBook signOut");
        }
    }

    /**
     * Uses the server client id from the cached InitInfo config when there is one, else a fixed
     * default; the sign-out runs asynchronously and its completion only logs.
     */
    public void signOutGoogle() {
        String serverClientId = null;
        if (InitConfigHolder.getInstance().getInitInfo() != null) {
            serverClientId = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getGoogleServerClientIdForAnd();
        }
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        optionsBuilder.requestEmail();
        optionsBuilder.requestId();
        if (serverClientId == null) {
            serverClientId = "GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com";
        }
        GoogleSignInOptions googleSignInOptions = optionsBuilder.requestIdToken(serverClientId).requestProfile().build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(BaseApplication.getContext(), googleSignInOptions);
        googleSignInClient.signOut().addOnCompleteListener(task -> onGoogleSignOut(task));
    }

    public static void onGoogleSignOut(Task task) {
        Logger.debug(TAG, "-->Google signOut");
    }

    /**
     * Reads the store directly, so the locale field set by setLocale is not consulted.
     */
    public String getLocale() {
        return DeviceKeyStore.get(DeviceKey.locale());
    }

    public void setLocale(String locale) {
        this.locale = locale;
        DeviceKeyStore.put(DeviceKey.locale().withValue(locale));
    }

    /**
     * Changes only the in-memory profile; nothing is persisted, unlike updateProfile.
     */
    public void setLanguage(String language) {
        ensureUserInfo();
        userInfo.setLanguage(language);
    }

    /**
     * Updates the in-memory profile and AppConstants, but not the stored profile.
     */
    public void setFirstChargeStatus(int status) {
        ensureUserInfo();
        userInfo.setUserFirstChargeStatus(status);
        AppConstants.firstChargeStatus = status;
    }

    /**
     * info must be non-null; its first-charge status is copied into AppConstants before the JSON
     * is stored.
     */
    public void saveUserInfo(UserInfo info) {
        userInfo = info;
        AppConstants.firstChargeStatus = info.getUserFirstChargeStatus();
        DeviceKeyStore.put(DeviceKey.userInfo().withValue(JsonUtils.toJson(info)));
    }

    /**
     * Does nothing when no profile is cached, since it does not load one from storage first;
     * otherwise the whole profile is rewritten to the store.
     */
    public void updateProfile(String face, String nick, String language) {
        if (userInfo == null) return;
        userInfo.setFace(face);
        userInfo.setNickName(nick);
        userInfo.setLanguage(language);
        DeviceKeyStore.put(DeviceKey.userInfo().withValue(JsonUtils.toJson(userInfo)));
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
