package com.video.vchat;

import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.RegisterInfo;

import app.api.ApiRepository;
import app.session.SessionManager;
import server.BackendServer;

/**
 * The backend stand-in on the port the build reserved (vchat.port), started once for the tests.
 * All tests share one Robolectric sandbox (one graphics mode, set in pom.xml), so the server and the
 * IM and RTM stand-ins it pushes through are the app's own.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static void start() throws Exception {
        if (BackendServer.server == null) {
            BackendServer.start(Integer.getInteger("vchat.port"));
        }
    }

    /**
     * Signs in with an account (made by the server on first use) and keeps the session, as an
     * earlier run of the app would have left it.
     */
    public static LoginInfo login(String account) {
        RegisterInfo info = new RegisterInfo(4, null);
        info.account = account;
        info.pwd = account;
        LoginInfo login = ApiRepository.getInstance().register(info).blockingFirst().getData();
        SessionManager.getInstance().saveLogin(login);
        return login;
    }
}
