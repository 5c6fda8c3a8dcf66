/*
 * Computes the spacing for each item of a RecyclerView grid. RecyclerView calls getItemOffsets for
 * every child during layout and insets the cell by outRect. The layout manager must be a
 * GridLayoutManager, or the cast fails.
 */
package com.torlaza.power.messenger.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves gaps between the cells of a GridLayoutManager grid: horizontalSpace between columns and
 * verticalSpace between rows. With includeEdge the same gaps also run along the grid's outer border.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;
    private int verticalSpace;
    private boolean includeEdge;

    public GridDividerItemDecoration(Context context, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which matches the grid when every item spans
        // one column.
        int column = position % spanCount;
        // Each column takes its share of the gaps so that all cells keep the same width.
        if (includeEdge) {
            // With 3 columns and a gap of 30, left and right are 30/10, 20/20 and 10/30, so every
            // cell loses 40 and neighbours meet at 10 plus 20, which is 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets a top gap; each later row is spaced by the bottom gap of the
            // row above it.
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // With the same 3 columns and a gap of 30, left and right are 0/20, 10/10 and 20/0, so
            // each cell loses 20 and neighbours meet at 20 plus 10, which is 30.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }
}
