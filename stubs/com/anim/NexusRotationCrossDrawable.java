package com.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Small replacement for the loading-drawable library (not served here): a cross that turns while
 * it runs, for a progress dialog's indeterminate drawable.
 */
public class NexusRotationCrossDrawable extends Drawable implements Animatable {

	private static final long TURN_MILLIS = 1200;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private long startTime = -1;

	NexusRotationCrossDrawable(int color) {
		paint.setColor(color);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float half = Math.min(bounds.width(), bounds.height()) / 2f;
		float angle = startTime < 0 ? 0
				: 360f * ((SystemClock.uptimeMillis() - startTime) % TURN_MILLIS) / TURN_MILLIS;
		paint.setStrokeWidth(half / 4);
		canvas.save();
		canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY());
		canvas.drawLine(bounds.exactCenterX() - half, bounds.exactCenterY(),
				bounds.exactCenterX() + half, bounds.exactCenterY(), paint);
		canvas.drawLine(bounds.exactCenterX(), bounds.exactCenterY() - half,
				bounds.exactCenterX(), bounds.exactCenterY() + half, paint);
		canvas.restore();
		if (isRunning()) {
			invalidateSelf();
		}
	}

	@Override
	public void start() {
		startTime = SystemClock.uptimeMillis();
		invalidateSelf();
	}

	@Override
	public void stop() {
		startTime = -1;
	}

	@Override
	public boolean isRunning() {
		return startTime >= 0;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public static class Builder {

		public Builder(Context context) {
		}

		public NexusRotationCrossDrawable build() {
			return new NexusRotationCrossDrawable(Color.rgb(0x50, 0x50, 0x50));
		}
	}
}
