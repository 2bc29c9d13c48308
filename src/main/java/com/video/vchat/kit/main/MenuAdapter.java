/*
 * Binds menu items to item_menu rows. A selected item shows its active icon and selected text
 * color and plays the SVGA animation from its link once; an unselected item shows its normal icon
 * and color. Every row then shows an unread badge, capped at "99+".
 */
package com.video.vchat.kit.main;

import android.graphics.Color;
import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import ui.ImageLoader;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravano.nim.drop.DropFake;
import com.opensource.svgaplayer.SVGAImageView;
import com.video.vchat.R;
import com.video.vchat.entity.common.MenuInfo;

import java.io.File;
import java.net.URL;
import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    public MenuAdapter(List<MenuInfo> infos) {
        super(R.layout.item_menu, infos);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MenuInfo item) {
        holder.setText(R.id.menu_desc_tv, item.getTitle());
        if (item.isSelect()) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.menu_icon_iv), item.getIconActive());
            holder.setTextColor(R.id.menu_desc_tv, Color.parseColor(item.getSelectColor()));
            //--svga
            SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.svg_image_view);
            try {
                if (StringUtils.isNotEmpty(item.getLink())) {
                    // Decoding is asynchronous: onComplete sets the animation, limits it to one
                    // loop and starts it from frame 0. Decode errors are ignored, leaving the view
                    // as it was.
                    SVGAParser parser = new SVGAParser(getContext());
                    parser.decodeFromURL(new URL(item.getLink()), new SVGAParser.ParseCompletion() {
                        @Override
                        @RequiresApi(api = 28)
                        public void onComplete(SVGAVideoEntity videoItem) {
                            svgaImageView.setVideoItem(videoItem);
                            svgaImageView.setLoops(1);
                            svgaImageView.stepToFrame(0, true);
                        }

                        @Override
                        public void onError() {
                        }
                    }, null);
                    // The HTTP cache lives in an svga folder under the first external Pictures
                    // files directory, with a size of 1024 * 1024 * 128 = 134,217,728 bytes. It is
                    // installed on each bind of a selected item that has a link, and any
                    // exception, such as a malformed URL, is only printed.
                    File cacheDir = new File(ContextCompat.getExternalFilesDirs(getContext(), Environment.DIRECTORY_PICTURES)[0].getAbsolutePath(), "svga");
                    HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback is attached whether or not a link exists, and all its handlers are
            // empty.
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onRepeat() {

                }
            });
        } else {
            // Color.parseColor throws on a malformed color string, and neither color branch
            // catches it.
            holder.setTextColor(R.id.menu_desc_tv, Color.parseColor(item.getNormalColor()));
            ImageLoader.loadImage((ImageView) holder.getView(R.id.menu_icon_iv), item.getIcon());
        }

        /**
         * Unread message display processing
         */
        holder.setVisible(R.id.menu_message_tv, item.getMsgCount() > 0);
        if (item.getMsgCount() > 0) {
            DropFake dropFake = holder.getView(R.id.menu_message_tv);
            if (item.getMsgCount() <= 99) {
                dropFake.setText(String.valueOf(item.getMsgCount()));
            } else {
                dropFake.setText("99+");
            }
        }
    }
}
