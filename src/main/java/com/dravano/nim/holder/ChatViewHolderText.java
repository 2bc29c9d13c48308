/*
 * Renders a text chat message: the body has emoticon tags turned into images and its links made
 * clickable, and received messages also get a machine-translation row. bindContentView first sets
 * side-specific colours and shows or hides the translation views. It then fills the body and reads
 * the JSON "localExpInfo" entry from the message's local extension to show a stored translation or
 * a default prompt. The parsed result stays in localExpInfo. While it is empty, a tap on the
 * translation row is forwarded to the adapter's event listener.
 */
package com.dravano.nim.holder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.dravano.nim.entity.LocalExpInfo;
import com.dravano.nim.utils.MoonUtil;
import com.dravano.platform.base.BaseApplication;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import app.util.JsonUtils;
import util.StringUtils;
import app.util.ValueUtils;

import ui.DensityUtils;

public class ChatViewHolderText extends ChatViewHolderBase {

    public TextView bodyTextView;//聊天的正文
    public TextView translationTextView;//翻译的文字
    public TextView translationView;//机译


    public LocalExpInfo localExpInfo;

    public ChatViewHolderText(BaseMultiItemFetchLoadAdapter chatAdapter) {
        super(chatAdapter);
    }


    @Override
    public int leftBackground() {
        return R.drawable.bg_message_left_white;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_message_right_blue;
    }


    @Override
    public void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        translationTextView = (TextView) findViewById(R.id.nim_message_item_translation_body);
        translationView = (TextView) findViewById(R.id.nim_message_item_translation);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // Set on every bind because getExpandMsg removes this listener once a translation is
        // shown, so a holder reused for another message gets it back.
        translationView.setOnClickListener(v -> onItemClick());

        //[微笑][大哭][挤压]文字解析 （表情解析）
        MoonUtil.identifyFaceExpression(BaseApplication.getContext(), bodyTextView, getDisplayText(), 0);
        // Must run after the listener is set above, since it may clear that listener again.
        getExpandMsg();
        // 使正文中的链接可点击
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * getExpandMsg
     * 获取机译的内容
     */
    public void getExpandMsg() {
        NIMMessage message = this.message;
        // Cleared first so a value parsed for the previous message bound to this holder cannot
        // reach onItemClick.
        localExpInfo = null;
        if (message == null || message.getLocalExtension() == null) {
            showDefaultTranslationText();
            return;
        }
        String expInfo = (String) message.getLocalExtension().get("localExpInfo");//本地的扩展字段
        // An empty map or a missing or empty "localExpInfo" string both fall back to the default
        // prompt.
        if (ValueUtils.isEmpty(message.getLocalExtension()) || StringUtils.isEmpty(expInfo)) {
            showDefaultTranslationText();
            return;
        }
        // A null result from parsing also falls back to the default prompt.
        localExpInfo = JsonUtils.fromJson(expInfo, LocalExpInfo.class);
        if (localExpInfo == null) {
            showDefaultTranslationText();
            return;
        }
        //对方的消息，自己的消息不显示机译
        if (message.getDirect() == MsgDirectionEnum.In) {
            if (StringUtils.isEmpty(localExpInfo.getTranslationMsg())) {
                showDefaultTranslationText();
            } else {
                // With a translation already shown, tapping the row no longer forwards a click.
                translationView.setOnClickListener(null);
                showTranslationText(localExpInfo.getTranslationMsg());//显示机译文字
            }
        }
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        // Only forwards the tap while no translation info was parsed, passing translationView as
        // the clicked view.
        if (ValueUtils.isEmpty(localExpInfo)) {
            getChatAdapter().getEventListener().onClickListener(translationView, this);
        }
    }

    private void layoutDirection() {
        // Received messages sit on the left with dark text on a white bubble. Sent ones sit on the
        // right with white text, a blue bubble and 4dp padding.
        if (isReceivedMessage()) {//左侧布局
            showTranslationView();//显示机译子View
            bodyTextView.setTextColor(Color.parseColor("#333333"));
            bodyTextView.setBackgroundResource(R.drawable.bg_message_left_white);
        } else {//右侧布局
            hideTranslationView();
            bodyTextView.setTextColor(Color.WHITE);
            bodyTextView.setBackgroundResource(R.drawable.bg_message_right_blue);
            bodyTextView.setPadding(DensityUtils.dpToPx(4.0F), DensityUtils.dpToPx(4.0F), DensityUtils.dpToPx(4.0F), DensityUtils.dpToPx(4.0F));
        }

    }

    public void showTranslationText(String text) {
        translationTextView.setText(text);
    }

    public void showDefaultTranslationText() {
        translationTextView.setText(R.string.translate_into_app_language);
    }

    /**
     * 隐藏机译View
     */
    public void hideTranslationView() {
        translationTextView.setVisibility(View.GONE);
        translationView.setVisibility(View.GONE);
    }

    /**
     * 显示机译View
     */
    public void showTranslationView() {
        translationTextView.setVisibility(View.VISIBLE);
        translationView.setVisibility(View.VISIBLE);
    }

    public String getDisplayText() {
        return message.getContent();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }
}
