package com.dravano.nim.holder;

import android.view.View;
import android.widget.ImageView;

import com.dravano.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import ui.ImageLoader;
import util.StringUtils;

/**
 * A media row: a thumbnail of the attachment, covered by the top-up view while the user has not
 * made the first charge.
 */
public abstract class ChatViewHolderThumbBase extends ChatViewHolderBase {
    public ImageView thumbnail;
    public View topUpView;

    public ChatViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns the path of a thumbnail made from the file (a path or a url), or null.
     */
    public abstract String thumbFromSourceFile(String path);

    @Override
    public void inflateContentView() {
        thumbnail = (ImageView) findViewById(R.id.message_item_thumb_thumbnail);
        topUpView = findViewById(R.id.message_item_top_up);
    }

    @Override
    public void bindContentView() {
        topUpView.setVisibility(isShowTopUpStatus() ? View.VISIBLE : View.GONE);
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String source = StringUtils.isEmpty(attachment.getPath()) ? attachment.getUrl() : attachment.getPath();
        ImageLoader.loadImage(thumbnail, thumbFromSourceFile(source), R.mipmap.base_ic_def_img);
    }

    /**
     * Received media stay locked until the first charge.
     */
    public boolean isShowTopUpStatus() {
        return isReceivedMessage() && getChatAdapter().userFirstChargeStatus != 1;
    }
}
