/*
 * Shows a video message as the thumbnail provided by ChatViewHolderThumbBase, with a play icon on
 * top. When the top-up view is visible, the play icon is hidden and a tap is forwarded to the
 * adapter's event listener instead of playing. Otherwise a tap opens VideoActivity with the
 * attachment's server URL, or shows a no-data toast when that URL is empty.
 */
package com.dravano.nim.holder;

import android.view.View;
import android.widget.ImageView;

import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.dravano.nim.utils.BitmapDecoder;
import com.dravano.platform.view.video.VideoActivity;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

import util.StringUtils;

import ui.AppContextUtils;

public class ChatViewHolderVideo extends ChatViewHolderThumbBase {


    public ImageView ivMessageVideoPlay;

    public ChatViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_video;
    }



    @Override
    public void inflateContentView() {
        super.inflateContentView();
        ivMessageVideoPlay = (ImageView) findViewById(R.id.message_item_video_play);
        // The top-up view shares the item's click handling, so onItemClick decides between top-up
        // and playback.
        topUpView.setOnClickListener(v -> onItemClick());
    }

    @Override
    public void bindContentView() {
        // The play icon and the top-up state are mutually exclusive.
        ivMessageVideoPlay.setVisibility(isShowTopUpStatus() ? View.GONE : View.VISIBLE);
        super.bindContentView();
    }

    @Override
    public String thumbFromSourceFile(String path) {
        String outputPath = ((VideoAttachment) message.getAttachment())
                .getThumbPathForSave();
        // Extracts a frame from the local video file into the attachment's save path; returning
        // null reports that extraction failed.
        if (!BitmapDecoder.extractThumbnail(path, outputPath)) {
            return null;
        }
         return outputPath;
    }

    @Override
    public void onItemClick() {
        //充值
        if (topUpView.getVisibility() == View.VISIBLE) {
            getChatAdapter().getEventListener().onClickListener(topUpView, this);
            return;
        }
        String serverPath = ((VideoAttachment) message.getAttachment()).getUrl();
        if (StringUtils.isEmpty(serverPath)) {
            AppContextUtils.showToast(context.getString(R.string.base_no_data));
            return;
        }
        VideoActivity.start(context,serverPath);
    }
}
