/*
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView, not served here): an image
 * view that doubles its zoom at the tapped point on each double tap up to maximumScale; the next
 * double tap goes back to the fitted picture.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float maximumScale = 3f;
    private float scale = 1f;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale >= maximumScale ? 1f : Math.min(scale * 2, maximumScale), e.getX(), e.getY());
                return true;
            }
        });
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    /**
     * No check is made here, whereas PhotoView's setMaximumScale throws IllegalArgumentException
     * unless the value stays above the medium scale.
     */
    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    private void zoom(float newScale, float x, float y) {
        Drawable d = getDrawable();
        if (d == null) return;
        scale = newScale;
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, x, y);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only double taps change the zoom here, while PhotoView also zooms by pinch and pans by
        // drag.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
