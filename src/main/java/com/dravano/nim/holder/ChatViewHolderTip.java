/*
 * Shows a tip message as one line of text taken from the message's TipAttachment model. The text
 * is hidden when the message has no attachment, and the avatar on the message's side is hidden.
 */
package com.dravano.nim.holder;

import android.view.View;
import android.widget.TextView;

import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.dravano.nim.attachment.TipAttachment;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import app.util.ValueUtils;

public class ChatViewHolderTip extends ChatViewHolderBase {
    private TipAttachment tipAttachment;

    public ChatViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.view_gift;
    }

    @Override
    public void inflateContentView() {
        tipTv = (TextView) view.findViewById(R.id.tip_tv);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            tipTv.setVisibility(View.GONE);
            return;
        }
        // Assumes the attachment is a TipAttachment; any other attachment type throws
        // ClassCastException here.
        tipAttachment = (TipAttachment) message.getAttachment();
        tipTv.setVisibility(View.VISIBLE);
        if (ValueUtils.isNotEmpty(tipAttachment.getTipModel())) {
            tipTv.setText(tipAttachment.getTipModel().getMsg());
        } else {
            // Cleared rather than left alone, so a reused holder does not keep the previous tip's
            // text.
            tipTv.setText("");
        }
        // Incoming messages hide the left avatar; outgoing ones hide the right.
        if (message.getDirect() == MsgDirectionEnum.In) {
            avatarLeft.setVisibility(View.GONE);
        } else {
            avatarRight.setVisibility(View.GONE);
        }
    }
}
