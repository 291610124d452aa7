/*
 * Text view that, after each draw, shrinks its text size one pixel at a time until the text fits
 * on one line within the view width left after padding and compound drawables. The size never
 * grows back, since each pass starts from the current text size.
 */
package com.garsafen.baselibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Description :用于处理TextView过长不能全部显示的情况（改变字体大小）
 * <p>
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    private float textSize;
    private Paint paint;

    public SingleLineZoomTextView(Context context) {
        super(context);
    }


    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private void shrinkTextToFit(String text, int maxViewWidth) {
        if (maxViewWidth > 0) {
            textSize = getTextSize();
            paint = new Paint();
            // A copy of the view's paint measures with the same typeface and settings without
            // changing how the view draws.
            paint.set(getPaint());

            /**
             * 获取自身的所有可绘制布局，并且获取其所占所有的宽度+盒子外边距等
             * CompoundDrawable下标0，1，2，3代表左上右下的drawable
             */
            Drawable drawables[] = getCompoundDrawables();
            int drawablesTotalWidth = 0;
            for (int i = 0; i < drawables.length; i++) {
                if (null != drawables[i])
                    drawablesTotalWidth += drawables[i].getBounds().width();
            }

            /**
             * 配置自维护容器，包含内边距，可绘制布局所占的宽度以及可绘制布局和文字之间的距离
             */
            int maxContentWidth = (maxViewWidth - getPaddingLeft() - getPaddingRight() - getCompoundDrawablePadding() - drawablesTotalWidth);
            float textWidth = measureTextWidth(textSize, text);

            while (textWidth > maxContentWidth && textSize > 1) {
                textSize = textSize - 1;
                paint.setTextSize(textSize);
                textWidth = measureTextWidth(textSize, text);
            }
            // Sets the size in pixels, matching getTextSize(), so the computed size is not scaled
            // again as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }


    private float measureTextWidth(float txtSize, String content) {
        paint.setTextSize(txtSize);
        return paint.measureText(content);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shrinkTextToFit(this.getText().toString(), this.getWidth());
    }

}
