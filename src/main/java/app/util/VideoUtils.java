package app.util;

import android.content.Context;
import android.widget.VideoView;

public class VideoUtils {

    public static void setVideoPath(Context context, VideoView videoView, String url) {
        videoView.setVideoPath(url);
    }

    /**
     * Asks the view to play as soon as the video is prepared.
     */
    public static void setupPlayback(VideoView videoView) {
        videoView.start();
    }
}
