/*
 * Replaces ImageView's own drawing: onDraw never calls super.onDraw, so the scale type has no
 * effect. getBitmap turns whatever drawable is set into a bitmap, and onDraw paints a single
 * circle with a shader that is scaled to cover the view. The paint and matrix fields are reused on
 * every draw, while a new shader is built each time.
 */
package com.example.module_zqc_resume_make.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture cropped to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        // Nothing is drawn for a missing or unrenderable picture or for a view not yet laid out,
        // which also keeps the divisions below away from zero.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Scale the bitmap so that it covers the circle, centred.
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        // Example: a 200×100 view with a 100×100 bitmap gives scale max(2, 1) = 2. The scaled
        // 200×200 image is shifted by (0, -50), and the circle of radius 50 sits at (100, 50).
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no size of its own, such as a plain colour, is rendered at the view's
        // size; if that is still zero, null makes onDraw skip drawing.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
