/*
 * One album media entry with its type, url and cover, plus selection, play state and play progress
 * fields that the setters change in place.
 */
package com.video.vchat.entity.user;

import java.io.Serializable;

public class ProviderMediaInfo implements Serializable {
    /**
     * type : [类型：1图片 2视频]
     * url : [图片或视频地址]
     * videoFaceCover : [视频封面图]
     * isSelect : false
     * playState : 0
     * playProgress : 0
     */

    private int type;
    private String url;
    private String videoFaceCover;
    /**
     * Starts false. Because the accessors are named isSelect() and setSelect(), JavaBeans
     * introspection sees the property as "select", not "isSelect".
     */
    private boolean isSelect;
    private int playState;// 播放状态：0初始化 1buffing 2播放中 3暂停 4完成 5error
    /**
     * No range or unit is enforced. It starts at 0 and holds whatever setPlayProgress last stored.
     */
    private int playProgress;

    public int getPlayProgress() {
        return playProgress;
    }

    public int getPlayState() {
        return playState;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFaceCover() {
        return videoFaceCover;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFaceCover(String videoFaceCover) {
        this.videoFaceCover = videoFaceCover;
    }
}
