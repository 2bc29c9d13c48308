/*
 * Plays one video full screen. The static start methods put the URL, report URL and user id into
 * the intent, and onCreate builds a black FrameLayout in code, adds an optional report link, then
 * hands the URL to VideoUtils. Everything the screen needs comes from those three extras.
 */
package com.dravano.platform.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravano.platform.R;

import java.util.Collections;

import app.route2.Router;
import app.util.VideoUtils;
import util.StringUtils;

/**
 * Plays one video URL full screen. With a report URL it also shows a report link that opens the
 * report page for the user.
 */
public class VideoActivity extends Activity {

    public static void start(Context context, String url) {
        // Passing null for the report URL means no report link is shown.
        start(context, url, null, null);
    }

    public static void start(Context context, String url, String reportUrl, String userId) {
        Intent intent = new Intent(context, VideoActivity.class)
                .putExtra("url", url)
                .putExtra("reportUrl", reportUrl)
                .putExtra("userId", userId);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        // MediaController adds the standard play, pause and seek controls.
        videoView.setMediaController(new MediaController(this));
        // -1 is MATCH_PARENT, so the video fills the screen and is centred within it.
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        String reportUrl = getIntent().getStringExtra("reportUrl");
        // A null or empty report URL skips the link.
        if (StringUtils.isNotEmpty(reportUrl)) {
            TextView reportView = new TextView(this);
            reportView.setText(R.string.preview_report);
            reportView.setTextColor(Color.WHITE);
            reportView.setPadding(40, 40, 40, 40);
            reportView.setOnClickListener(v -> Router.openWithParams(this, reportUrl,
                    Collections.singletonMap("userId", getIntent().getStringExtra("userId")), null));
            // -2 is WRAP_CONTENT, and the gravity places the link at the top-end corner above the
            // video.
            root.addView(reportView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
        // The path is set only after the view is in the content hierarchy.
        VideoUtils.setVideoPath(this, videoView, getIntent().getStringExtra("url"));
        VideoUtils.setupPlayback(videoView);
    }
}
