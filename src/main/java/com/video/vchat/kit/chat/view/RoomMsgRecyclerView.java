/*
 * RecyclerView whose bottom fading edge always reports zero strength, so no fade is drawn at the
 * bottom. The top, left and right edges keep the standard behaviour of the parent class.
 */
package com.video.vchat.kit.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

//去掉底部的渐变效果
public class RoomMsgRecyclerView extends RecyclerView {

    public RoomMsgRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RoomMsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomMsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return super.getLeftFadingEdgeStrength();
    }

    /**
     * Zero strength means the bottom fade is drawn fully transparent, even if fading edges are
     * turned on in the layout.
     */
    @Override
    public float getBottomFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }
}
