/*
 * Pairs a user's video address with its cover address as two public strings. The getters and
 * setters read and write these fields directly, and neither value is checked.
 */
package com.video.vchat.entity.user;

public class VideoInfo {


    /**
     * videoFace : [用户视频地址]
     * videoFaceCover : [视频封面地址]
     */

    public String videoFace;
    public String videoFaceCover;

    public String getVideoFace() {
        return videoFace;
    }

    public String getVideoFaceCover() {
        return videoFaceCover;
    }

    public void setVideoFace(String videoFace) {
        this.videoFace = videoFace;
    }

    public void setVideoFaceCover(String videoFaceCover) {
        this.videoFaceCover = videoFaceCover;
    }
}
