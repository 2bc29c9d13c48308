/*
 * Shows the social sign-in screen: a skip button, Facebook login and Google sign-in over a slowly
 * scrolling branded background. A tapped provider runs its SDK flow through a helper whose
 * callback passes the token to BindLoginViewModel. The view model's login and error events then
 * store the session and move on, or show the matching message. loginMethod remembers the last
 * provider so its session can be signed out before a new attempt and after some errors. Results
 * from the SDK screens come back through onActivityResult and are sent on by request code.
 */
package com.video.vchat.kit.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import dialog.ConfirmDialog;
import click.ClickThrottle;
import social.FacebookLoginHelper;
import social.GoogleLoginHelper;
import app.session.InitConfigHolder;
import app.session.SessionManager;
import ui.CommonDialog;
import ui.DensityUtils;
import ui.ImageLoader;
import ui.StatusBarUtils;
import util.Logger;
import app.util.ValueUtils;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.base.BaseFragment;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.UserBindLoginFragmentBinding;
import com.video.vchat.entity.init.InitInfo;
import com.video.vchat.entity.login.FBUserInfo;
import com.video.vchat.entity.login.LoginInfo;

/**
 * 绑定登录
 */
public class BindLoginFragment extends BaseFragment<UserBindLoginFragmentBinding, BindLoginViewModel> implements View.OnClickListener {

