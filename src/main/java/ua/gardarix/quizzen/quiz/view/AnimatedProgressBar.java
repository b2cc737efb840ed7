/*
 * Horizontal bar of the time left: setProgress (0..100) slides the filled part to the new value,
 * setProgressColor paints it. The unfilled track is the view's background.
 */
package ua.gardarix.quizzen.quiz.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ua.gardarix.quizzen.R;

public class AnimatedProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Value currently drawn, changed on each animation frame; it starts at 0, so the first
     * setProgress slides up from empty.
     */
    private float shownProgress;
    private ValueAnimator animator;

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.time_progressbar));
    }

    /**
     * Clamps to 0..100 and animates over 300 ms from the value drawn now, so a call during a slide
     * (80 while 50 to 70 is at 60) goes on from 60 without a jump.
     */
    public void setProgress(int progress) {
        float target = Math.max(0, Math.min(MAX, progress));
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(shownProgress, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            shownProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filled width is the view width times shownProgress/100, so 40 on a 500 px view fills
        // 0..200 px.
        canvas.drawRect(0, 0, getWidth() * shownProgress / MAX, getHeight(), paint);
    }
}
