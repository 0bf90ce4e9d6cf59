/*
 * Draws a rounded bar whose width is the clamped ratio of current to max progress, vertically
 * centred in the view. Each setter stores its value and calls invalidate so that onDraw repaints.
 * The corner radius and bar height are passed in dp and kept in pixels.
 */
package com.example.module_hp_ji_gong_shi.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to currentProgress / maxProgress of its width, with rounded ends; the
 * view's own background is the track.
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxProgress = 100f;
    private float currentProgress;
    private float cornerRadius;
    private float progressHeight;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        // Converted from dp to pixels here so onDraw can use it directly; for example, 4 dp at
        // density 2.75 becomes 11 px.
        this.cornerRadius = cornerRadius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setProgressHeight(int progressHeight) {
        this.progressHeight = progressHeight * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative max would divide by zero or invert the ratio, so the bar is not
        // drawn.
        if (maxProgress <= 0) {
            return;
        }
        // Clamped to 0..1, so progress 150 of 100 fills the whole width and -5 gives an empty
        // rect.
        float ratio = Math.max(0f, Math.min(1f, currentProgress / maxProgress));
        // A height of 0 means the full view height, and a larger height is capped at the view
        // height. The bar is then centred using top.
        float height = progressHeight > 0 ? Math.min(progressHeight, getHeight()) : getHeight();
        float top = (getHeight() - height) / 2f;
        rect.set(0, top, getWidth() * ratio, top + height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
