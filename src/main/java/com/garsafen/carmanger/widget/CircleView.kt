/*
 * Custom view that strokes two concentric rings in one colour, both centred at half the view's
 * width on each axis.
 */
package com.garsafen.carmanger.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.carmanger.R


class CircleView @JvmOverloads  constructor(context: Context, attributeSet: AttributeSet?= null, defStyleAttr:Int = 0):View(context,attributeSet,defStyleAttr){
    private var paint: Paint = Paint()


    init {
        paint.isAntiAlias = true
        // The 2dp stroke matches the outer ring's 2dp inset, so that ring's full line stays inside
        // the view.
        paint.strokeWidth = DensityUtil.dp2px(context,2f).toFloat()
        paint.color = resources.getColor(R.color.stroke_color)
        paint.style = Paint.Style.STROKE
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a width of 200px at density 1, the outer radius is 98px and the inner one is 59px;
        // below 82dp of width the inner radius goes negative.
        canvas.drawCircle((width/2).toFloat(),(width/2).toFloat(),((width/2)-DensityUtil.dp2px(context,2f)).toFloat(),paint)
        canvas.drawCircle((width/2).toFloat(),(width/2).toFloat(),((width/2)-DensityUtil.dp2px(context,41f)).toFloat(),paint)
    }
}
