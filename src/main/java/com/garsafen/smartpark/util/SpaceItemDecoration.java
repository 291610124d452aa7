/*
 * Adds fixed spacing around the items of a RecyclerView grid laid out three per row. Each item
 * gets space on its right and bottom edges.
 */
package com.garsafen.smartpark.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public  SpaceItemDecoration(int spacing) {
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels, as given to the constructor.
        outRect.right = spacing;
        outRect.bottom = spacing;

        // 每3个换一行
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            // Example: positions 0, 3 and 6 start a row of three and get no left space.
            outRect.left = 0;
            outRect.right = spacing;
        }
    }
}
