/*
 * A row of MAX_STARS stars, the first setStars(n) of them filled: shows the level (the rank's
 * number, see Ranks) on the results and statistics screens.
 */
package ua.gardarix.quizzen.results;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ua.gardarix.quizzen.R;

public class StarBar extends View {
    /**
     * As many as there are ranks in ranks.xml
     */
    public static final int MAX_STARS = 5;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Number of filled stars, kept within 0..MAX_STARS by setStars.
     */
    private int stars;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(ContextCompat.getColor(context, R.color.star_filled));
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.star_empty));
    }

    public void setStars(int stars) {
        // Out-of-range levels are clamped, so -1 shows no filled star and 7 shows all five.
        this.stars = Math.max(0, Math.min(stars, MAX_STARS));
        invalidate();
    }

    public int getStars() {
        return stars;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is a 24 dp square per star, so on a density-2 screen five stars ask for
        // 240 by 48 px, which resolveSize then fits to the parent's spec.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets the largest square cell that fits both its share of the width and the
        // height, and left centres the row: 300 by 40 px gives 40 px cells starting at 50 px.
        float cell = Math.min(getWidth() / (float) MAX_STARS, getHeight());
        float left = (getWidth() - cell * MAX_STARS) / 2;
        for (int i = 0; i < MAX_STARS; i++) {
            // An outer radius of 45% of the cell leaves a small gap between neighbouring stars.
            buildStar(left + cell * (i + 0.5f), getHeight() / 2f, cell * 0.45f);
            canvas.drawPath(star, i < stars ? filledPaint : emptyPaint);
        }
    }

    // Five-pointed star: points alternate between the outer and an inner radius
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting at -90 degrees so the first tip points
            // straight up; the inner corners sit at 40% of the radius.
            double angle = Math.PI * p / 5 - Math.PI / 2;
            float r = p % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
