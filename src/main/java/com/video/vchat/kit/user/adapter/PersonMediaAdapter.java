/*
 * Feeds a banner with a mix of videos and images, choosing the holder layout from the media type.
 * Type 1 gets a video holder whose view starts playing once prepared and restarts when it
 * completes. Types 2 to 4 get an image holder. Every bound holder is stored by position in
 * holders, so callers can reach a page's views through getHolders. The loading, thumbnail and
 * cover views on a video page are hidden once playback starts or the first frame renders, and the
 * item's play state is set to 1.
 */
package com.video.vchat.kit.user.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.video.vchat.entity.user.ProviderMediaInfo;
import com.video.vchat.kit.user.adapter.viewholder.ImageHolder;
import com.video.vchat.kit.user.adapter.viewholder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import util.StringUtils;
import app.util.VideoUtils;

import ui.ImageLoader;

public class PersonMediaAdapter extends BannerAdapter<ProviderMediaInfo, RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Maps a position to the last holder bound there; SparseArray.append replaces an existing key,
     * so rebinding a position overwrites its entry.
     */
    public SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

    public PersonMediaAdapter(Context context, List<ProviderMediaInfo> bannerList) {
        super(bannerList);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData turns the banner's adapter position into a data position, so the view type
        // is the media item's own type.
        ProviderMediaInfo imageInfo = getRealData(position);
        return imageInfo.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the video layout. Types 2–4 and any other value get the image layout,
        // but onBindView binds nothing into holders for types outside 1–4.
        if (viewType == 1) {
            return new VideoHolder(BannerUtils.getView(parent, R.layout.user_item_video));
        } else if (viewType == 2 || viewType == 3 || viewType == 4) {
            return new ImageHolder(BannerUtils.getView(parent, R.layout.user_item_image));
        }
        return new ImageHolder(BannerUtils.getView(parent, R.layout.user_item_image));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ProviderMediaInfo imageInfo, int position, int size) {
        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            VideoHolder videoHolder = (VideoHolder) holder;
            holders.append(position, videoHolder);
            // The cover view is shown only when the video has a face cover URL, so a recycled
            // holder does not keep an old cover.
            if(StringUtils.isEmpty(imageInfo.getVideoFaceCover())){
                videoHolder.coverView.setVisibility(View.GONE);
            }else{
                videoHolder.coverView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(videoHolder.coverView,imageInfo.getVideoFaceCover());
            }
            // Playback is set up only when the video URL is non-empty; otherwise the page shows
            // just its cover.
            if (StringUtils.isNotEmpty(imageInfo.getUrl())) {
                bindVideo(videoHolder, imageInfo);
            }
        } else if (viewType == 2 || viewType == 3 || viewType ==4) {
            ImageHolder imageHolder = (ImageHolder) holder;
            ImageLoader.loadImage(imageHolder.imageView, imageInfo.getUrl());
            holders.append(position, imageHolder);
        }
    }

    /**
     * Sets the source, applies the shared playback setup and registers both listeners before
     * requesting focus, so the prepared callback can start the video.
     */
    public void bindVideo(VideoHolder videoHolder, ProviderMediaInfo imageInfo) {
        VideoUtils.setVideoPath(context, videoHolder.videoView, imageInfo.getUrl());
        VideoUtils.setupPlayback(videoHolder.videoView);
        videoHolder.videoView.setOnCompletionListener(mp -> onPlayCompletion(videoHolder, imageInfo, mp));
        videoHolder.videoView.setOnPreparedListener(mp -> onPrepared(videoHolder, imageInfo, mp));
        videoHolder.videoView.requestFocus();
    }

    private void onPlayCompletion(VideoHolder videoHolder, ProviderMediaInfo imageInfo, MediaPlayer mp) {
        // On completion the path is set again and playback restarts, which makes the video loop.
        VideoUtils.setVideoPath(context, videoHolder.videoView, imageInfo.getUrl());
        videoHolder.videoView.start();
    }

    private void onPrepared(VideoHolder videoHolder, ProviderMediaInfo videoInfo, MediaPlayer mp) {
        // If the player is not yet playing it is started here and the overlays are hidden at once.
        // If it is already playing, the overlays stay until the first frame renders, which
        // onPlayInfo detects.
        if (!mp.isPlaying()) {
            mp.start();
            resetHolder(videoHolder);
            videoInfo.setPlayState(1);
        } else {
            mp.setOnInfoListener((mp2, what, extra) -> onPlayInfo(videoHolder, videoInfo, mp2, what, extra));
        }
    }

    private boolean onPlayInfo(VideoHolder videoHolder, ProviderMediaInfo videoInfo, MediaPlayer mp, int what,
                               int extra) {
        // Only the rendering-start event is handled and reported as consumed by returning true;
        // every other info event returns false.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            resetHolder(videoHolder);
            videoInfo.setPlayState(1);
            return true;
        }
        return false;
    }

    /**
     * Hides every overlay above the video and stops the loading animation so it no longer runs
     * while hidden.
     */
    public void resetHolder(VideoHolder videoHolder) {
        videoHolder.loadingView.stopAnimation();
        videoHolder.loadingView.setVisibility(View.GONE);
        videoHolder.thumbnailView.setVisibility(View.GONE);
        videoHolder.coverView.setVisibility(View.GONE);
    }


    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

}
