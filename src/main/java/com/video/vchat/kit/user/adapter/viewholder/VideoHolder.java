/*
 * Holder for a video row that looks up, once at construction, the video player, two cover images
 * and an SVGA loading animation by id, so binding code reaches them without repeated findViewById
 * calls. Any id missing from the layout leaves its field null.
 */
package com.video.vchat.kit.user.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.opensource.svgaplayer.SVGAImageView;

public class VideoHolder extends RecyclerView.ViewHolder {

    public VideoView videoView;
    public ImageView coverView;
    public ImageView thumbnailView;
    public SVGAImageView loadingView;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.videoView);
        coverView = itemView.findViewById(R.id.iv_video_cover);
        thumbnailView = itemView.findViewById(R.id.iv_cover);
        loadingView = itemView.findViewById(R.id.svg_video_loading);
    }
}
