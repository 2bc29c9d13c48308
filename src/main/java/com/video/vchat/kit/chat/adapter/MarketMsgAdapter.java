/*
 * Shows each quick-reply entry as the text of a btn_send button and alternates two looks by list
 * position, so neighbouring entries differ.
 */
package com.video.vchat.kit.chat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.entity.MsgReplyInfo;
import com.netease.nim.uikit.R;

import ui.AppContextUtils;

public class MarketMsgAdapter extends BaseQuickAdapter<MsgReplyInfo,BaseViewHolder> {
    public Context mContext;

    public MarketMsgAdapter(Context context) {
        super(R.layout.item_msg_market);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MsgReplyInfo item)
    {
        // getItemPosition gives a 0-based index, and adding 1 makes it 1-based. Index 0 becomes 1,
        // which is odd and gets the orange background with white text; index 1 becomes 2, which is
        // even and gets the plain background with the other color.
        int itemPosition = getItemIndex(item)+1;
        if (itemPosition%2 != 0) {
            holder.setBackgroundResource(R.id.btn_send,R.drawable.bg_radius_orange_4);
            holder.setTextColor(R.id.btn_send, AppContextUtils.getContext().getColor(R.color.white));
        }else {
            holder.setBackgroundResource(R.id.btn_send,R.drawable.bg_radius_4);
            holder.setTextColor(R.id.btn_send, AppContextUtils.getContext().getColor(R.color.color_FFA043_ffe0b5));
        }
        holder.setText(R.id.btn_send, item.getContent());
    }


    /**
     * Public wrapper around the base adapter's position lookup.
     */
    public int getItemIndex(@Nullable MsgReplyInfo msgReplyInfo) {
        return super.getItemPosition(msgReplyInfo);
    }
}
