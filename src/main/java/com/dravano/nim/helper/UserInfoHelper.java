/*
 * Gets an account's IM profile. A local hit calls listener.success before getUser returns;
 * otherwise a server fetch for that one account reports back later through success or failed.
 */
package com.dravano.nim.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * An account's IM profile: the SDK's local copy, else fetched from the server.
 */
public class UserInfoHelper {
    public static void getUser(String accId, FetchUserInfoListener listener) {
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(accId);
        if (user != null) {
            listener.success(user);
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(accId))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                        // A null or empty result counts as failure, with the account in the
                        // message.
                        if (users == null || users.isEmpty()) {
                            listener.failed("no user " + accId);
                        } else {
                            listener.success(users.get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // The SDK's code is passed on as text; for example, 500 becomes "code
                        // 500".
                        listener.failed("code " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // getMessage can be null, so failed may receive null.
                        listener.failed(exception.getMessage());
                    }
                });
    }

    /**
     * Gets the profile, or an error text, from getUser.
     */
    public interface FetchUserInfoListener {
        void success(NimUserInfo user);

        void failed(String errorMsg);
    }
}
