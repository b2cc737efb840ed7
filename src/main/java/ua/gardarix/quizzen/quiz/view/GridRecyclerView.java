/*
 * RecyclerView that gives its children grid positions for layout animations, so a
 * GridLayoutAnimationController (such as grid_layout_animation_from_bottom) can run over a
 * GridLayoutManager. Other layout managers get the plain RecyclerView behaviour.
 */
package ua.gardarix.quizzen.quiz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // Without an adapter or a grid layout manager, row and column mean nothing here, so the
        // default parameters are attached.
        if (getAdapter() == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }
        // Reuses the child's existing grid parameters object when there is one, so a relayout
        // allocates nothing; any other kind is replaced.
        GridLayoutAnimationController.AnimationParameters animationParams =
                params.layoutAnimationParameters instanceof GridLayoutAnimationController.AnimationParameters
                        ? (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters
                        : new GridLayoutAnimationController.AnimationParameters();
        params.layoutAnimationParameters = animationParams;

        // Each child counts as one cell, with the span count as the number of columns.
        int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        animationParams.rowsCount = (count + columns - 1) / columns;
        // Items fill row by row, so index 4 in 3 columns sits in column 1 of row 1, both
        // zero-based.
        animationParams.column = index % columns;
        animationParams.row = index / columns;
    }
}
