/*
 * Drives the login screen: setupViews binds clicks, builds the Google and Facebook helpers, fills
 * logo, name, background and login buttons from the cached init config, restores the agreement
 * checkbox and last login type from DeviceKeyStore, and starts the background scroll. A login
 * click must pass the agreement check, then either starts a social flow whose token goes to
 * LoginViewModel or starts a visitor or account login. The view model answers through three
 * observed events: a login result is saved to SessionManager and triggers a user info fetch, the
 * user info routes to the next screen, and errors become dialogs or toasts. currentLoginType
 * remembers which social flow was started so cancelLogin can sign out of it.
 */
package com.video.vchat.kit.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import click.ClickThrottle;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.entity.ErrorItem;
import com.netease.nim.uikit.R;
import com.video.vchat.app.AppViewModelFactory;
import com.video.vchat.databinding.LoginActivityBinding;
import com.video.vchat.entity.init.InitInfo;
import com.video.vchat.entity.init.LoginBtnInfo;
import com.video.vchat.entity.login.FBUserInfo;
import com.video.vchat.entity.login.LoginInfo;
import com.video.vchat.entity.login.UserInfo;
import com.video.vchat.kit.main.MainActivity;

import ui.AppContextUtils;
import ui.CommonDialog;
import ui.DensityUtils;
import ui.StatusBarUtils;
import ui.ImageLoader;

import dialog.AccountLoginDialog;
import dialog.ConfirmDialog;

import app.session.InitConfigHolder;
import app.session.SessionManager;

import social.FacebookLoginHelper;
import social.GoogleLoginHelper;

import storage.DeviceKey;
import storage.DeviceKeyStore;

import util.Logger;
import app.util.ValueUtils;

/**
 * 用户登录界面
 */
