/*
 * Makes the user-agreement part of the login agreement text clickable: drawn in the same accent
 * colour without underline, a tap logs the same event as the privacy span and opens the agreement
 * URL from the cached init config through Router.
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

public class UserAgreementSpan extends ClickableSpan {

    private final LoginActivity loginActivity;

    public UserAgreementSpan(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(loginActivity, R.color.color_ffea00)); //设置文字颜色
        ds.setUnderlineText(false);      // 去掉下划线
    }

    @ClickThrottle
    @Override
    public void onClick(@NonNull View view) {
        loginActivity.onEvent("E00006");
        // 跳转用户协议界面
        String userAgreementIndexUrl = InitConfigHolder.getInstance().getInitInfo().getInitConfig().getAppUmsProtocol();
        Router.openPage(loginActivity, userAgreementIndexUrl, null);
    }


}
