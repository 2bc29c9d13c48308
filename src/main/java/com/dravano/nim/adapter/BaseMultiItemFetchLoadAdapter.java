/*
 * Maps a list of IMMessage to chat rows. getItemViewType picks one of four row types from each
 * message. onCreateViewHolder builds the matching ChatViewHolderBase once per row view, and
 * onBindViewHolder hands the message at each position to it. The list is held, not copied, so
 * whoever changes it must then call a notify method.
 */
package com.dravano.nim.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.api.ChatItemClickListener;
import com.dravano.nim.attachment.TipAttachment;
import com.dravano.nim.holder.ChatViewHolderBase;
import com.dravano.nim.holder.ChatViewHolderText;
import com.dravano.nim.holder.ChatViewHolderTip;
import com.dravano.nim.holder.ChatViewHolderUnknown;
import com.dravano.nim.holder.ChatViewHolderVideo;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The rows of a conversation. Each row's BaseViewHolder keeps the ChatViewHolderBase of its
 * message type as the item view's tag.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These values are both the view types and the keys onCreateViewHolder switches on.
     */
    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_TIP = 2;
    public static final int VIEW_TYPE_UNKNOWN = 3;

    public final List<IMMessage> data;
    /**
     * ChatViewHolderBase calls this listener directly on avatar taps, so it has to be set before
     * rows can be tapped.
     */
    public ChatItemClickListener eventListener;
    public int userFirstChargeStatus;

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = data.get(position);
        // The checks run in order: a text or video message keeps its type whatever its attachment
        // is, any other message with a TipAttachment is a tip, and everything else is unknown.
        if (message.getMsgType() == MsgTypeEnum.text) return VIEW_TYPE_TEXT;
        if (message.getMsgType() == MsgTypeEnum.video) return VIEW_TYPE_VIDEO;
        if (message.getAttachment() instanceof TipAttachment) return VIEW_TYPE_TIP;
        return VIEW_TYPE_UNKNOWN;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatViewHolderBase chatViewHolder;
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                chatViewHolder = new ChatViewHolderText(this);
                break;
            case VIEW_TYPE_VIDEO:
                chatViewHolder = new ChatViewHolderVideo(this);
                break;
            case VIEW_TYPE_TIP:
                chatViewHolder = new ChatViewHolderTip(this);
                break;
            default:
                // Any unmatched view type falls to the unknown holder, so every message still gets
                // a row.
                chatViewHolder = new ChatViewHolderUnknown(this);
        }
        // Every row type shares nim_message_item; attachToRoot is false because RecyclerView
        // attaches the view itself.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false));
        chatViewHolder.inflate(holder);
        // The tag is the only link from the BaseViewHolder back to its ChatViewHolderBase, which
        // onBindViewHolder casts back, so nothing else may overwrite it.
        holder.itemView.setTag(chatViewHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((ChatViewHolderBase) holder.itemView.getTag()).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        // The size is read from the live list on each call.
        return data.size();
    }

    public ChatItemClickListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ChatItemClickListener eventListener) {
        this.eventListener = eventListener;
    }
}