public class LoginActivity extends BaseActivity<LoginActivityBinding, LoginViewModel> implements
        View.OnClickListener {
    /**
     * Tag passed to every Logger call in this activity.
     */
    public String logTag = this.getClass().getSimpleName();
    /**
     * Created in initSocialLogins during setupViews; onClick and onActivityResult use it without a
     * null check, so setupViews must have run before either is reached.
     */
    public GoogleLoginHelper googleLogin;
    /**
     * Created alongside googleLogin and used the same way, including its callbackManager in
     * onActivityResult.
     */
    public FacebookLoginHelper facebookLogin;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.login_activity;
    }

    @Override
    public int getVariableId() {
        return 16;
    }

    @Override
    public void registerEventBus() {
        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    public void afterCreate() {
        // Navigation is driven by userInfoEvent rather than by the login result itself:
        // onLoginInfo requests user info, and only its answer reaches navigateAfterLogin.
        viewModel.loginResultEvent.observe(this, this::onLoginInfo);
        //用户信息事件
        viewModel.userInfoEvent.observe(this, this::navigateAfterLogin);
        // 错误事件
        viewModel.errorEvent.observe(this, this::showLoginError);
    }


    @Override
    public LoginViewModel createViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
    }

    @Override
    public void setupViews() {
        bindClickListeners();
        // The helpers must exist before initLoginScreen shows any login button that could be
        // clicked.
        initSocialLogins();
        initLoginScreen();
    }

    // ==================== 初始化方法 ====================

    /**
     * 绑定点击监听器
     */
    public void bindClickListeners() {
        // All five views share onClick, which tells them apart by reference.
        binding.facebookLoginButton.setOnClickListener(this);
        binding.googleLoginButton.setOnClickListener(this);
        binding.accountLoginButton.setOnClickListener(this);
        binding.visitorLoginButton.setOnClickListener(this);
        binding.agreeCheck.setOnClickListener(this);
    }

    /**
     * 初始化第三方登录
     */
    public void initSocialLogins() {
        initGoogleLogin();
        initFacebookLogin();
    }

    /**
     * 初始化 Facebook 登录
     */
    public void initFacebookLogin() {
        facebookLogin = new FacebookLoginHelper(this);
        facebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult, @Nullable FBUserInfo userInfo) {
                // Hides the loading shown in onClick before the server login starts; nothing here
                // shows it again.
                hideLoading();
                // The name stays null when the profile is missing or empty, so the view model then
                // receives only the access token.
                String userName = null;
                if (ValueUtils.isNotEmpty(userInfo)) {
                    userName = userInfo.getName();
                }
                viewModel.loginWithFacebook(loginResult.getAccessToken().getToken(), userName);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                // 80001 shows the cancel message and 80002 the failure message with the helper's
                // text appended after a colon; any other code only hides loading.
                switch (errorCode) {
                    case 80001:
                        showToast(getString(R.string.login_cancel));
                        break;
                    case 80002:
                        showToast(getString(R.string.login_failed).concat(":").concat(errorMsg));
                        break;
                }
            }
        });
    }

    /**
     * 初始化 Google 登录
     */
    public void initGoogleLogin() {
        googleLogin = new GoogleLoginHelper(this);
        googleLogin.setCallback(new GoogleLoginHelper.SignInCallback() {
            @Override
            public void onSuccess(@Nullable GoogleSignInAccount account) {
                hideLoading();
                // A null account ends the flow with only a debug log and no message to the user.
                if (account == null) {
                    Logger.debug(logTag, "-->google login GoogleSignInAccount is null");
                    return;
                }
                // 将用户信息传给viewModel登录
                viewModel.loginWithGoogle(account.getIdToken());
            }

            @Override
            public void onFailed(int reasonCode) {
                Logger.debug(logTag, "-->google login onFailed reasonCode = " + reasonCode);
                hideLoading();
                // 12500 shows a fixed "Service unavailable" toast, 12501 the same cancel message
                // as Facebook, and any other code shows the raw number.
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

    /**
     * 初始化登录按钮和样式
     */
    public void initLoginScreen() {
        // 恢复用户登录协议下选框值
        viewModel.agreed.set(DeviceKeyStore.get(DeviceKey.agreementKey()));
        // agreed is restored from storage first so the checkbox shows the saved choice before any
        // click toggles it.
        binding.agreeCheck.setSelected(viewModel.agreed.get());
        // 加载应用信息
        InitInfo initInfo = InitConfigHolder.getInstance().getInitInfo();
        // Without init config the logo, name, background and button setup are skipped, leaving
        // layout defaults; the agreement text and animation below still run.
        if (initInfo != null && initInfo.getInitConfig() != null) {
            Logger.info(logTag, "initConfig" + initInfo.getInitConfig());
            // The launcher icon and the placeholder drawable are passed as the fallback resources
            // for the config URLs.
            ImageLoader.loadImage(binding.logoImage, initInfo.getInitConfig().getAppProductLogo(), R.mipmap.ic_launcher);
            binding.productNameText.setText(initInfo.getInitConfig().getAppProductName());
            ImageLoader.loadImage(binding.loginBackgroundImage, initInfo.getInitConfig().getAppProductLoginBackgroundImage(), R.drawable.login_bg_placeholder);
            applyLoginButtons(initInfo);
        }
        // 设置用户协议点击
        setupAgreementText();
        // 背景自动滚动
        startLogoAnimation();
    }


    public void applyLoginButtons(InitInfo initInfo) {
        // 隐藏登陆按钮
        binding.facebookLoginTag.setVisibility(View.GONE);
        binding.googleLoginTag.setVisibility(View.GONE);
        // Reads back the login type that onLoginInfo stored after the last successful login.
        viewModel.loginType.set(DeviceKeyStore.get(DeviceKey.loginTypeKey()));
        // 检查登录按钮配置
        if (initInfo.getListBtn() == null || ValueUtils.isEmpty(initInfo.getListBtn())) {
            return;
        }
        // Only entries whose code matches exactly and whose hideStatus is 0 make a button visible;
        // nothing here hides a button, so unlisted ones keep their layout visibility.
        for (LoginBtnInfo btnInfo : initInfo.getListBtn()) {
            if (btnInfo.getCode().equals("Facebook") && btnInfo.getHideStatus() == 0) {
                binding.facebookLoginButton.setVisibility(View.VISIBLE);
                setupLoginButton(binding.facebookLoginButton, btnInfo, binding.facebookIcon, binding.facebookLoginText);
            } else if (btnInfo.getCode().equals("Google") && btnInfo.getHideStatus() == 0) {
                binding.googleLoginButton.setVisibility(View.VISIBLE);
                setupLoginButton(binding.googleLoginButton, btnInfo, binding.googleIcon, binding.googleLoginText);
            } else if (btnInfo.getCode().equals("Mobile") && btnInfo.getHideStatus() == 0) {
                binding.accountLoginButton.setVisibility(View.VISIBLE);
            } else if (btnInfo.getCode().equals("Visitor") && btnInfo.getHideStatus() == 0) {
                binding.visitorLoginButton.setVisibility(View.VISIBLE);
            }
        }
        // Runs only when the list had entries; for example a stored loginType of 1 leaves just
        // googleLoginTag visible.
        updateButtonVisibility();
    }

    /**
     * 设置登录按钮
     */
    public void setupLoginButton(View button, LoginBtnInfo btnInfo,
                                  ImageView icon, TextView text) {
        // 设置按钮背景
        Drawable buttonBackground = createButtonBackground(btnInfo);
        // A null background, from missing or unparsable colours, leaves the layout's background in
        // place.
        if (buttonBackground != null) {
            button.setBackground(buttonBackground);
        }

        // 设置图标
        if (icon != null) {
            // 0 is passed as the fallback resource for the icon URL.
            ImageLoader.loadImage(icon, btnInfo.getIcon(), 0);
        }

    }

    /**
     * 创建按钮背景
     */
    public Drawable createButtonBackground(LoginBtnInfo btnInfo) {
        try {
            // Both colours must be present; Color.parseColor throws IllegalArgumentException for a
            // string it can't read, which the catch turns into a null return.
            if (btnInfo.getStartColor() != null && btnInfo.getEndColor() != null) {
                int[] colors = new int[]{
                        Color.parseColor(btnInfo.getStartColor()),
                        Color.parseColor(btnInfo.getEndColor())
                };

                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                );
                // The radius is in pixels, not dp, so the rounding appears smaller on denser
                // screens.
                gradientDrawable.setCornerRadius(60f);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                return gradientDrawable;
            }
        } catch (Throwable e) {
            // 颜色无法解析时不设置背景
        }
        return null;
    }

    public void updateButtonVisibility() {
        // 根据状态显示
        if (viewModel.loginType.get() == 2) {
            showOnly(binding.facebookLoginTag, binding.googleLoginTag, binding.accountLoginTag, binding.visitorLoginTag);
        } else if (viewModel.loginType.get() == 1) {
            showOnly(binding.googleLoginTag, binding.facebookLoginTag, binding.accountLoginTag, binding.visitorLoginTag);
        } else if (viewModel.loginType.get() == 4) {
            binding.accountLoginButton.setVisibility(View.VISIBLE);
            showOnly(binding.accountLoginTag, binding.googleLoginTag, binding.facebookLoginTag, binding.visitorLoginTag);
        } else if (viewModel.loginType.get() == 5) {
            showOnly(binding.visitorLoginTag, binding.accountLoginTag, binding.googleLoginTag, binding.facebookLoginTag);
        } else {
            binding.googleLoginTag.setText("Fast login");
            showOnly(binding.googleLoginTag, binding.facebookLoginTag, binding.accountLoginTag, binding.visitorLoginTag);
            binding.googleLoginTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 只显示指定的按钮，隐藏其他按钮
     */
    public void showOnly(View showButton, View... hideButtons) {
        // The shown view is set first and each listed view after it, so a view passed in both
        // places ends up GONE.
        showButton.setVisibility(View.VISIBLE);
        for (View button : hideButtons) {
            button.setVisibility(View.GONE);
        }
    }

    private void onLoginInfo(LoginInfo loginInfo) {
        // 保存session
        SessionManager.getInstance().saveLogin(loginInfo);
        viewModel.fetchUserInfo();
        // 保存登陆类型
        if (viewModel.loginType.get() != 0) {
            DeviceKeyStore.put(DeviceKey.loginTypeKey().withValue(viewModel.loginType.get()));
        }
    }

    private void navigateAfterLogin(UserInfo userInfo) {
        hideLoading();
        // 路由到相应页面
        Intent intent;
        // A saved login with status code 6007 goes to SelectLanguageActivity; any other code goes
        // to MainActivity.
        if (SessionManager.getInstance().getLoginInfo().getStatusCode() == 6007) {
            intent = new Intent(this, SelectLanguageActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        intent = copyIntentData(intent);
        startActivity(intent);
        // finish takes the login screen off the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    private void showLoginError(ErrorItem errorItem) {
        hideLoading();
        // 6100 shows the server's message and 6102 a local message, each in a confirm dialog whose
        // button calls cancelLogin; 6104 asks yes or no; any other code is a toast with the server
        // message.
        switch (errorItem.getErrorCode()) {
            case 6100:
                // 创建弹窗对象
                ConfirmDialog deviceAlertDialog = new ConfirmDialog(this);
                // 设置按钮点击事件监听器和弹窗内容
                deviceAlertDialog.setOnClickListener(this::cancelLogin);
                deviceAlertDialog.setMessage(errorItem.getErrorMessage());
                deviceAlertDialog.show();
                break;
            case 6102:
                ConfirmDialog deviceTipsDialog = new ConfirmDialog(this);
                // 设置按钮点击事件监听器和弹窗内容
                deviceTipsDialog.setOnClickListener(this::cancelLogin);
                deviceTipsDialog.setMessage(getString(R.string.register_device_tips_account));
                deviceTipsDialog.show();
                break;
            case 6104:
                // 游客二次确认
                CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage(getString(R.string.register_device_tips_visitors));
                dialog.setPositiveButton("YES", view -> {
                    // YES dismisses, shows loading and calls viewModel.resetPassword; NO dismisses
                    // and signs out of any started social flow through cancelLogin.
                    confirmVisitorLogin(dialog, view);
                });
                dialog.setNegativeButton("NO", view -> {
                    cancelVisitorLogin(dialog, view);
                });
                dialog.show();
                break;

            default:
                showToast(errorItem.getErrorMessage());
                break;
        }
    }

    @ClickThrottle
    @Override
    public void onClick(View v) {
        // Each login branch checks the agreement before showing loading, so a refused click only
        // shows the agreement tip.
        if (v == binding.facebookLoginButton) {
            onEvent("E00003");
            if (!isAgreementChecked()) return;
            showLoading("");
            // 点击facebook登录
            facebookLogin.logIn(this);
            // Recorded so cancelLogin, reached from the error dialogs, knows which provider to
            // sign out of.
            currentLoginType = facebookType;
        } else if (v == binding.googleLoginButton) {
            onEvent("E00004");
            if (!isAgreementChecked()) return;
            showLoading("");
            // 点击google登录
            googleLogin.signIn();
            currentLoginType = googleType;
        } else if (v == binding.accountLoginButton) {
            onEvent("E00104");
            if (!isAgreementChecked()) return;
            // 创建弹窗对象
            AccountLoginDialog deviceTipsDialog = new AccountLoginDialog(this);
            // 设置按钮点击事件监听器和弹窗内容
            deviceTipsDialog.setOnDismissListener(dialog -> {
                // Any dismissal of the account dialog leads to AppContextUtils.exitApp.
                onDialogDismissed(dialog);
            });
            deviceTipsDialog.setOnLoginListener((username, password) -> {
                // Credentials go straight to loginWithAccount; its outcome comes back through the
                // same observed events as the other logins.
                onDeviceTipsConfirmed(deviceTipsDialog, username, password);
            });
            deviceTipsDialog.show();
        } else if (v == binding.visitorLoginButton) {
            // 点击游客登录
            if (!isAgreementChecked()) return;
            // Unlike the other branches, the visitor branch logs no event.
            showDefaultLoading();
            viewModel.loginAsVisitor();
        } else if (v == binding.agreeCheck) {
            onEvent("E00005");
            // Toggles the flag, mirrors it on the checkbox and persists it so initLoginScreen
            // restores it next launch.
            viewModel.agreed.set(!viewModel.agreed.get());
            binding.agreeCheck.setSelected(viewModel.agreed.get());
            DeviceKeyStore.put(DeviceKey.agreementKey().withValue(viewModel.agreed.get()));
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // 取消登陆就退出APP
        AppContextUtils.exitApp(this);
    }

    private void onDeviceTipsConfirmed(AccountLoginDialog deviceTipsDialog, String username, String password) {
        // 点击手机号登录
        deviceTipsDialog.dismiss();
        showDefaultLoading();
        viewModel.loginWithAccount(username, password);
    }

    private void confirmVisitorLogin(CommonDialog dialog, View view) {
        dialog.dismiss();
        showDefaultLoading();
        viewModel.resetPassword();
    }

    private void cancelVisitorLogin(CommonDialog dialog, View view) {
        dialog.dismiss();
        cancelLogin();
    }

    /**
     * googleType and facebookType are constant values, which lets cancelLogin use them as switch
     * case labels.
     */
    public final int googleType = 1;
    public final int facebookType = 2;
    /**
     * Stays 0 until a social button is clicked and is not reset afterwards.
     */
    public int currentLoginType = 0;

    /**
     * 取消登录 API 适配 支持谷歌和FB
     */

    public void cancelLogin() {
        // With currentLoginType 0 nothing happens; each helper is null-checked before signing out.
        switch (currentLoginType) {
            case googleType:
                if (googleLogin != null) googleLogin.signOut();
                break;
            case facebookType:
                if (facebookLogin != null) facebookLogin.logOut();
                break;
        }
    }

    /**
     * 用户协议状态
     */
    public boolean isAgreementChecked() {
        // Callers return early on false, so the tip toast is the only effect of a click without
        // agreement.
        if (viewModel.agreed.get()) {
            return true;
        } else {
            showToastRes(R.string.login_agree_tip);
            return false;
        }

    }


    public void startLogoAnimation() {
        FrameLayout.LayoutParams rl_logo_params = new FrameLayout.LayoutParams(
                DensityUtils.screenWidth, DensityUtils.screenWidth * 7 / 2);
        binding.loginBackgroundImage.setLayoutParams(rl_logo_params);
        // Moves the image up from 0 to 40% of its own height, e.g. 3780 px gives -1512 px over 30
        // seconds, then plays back down, repeating without end.
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.4f);
        // 使用线性插值器，动画匀速执行
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(30000);
        //当前View对象通过mAnimation控制进行移动
        mAnimation.setRepeatCount(Animation.INFINITE); //重复次数
        //并且调用 setFillAfter(true)方法使得View对象动画结束后保持结束位置不变
        mAnimation.setFillAfter(true);
        //调用 setStartOffset(int startOffset)方法进行动画延时播放
        mAnimation.setStartOffset(0);
        //调用 setRepeatMode(int repeatMode)处理连续动画时的动画重复模式
        mAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        binding.loginBackgroundImage.setAnimation(mAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 goes to the Google helper; every other result is handed to the Facebook
        // CallbackManager.
        if (requestCode == 100) {
            googleLogin.handleSignInResult(data);
        } else {
            facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 移除协议文本上的所有span
     */
    @Override
    public void onDetachedFromWindow() {
        // Both spans keep a reference to this activity; removing them here drops those references
        // from the text view's text.
        CharSequence text = binding.agreementText.getText();
        if (text instanceof Spannable) {
            Spannable spannableString = (Spannable) text;
            Object[] spans = (Object[]) spannableString.getSpans(0, text.length(), Object.class);
            for (Object span : spans) {
                spannableString.removeSpan(span);
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置SpannableString可点击部分
     */
    public void setupAgreementText() {
        // Assembled as agree-to text, clickable user agreement, "and" text, then clickable privacy
        // policy; each span covers only its own segment.
        SpannableStringBuilder user_agreement = new SpannableStringBuilder();
        // 设置"同意"文本
        SpannableString agreeText = new SpannableString(getResources().getString(R.string.login_agree_to));
        user_agreement.append(agreeText);

        // 设置用户协议文本
        SpannableStringBuilder userAgreement = new SpannableStringBuilder(getResources().getString(R.string.login_user_agreement));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from extending over text appended right after
        // it.
        userAgreement.setSpan(new UserAgreementSpan(this), 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_agreement.append(userAgreement);
        // 设置"和"文本
        SpannableString andText = new SpannableString(getResources().getString(R.string.login_and));
        user_agreement.append(andText);

        // 设置隐私政策文本
        SpannableStringBuilder privacyPolicy = new SpannableStringBuilder(getResources().getString(R.string.login_privacy_policy));
        privacyPolicy.setSpan(new PrivacyPolicySpan(this), 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_agreement.append(privacyPolicy);
        // 设置整个文本
        binding.agreementText.setText(user_agreement);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setHighlightColor(Color.TRANSPARENT); //这一行是去掉点击后文本默认的高亮色
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with trackLoad in onResume under the same page id, so each visible period is
        // tracked once.
        trackUnload("P00003");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackLoad("P00003");
    }
}
