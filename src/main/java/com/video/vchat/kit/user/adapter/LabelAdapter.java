/*
 * Renders user labels as pill-shaped items whose background is a left-to-right gradient built from
 * the label's start and end colors. The label's type decides whether the row shows an image, text
 * or both, and text is tinted with the color resource given to the constructor.
 */
package com.video.vchat.kit.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.video.vchat.entity.discover.LabelInfo;

import ui.AppContextUtils;
import ui.ImageLoader;

/**
 * 用户标签
 */
public class LabelAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    public Context context;
    public int textColor = 0;

    public LabelAdapter(Context context, int textColor) {
        super(R.layout.user_item_center_label);
        this.context = context;
        this.textColor = textColor;
    }


    @Override
    public void convert(BaseViewHolder holder, LabelInfo item) {
        // The gradient is applied only when both color strings are present; if either is null the
        // root background is not touched. Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse.
        if (item.getStartColor() != null && item.getEndColor() != null) {
            int startColor = Color.parseColor(item.getStartColor());
            int endColor = Color.parseColor(item.getEndColor());
            LinearLayout ll_root = holder.getView(R.id.user_ll_root);
            int[] colors = new int[2];
            colors[0] = startColor;
            colors[1] = endColor;
            ll_root.setBackground(AppContextUtils.createGradient(colors, GradientDrawable.Orientation.LEFT_RIGHT, 0, 999));
        }
        // Type 1 shows only the image, type 2 only the text, and type 3 both. Any other type
        // changes neither view's visibility nor content.
        switch (item.getType()) {
            case 1:
                holder.setGone(R.id.user_iv_label, false);
                holder.setGone(R.id.user_tv_label, true);
                ImageLoader.loadImage((ImageView) holder.getView(R.id.user_iv_label), item.getImage());
                break;
            case 2:
                holder.setGone(R.id.user_iv_label, true);
                holder.setGone(R.id.user_tv_label, false);
                holder.setText(R.id.user_tv_label, item.getText());
                // textColor is read as a color resource id and resolved through the application
                // context, not the stored context field.
                holder.setTextColor(R.id.user_tv_label, AppContextUtils.getContext().getColor(textColor));
                break;
            case 3:
                holder.setGone(R.id.user_iv_label, false);
                holder.setGone(R.id.user_tv_label, false);
                holder.setText(R.id.user_tv_label, item.getText());
                holder.setTextColor(R.id.user_tv_label, AppContextUtils.getContext().getColor(textColor));
                ImageLoader.loadImage((ImageView) holder.getView(R.id.user_iv_label), item.getImage());
                break;

        }
    }
}
