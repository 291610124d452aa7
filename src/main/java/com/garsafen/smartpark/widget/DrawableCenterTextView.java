/*
 * Draws a TextView whose left or right compound drawable and its text are centered together as one
 * block. onDraw measures the text, adds the drawable padding and the drawable's intrinsic width,
 * and shifts the canvas by half of the width left over before the normal TextView drawing runs.
 */
package com.garsafen.smartpark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字和图片放置在文字控件中央
 */
@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];//获取文字左侧的图片
            Drawable drawableRight = drawables[2];//获取文字右侧的图片
            if (drawableLeft != null || drawableRight != null) {//如果设置了图片
                float textWidth = getPaint().measureText(getText().toString());//获取文字的宽度
                int drawablePadding = getCompoundDrawablePadding();//图片与文字之间的间距
                int drawableWidth;//图片的宽度
                float bodyWidth;//内容的总宽度 = textWidth + drawablePadding + drawableWidth;
                // When both drawables are set, only the left one's width is counted.
                if (drawableLeft != null) {//如果左侧图片不为空
                    drawableWidth = drawableLeft.getIntrinsicWidth();//获取左侧图片宽度
                    bodyWidth = textWidth + drawablePadding + drawableWidth;//获取总宽度
                } else {
                    drawableWidth = drawableRight.getIntrinsicWidth();//获取右侧图片宽度
                    bodyWidth = textWidth + drawablePadding + drawableWidth;//获取总宽度
                    // Only for a right drawable: the leftover width becomes right padding.
                    // Example: view width 300 and body 100 give a right padding of 200.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);//设置整个控件的内边距（否则图片不会置中）
                }
                // Example: width 300 and body 100 shift drawing right by (300 - 100) / 2 = 100, so
                // the block spans 100 to 200.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);//平移画布，使内容居中

            }
        }
        super.onDraw(canvas);
    }

}
