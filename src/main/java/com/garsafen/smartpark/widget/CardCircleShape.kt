/*
 * Custom view that paints two filled half-discs in the end colour, one on each side edge. The
 * constructor reads the colours and diameter from styled attributes. Measurement takes the
 * parent's width and sets the height to the diameter plus padding unless the parent fixes it
 * exactly. Drawing shifts the canvas to centre each disc on an edge, so only its inner half shows.
 */
package com.garsafen.smartpark.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.R

/**
 * 在左右两侧边缘各绘制一个半圆
 */
class CardCircleShape @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
 
    private val defaultStartColor = 0xFF3E9BF4.toInt()
    private val defaultEndColor = 0xFFF2F4F9.toInt()
    private val defaultSize = DensityUtil.dp2px(context, 25f)

    private var startColor: Int
    private var endColor: Int
    private var circleSize: Int             // 圆的直径
    private var halfSize: Int               // 圆的半径
    private var paint: Paint                // 画笔

    init {
        // Attributes are read by index from the MyDividLine styleable: 0 is the start colour, 1
        // the end colour and 2 the diameter. The diameter is truncated to Int, and halfSize uses
        // integer division, so a 51px diameter gives a 25px radius.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MyDividLine)
        startColor = array.getColor(0, defaultStartColor)
        endColor = array.getColor(1, defaultEndColor)
        circleSize = array.getDimension(2, defaultSize.toFloat()).toInt()
        halfSize = circleSize / 2

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = DensityUtil.dp2px(context, 1f).toFloat()
        // The TypedArray must be recycled once all values are read, and it cannot be used after
        // this.
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is taken from the spec size whatever its mode; only the height is computed.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, measureHeight(heightMeasureSpec))
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // canvas绘制半圆（左半边）
        canvas.save()
        paint.style = Paint.Style.FILL
        paint.color = endColor
        val leftOval = RectF(0f, 0f, circleSize.toFloat(), circleSize.toFloat())
        // Shifting left by the radius centres the oval on x = 0. Sweeping 180 degrees clockwise
        // from 270 (top) through 0 (right) draws the right half, the part inside the view. With a
        // 50px diameter the centre sits at (0, 25).
        canvas.translate(-halfSize.toFloat(), 0f)
        canvas.drawArc(leftOval, 270f, 180f, true, paint)
        // Restoring undoes the left shift, so the right oval is placed in unshifted coordinates.
        canvas.restore()

        // canvas绘制半圆（右半边）
        paint.style = Paint.Style.FILL
        paint.color = endColor
        val rightOval = RectF(measuredWidth.toFloat() - circleSize.toFloat(),
            0f, measuredWidth.toFloat(), circleSize.toFloat())
        // The right oval spans the last diameter of the width, and the shift moves its centre onto
        // the right edge. The arc from 90 (bottom) through 180 to 270 draws the left half. For
        // width 300 and diameter 50 the centre lands at (300, 25).
        canvas.translate(halfSize.toFloat(), 0f)
        canvas.drawArc(rightOval, 90f, 180f, true, paint)
    }

    /**
     * EXACTLY keeps the parent's height. AT_MOST and UNSPECIFIED both ask for one diameter plus
     * vertical padding, e.g. 50 + 8 + 8 = 66px; the AT_MOST limit is not applied to this value.
     */
    private fun measureHeight(measureSpec: Int): Int {
        var specSize = 0
        val specMode = MeasureSpec.getMode(measureSpec) // 测量规则
        when(specMode){
            MeasureSpec.EXACTLY -> { // 具体数值或者match_parent的情况下
                specSize = MeasureSpec.getSize(measureSpec); // 直接使用父控件测量好的尺寸
            }
            MeasureSpec.AT_MOST,MeasureSpec.UNSPECIFIED ->{ // 有一个上限 / 尺寸由自己决定
                specSize = circleSize + paddingTop + paddingBottom
            }
        }
        return specSize
    }

}