    public FacebookLoginHelper facebookLogin;
    public GoogleLoginHelper googleLogin;
    public static final String tag = BindLoginFragment.class.getSimpleName();
    /**
     * Values for loginMethod; 0 means no provider has been tried yet, so cancelLoginRequest does
     * nothing.
     */
    public final int googleMethod = 1, facebookMethod = 2;
    public int loginMethod = 0;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.user_bind_login_fragment;
    }

    @Override
    public int getVariableId() {
        return 2;
    }

    @Override
    public BindLoginViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getContext())).get(BindLoginViewModel.class);
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setStatusBar(getActivity(), null);
    }

    @Override
    public void setupViews() {
        bindClickListeners();
        initLoginProviders();
        setupBranding();
    }

    @Override
    public void initViewObservable() {
        // Success stores the login and leaves; errors are shown according to their code.
        viewModel.loginEvent.observe(this, this::onLoginSuccess);
        viewModel.errorEvent.observe(this, this::handleLoginError);
    }

    @Override
    @ClickThrottle
    public void onClick(View view) {
        // Skip continues without binding, through the same navigateNext used after a successful
        // login.
        if (view == binding.skipButton) {
            viewModel.navigateNext();
        } else if (view == binding.facebookButton) {
            // The previous provider's session is signed out first so a second tap starts clean,
            // and loginMethod is set before the SDK flow starts so later cleanup targets this
            // provider.
            cancelLoginRequest();
            loginMethod = facebookMethod;
            facebookLogin.logIn(getActivity());
        } else if (view == binding.googleButton) {
            cancelLoginRequest();
            loginMethod = googleMethod;
            googleLogin.signIn();
        }
    }

    /**
     * Signs out only the provider recorded in loginMethod, and skips it if its helper was never
     * created.
     */
    public void cancelLoginRequest() {
        switch (loginMethod) {
            case googleMethod:
                if (googleLogin != null) {
                    googleLogin.signOut();
                }
                break;
            case facebookMethod:
                if (facebookLogin != null) {
                    facebookLogin.logOut();
                }
                break;
            default:
        }
    }

    private void onLoginSuccess(LoginInfo loginInfo) {
        hideLoading();
        // The login is stored in SessionManager before the same navigation that skip uses.
        SessionManager.getInstance().saveLogin(loginInfo);
        viewModel.navigateNext();
    }

    private void handleLoginError(ErrorItem error) {
        hideLoading();
        // Codes 6100 and 6102 show a confirm dialog that signs out on click, 6100 with the server
        // message and 6102 with a local text. 400 signs out and shows a toast, 6104 asks yes or
        // no, and any other code only shows the server message.
        switch (error.getErrorCode()) {
            case 6100:
                ConfirmDialog locked = new ConfirmDialog(getContext());
                locked.setOnClickListener(() -> cancelLoginRequest());
                locked.setMessage(error.getErrorMessage());
                locked.show();
                break;
            case 6102:
                ConfirmDialog device = new ConfirmDialog(getContext());
                device.setOnClickListener(() -> cancelLoginRequest());
                device.setMessage(getString(R.string.register_device_tips_account));
                device.show();
                break;
            case 400:
                cancelLoginRequest();
                showToast(error.getErrorMessage());
                break;
            case 6104:
                CommonDialog dialog = new CommonDialog(getContext());
                dialog.setMessage(getString(R.string.register_device_tips_visitors));
                dialog.setPositiveButton("YES", (v) -> onVisitorConfirm(dialog, v));
                dialog.setNegativeButton("NO", (v) -> onVisitorCancel(dialog, v));
                dialog.show();
                break;
            default:
                showToast(error.getErrorMessage());
        }
    }

    public void initGoogleLogin() {
        googleLogin = new GoogleLoginHelper(getActivity());
        googleLogin.setCallback(new GoogleLoginHelper.SignInCallback() {
            @Override
            public void onSuccess(GoogleSignInAccount account) {
                hideLoading();
                // A null account is reported as a failure and nothing is sent to the view model.
                if (account == null) {
                    Logger.error(tag, "-->google login GoogleSignInAccount is null");
                    showToast("google login failed");
                    return;
                }
                // accounts without a profile photo have no photo url
                String photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
                // Passes the ID token together with the optional photo URL and display name.
                viewModel.googleLogin(account.getIdToken(), photoUrl, account.getDisplayName());
            }

            @Override
            public void onFailed(int reasonCode) {
                Logger.error(tag, "-->google login onFailed reasonCode = " + reasonCode);
                hideLoading();
                // 12500 and 12501 get fixed messages, the second reusing the cancel text; any
                // other code is shown raw.
                if (reasonCode == 12500) {
                    showToast("Service unavailable");
                } else if (reasonCode == 12501) {
                    showToast(getString(R.string.login_cancel));
                } else {
                    showToast("google login error code:" + reasonCode);
                }
            }
        });
    }

    public void initFacebookLogin() {
        facebookLogin = new FacebookLoginHelper(getContext());
        facebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult, FBUserInfo userInfo) {
                hideLoading();
                // The name is optional: a null FBUserInfo sends null, while the token always comes
                // from the login result's access token.
                String userName = ValueUtils.isNotEmpty(userInfo) ? userInfo.getName() : null;
                viewModel.facebookLogin(loginResult.getAccessToken().getToken(), userName);
            }

            @Override
            public void onError(int reasonCode, String message) {
                hideLoading();
                // Only 80001, shown as a cancel, and 80002, shown as a failure with the SDK
                // message, produce a toast; any other code only hides the loading.
                switch (reasonCode) {
                    case 80001:
                        showToast(getString(R.string.login_cancel));
                        break;
                    case 80002:
                        showToast(getString(R.string.login_failed).concat(":").concat(message));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void bindClickListeners() {
        binding.skipButton.setOnClickListener(this);
        binding.facebookButton.setOnClickListener(this);
        binding.googleButton.setOnClickListener(this);
    }

    public void initLoginProviders() {
        initGoogleLogin();
        initFacebookLogin();
    }

    public void setupBranding() {
        InitInfo initInfo = InitConfigHolder.getInstance().getInitInfo();
        // Branding is applied only when cached init config exists, otherwise the layout defaults
        // remain; the background animation starts either way.
        if (initInfo != null && initInfo.getInitConfig() != null) {
            Logger.debug("xxx", "initConfig" + initInfo.getInitConfig());
            ImageLoader.loadImage(binding.logoImage, initInfo.getInitConfig().getAppProductLogo(), R.mipmap.ic_logo);
            binding.productNameText.setText(initInfo.getInitConfig().getAppProductName());
            ImageLoader.loadImage(binding.backgroundImage, initInfo.getInitConfig().getAppProductLoginBackgroundImage(), R.drawable.login_bg_placeholder);
        }
        startBackgroundAnimation();
    }

    public void startBackgroundAnimation() {
        // The background is as wide as the screen and 3.5 times as tall, in integer math: a 1080
        // px wide screen gives 1080 by 3780.
        int screenWidth = DensityUtils.screenWidth;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, screenWidth * 7 / 2);

        binding.backgroundImage.setLayoutParams(lp);

        // Moves the image up by 40% of its own height and back. For a 3780 px image that is 1512
        // px, taking 30 s each way, linearly and without end.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0,
                        Animation.RELATIVE_TO_SELF,
                        0,
                        Animation.RELATIVE_TO_SELF,
                        0,
                        Animation.RELATIVE_TO_SELF,
                        -0.4f);
        translateAnimation.setInterpolator(new LinearInterpolator());//不停顿
        translateAnimation.setDuration(30000);
        translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(0);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        binding.backgroundImage.setAnimation(translateAnimation);
    }


    /**
     * Unlike YES, NO closes the dialog without signing out of the provider.
     */
    public static void onVisitorCancel(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onVisitorConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
        cancelLoginRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 goes to the Google helper; every other result goes to the Facebook
        // callback manager.
        if (requestCode == 100) {
            googleLogin.handleSignInResult(data);
        } else {
            facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
