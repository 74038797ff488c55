/*
 * RecyclerView decoration that converts a dp amount to pixels once and applies it as every cell's
 * inset.
 */
package com.mivorio.dev706873.app804625;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given number of dp of spacing around each cell.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(final Context context, final float dp) {
        // At density 2.0, 4 dp gives 8 px; at 1.5, 3 dp gives 4.5, rounded to 5.
        spacing = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        // Equal insets on all sides give twice the spacing between neighbours as at the grid's
        // edge.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
