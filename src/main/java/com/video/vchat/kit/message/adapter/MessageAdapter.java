/*
 * Binds each RecentContact to a row of the conversation list. For every row, convert first shows
 * the contact id as the name, then asks UserInfoHelper for the IM profile and replaces the name
 * and avatar when it arrives. The row's text is picked from the message type, with help from an
 * optional RecentContactsCallback. Below it go a relative time and an unread badge.
 */
package com.video.vchat.kit.message.adapter;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.api.RecentContactsCallback;
import com.dravano.nim.drop.DropFake;
import com.dravano.nim.helper.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.video.vchat.R;

import java.util.List;

import options.ImageOptions;
import ui.ImageLoader;

/**
 * 会话列表: avatar and name from the IM profile, the latest message's digest, its time and the
 * unread count.
 */
public class MessageAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    /**
     * Null until setCallback runs; while null, custom messages show their raw content instead of a
     * description.
     */
    public RecentContactsCallback callback;

    public MessageAdapter(RecyclerView recyclerView, List<RecentContact> contacts) {
        super(R.layout.item_message, contacts);
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact item) {
        // The contact id is shown at once so the row is never blank; if the profile lookup fails,
        // the id stays as the name and the avatar is not loaded.
        holder.setText(R.id.message_name_text, item.getContactId());
        UserInfoHelper.getUser(item.getContactId(), new UserInfoHelper.FetchUserInfoListener() {
            @Override
            public void success(NimUserInfo user) {
                holder.setText(R.id.message_name_text, user.getName());
                ImageLoader.loadImage((ImageView) holder.getView(R.id.message_avatar_image), user.getAvatar(), ImageOptions.avatarOptions());
            }

            @Override
            public void failed(String errorMsg) {
            }
        });
        // Custom messages (gifts, calls, tips) are described by the callback.
        String digest = item.getMsgType() == MsgTypeEnum.custom && callback != null
                ? callback.getDigestOfAttachment(item, item.getAttachment()) : item.getContent();
        holder.setText(R.id.message_content_text, digest);
        // Renders the message time relative to now, such as "5 minutes ago", not as a clock time.
        holder.setText(R.id.message_time_text, DateUtils.getRelativeTimeSpanString(item.getTime()));
        DropFake unreadView = holder.getView(R.id.message_unread_view);
        // A count of 0 hides the badge; the text is still set, so it is correct when the badge
        // shows again.
        unreadView.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(String.valueOf(item.getUnreadCount()));
    }
}
