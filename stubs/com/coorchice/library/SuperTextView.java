// Stand-in for SuperTextView (com.coorchice.library): a TextView whose background is a rounded
// shape; setSolid sets its fill colour and setStrokeColor its outline.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private GradientDrawable shape;
    private int solid;
    private int strokeColor;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the rounded background with the colour. */
    public SuperTextView setSolid(int color) {
        solid = color;
        updateShape();
        return this;
    }

    /** Outlines the rounded background with the colour. */
    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        updateShape();
        return this;
    }

    private void updateShape() {
        if (shape == null) {
            shape = new GradientDrawable();
            shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackground(shape);
        }
        shape.setColor(solid);
        shape.setStroke(strokeColor == 0 ? 0 : Math.max(1, Math.round(getResources().getDisplayMetrics().density)), strokeColor);
    }
}
