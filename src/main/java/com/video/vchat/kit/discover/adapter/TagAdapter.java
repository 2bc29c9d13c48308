/*
 * Renders label chips. A chip may get a left-to-right gradient background built from the label's
 * start and end colors. Labels of business type 1 or 2 show an image and text, and other types
 * remove both.
 */
package com.video.vchat.kit.discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.LabelInfo;

import app.util.ValueUtils;

import ui.AppContextUtils;
import ui.ImageLoader;

import options.ImageOptions;

public class TagAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    public Context context;

    public TagAdapter(Context context) {
        super(R.layout.item_tag);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, LabelInfo labelInfo) {
        if (ValueUtils.isNotEmpty(labelInfo)) {

            // Both colors must be set and in a form Color.parseColor accepts (#RRGGBB, #AARRGGBB
            // or a named color), or it throws IllegalArgumentException; if either is missing, the
            // current background is kept.
            if (labelInfo.getStartColor() != null && labelInfo.getEndColor() != null) {
                int[] colors = new int[]{Color.parseColor(labelInfo.getStartColor()),
                        Color.parseColor(labelInfo.getEndColor())};
                baseViewHolder.getView(R.id.tag_bg).setBackground(AppContextUtils.createGradient(colors,
                        GradientDrawable.Orientation.LEFT_RIGHT, 0, 999));
            }


            // For biz types 1 and 2 both views are shown together, so a label with text but no
            // image still gets a visible image view, loaded with the default options.
            if (labelInfo.getBizType() != 1 && labelInfo.getBizType() != 2) {
                baseViewHolder.setGone(R.id.imageTag, true);
                baseViewHolder.setGone(R.id.textTag, true);
            } else {
                baseViewHolder.setGone(R.id.imageTag, false);
                baseViewHolder.setGone(R.id.textTag, false);
                baseViewHolder.setText(R.id.textTag, labelInfo.getText());
                ImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.imageTag),
                        labelInfo.getImage(), ImageOptions.defaultOptions());
            }
        }
    }
}
