// Stand-in for MagicIndicator 1.7.0 (not served): a rounded line under the titles that moves from the
// current title to the next as the page scrolls, its ends eased by the start and end interpolators and
// its colour blended between the colours of the two pages. MODE_EXACTLY draws a line of lineWidth
// centred under the title; the other modes span the title's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import app.ui.pager.PageChangeListener;
import app.ui.pager.model.PagePositionData;

public class LinePagerIndicator extends View implements PageChangeListener {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors;
    private List<PagePositionData> positions;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        if (colors != null && !colors.isEmpty()) {
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((int) argbEvaluator.evaluate(positionOffset, from, to));
        }
        PagePositionData current = positions.get(Math.min(positions.size() - 1, position));
        // Past the last title this stub reuses the last entry as next, where the library
        // extrapolates an imitative position beyond the end, so on the last page the line stays
        // put here.
        PagePositionData next = positions.get(Math.min(positions.size() - 1, position + 1));
        float leftX = left(current), nextLeftX = left(next);
        float rightX = leftX + width(current), nextRightX = nextLeftX + width(next);
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    private float left(PagePositionData data) {
        // Any mode but MODE_EXACTLY spans the whole title view here. In the library,
        // MODE_WRAP_CONTENT spans only the title's content, and xOffset and yOffset shift the
        // line.
        return mode == MODE_EXACTLY ? data.left + (data.width() - lineWidth) / 2 : data.left;
    }

    private float width(PagePositionData data) {
        return mode == MODE_EXACTLY ? lineWidth : data.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPagesLoaded(List<PagePositionData> headers) {
        positions = headers;
    }
}
