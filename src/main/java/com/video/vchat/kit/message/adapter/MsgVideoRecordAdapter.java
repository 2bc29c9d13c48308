/*
 * Binds each VideoRecordInfo to a call-history row: the provider's avatar through ImageLoader with
 * avatar options, the nickname, the order time and the status description. All are shown as the
 * record gives them, with no formatting here.
 */
package com.video.vchat.kit.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.video.vchat.R;
import com.video.vchat.entity.im.VideoRecordInfo;

import java.util.List;

import options.ImageOptions;
import ui.ImageLoader;

/**
 * 通话记录: the provider's avatar and name, the call time and its status.
 */
public class MsgVideoRecordAdapter extends BaseQuickAdapter<VideoRecordInfo, BaseViewHolder> {

    public MsgVideoRecordAdapter(List<VideoRecordInfo> records) {
        super(R.layout.msg_video_record_item, records);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoRecordInfo item) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.record_avatar_image), item.getProviderFace(), ImageOptions.avatarOptions());
        holder.setText(R.id.record_name_text, item.getProviderNickName());
        // The order time is displayed as given, so its format comes from the server data.
        holder.setText(R.id.record_time_text, item.getOrderTime());
        holder.setText(R.id.record_status_text, item.getStatusDesc());
    }
}
