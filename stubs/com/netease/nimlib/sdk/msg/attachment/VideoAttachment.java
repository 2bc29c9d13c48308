// Stand-in for the NetEase IM SDK (NIM): a video attachment.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
    public VideoAttachment(String path, String url, String displayName) {
        super(path, url, displayName);
    }
}
