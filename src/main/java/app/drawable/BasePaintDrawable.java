/*
 * Base class for drawables that all draw with one shared Paint. It sets up a filled, anti-aliased
 * paint with a fixed default color, and routes alpha, color and color-filter changes into that
 * paint, so subclasses only implement draw.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {
	public Paint paint;

	public BasePaintDrawable() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(0xFFAAAAAA);
	}

	public void setPaintColor(int color) {
		paint.setColor(color);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent regardless of the paint's alpha or color.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}
}
