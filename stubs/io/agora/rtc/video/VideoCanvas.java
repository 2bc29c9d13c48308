package io.agora.rtc.video;

import android.view.View;

/**
 * Stands for io.agora.rtc.video.VideoCanvas of the Agora RTC SDK 3.x (not served): the view a
 * user's video is rendered into.
 */
public class VideoCanvas {

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
