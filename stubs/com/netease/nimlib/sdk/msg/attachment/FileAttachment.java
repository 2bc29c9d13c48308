// Stand-in for the NetEase IM SDK (NIM): an attachment holding a file (local path and/or url).
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.Gson;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    public String path;
    public String url;
    public String displayName;

    public FileAttachment(String path, String url, String displayName) {
        this.path = path;
        this.url = url;
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Where a thumbnail of the file is to be kept.
     */
    public String getThumbPathForSave() {
        return new File(System.getProperty("java.io.tmpdir"), "nim_thumb_" + Integer.toHexString((path + url).hashCode())).getPath();
    }

    /**
     * The saved thumbnail, or null while there is none.
     */
    public String getThumbPath() {
        return new File(getThumbPathForSave()).exists() ? getThumbPathForSave() : null;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
