/*
 * Makes the privacy-policy part of the login agreement text clickable: it is drawn in a fixed
 * accent colour without underline, and a tap logs an event and opens the privacy URL from the
 * cached init config through Router.
 */
package com.video.vchat.kit.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import click.ClickThrottle;

import com.netease.nim.uikit.R;

import app.route2.Router;
import app.session.InitConfigHolder;

public class PrivacyPolicySpan extends ClickableSpan {

    private final LoginActivity loginActivity;

    public PrivacyPolicySpan(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Applied whenever the span is drawn, replacing the default link colour and underline.
        ds.setColor(ContextCompat.getColor(loginActivity, R.color.color_ffea00)); //设置文字颜色
        ds.setUnderlineText(false);      // 去掉下划线
    }

    @ClickThrottle
    @Override
    public void onClick(@NonNull View view) {
        // 跳转隐私政策界面
        loginActivity.onEvent("E00006");
        // Expects init info and its config to be loaded; the URL is read at tap time.
        String umsPrivateProtocol = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAppUmsPrivateProtocol();
        Router.openPage(loginActivity, umsPrivateProtocol, null);
    }


}
