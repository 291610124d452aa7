/*
 * Inflates a licence-plate keyboard layout into this FrameLayout and registers itself as click
 * handler for the OK button and for every key found by walking the layout's rows. Clicks go
 * through onClick to the optional carNumClickListener. OK and delete have their own callbacks, and
 * any other Button passes its label text. Clicks made while no listener is set are dropped.
 */
package com.garsafen.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.ext.setClickListener
import kotlinx.android.synthetic.main.layout_car_num_board.view.*

/**
 * 车牌号键盘
 */
class CarNumKeyBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        inflate(context, R.layout.layout_car_num_board, this)
        mBtnOk.setClickListener(this)
        //初始化键盘各键
        var childCount = mLlCarNumBoard.childCount
        // Child 0 of mLlCarNumBoard is not scanned. Only children from index 1 on are taken as key
        // rows, and each is cast to LinearLayout, so any other view type there throws
        // ClassCastException.
        for (j in 1 until childCount) {
            var childRow: LinearLayout = mLlCarNumBoard.getChildAt(j) as LinearLayout
            var childColumCount = childRow.childCount
            for (position in 0 until childColumCount) {
                // In every row the child at index 2 is nested. For a row with children 0, 1 and 2,
                // children 0 and 1 are plain key groups and child 2 holds a block of key columns
                // plus the delete key.
                if (position == 2) {
                    //该位置为嵌套布局：第一个子布局为按键组，第二个子布局为删除键
                    var childRowExceptionLayout: LinearLayout = childRow.getChildAt(position) as LinearLayout
                    println("-->>childCount${childRowExceptionLayout.childCount}")
                    println("-->>${childRowExceptionLayout.getChildAt(0) is LinearLayout}")
                    println("-->>${childRowExceptionLayout.getChildAt(1) is Button}")
                    // Child 0 of the nested layout holds vertical LinearLayout columns, and every
                    // view inside each column becomes a key.
                    var childRowExceptionLinearLayout = childRowExceptionLayout.getChildAt(0) as LinearLayout
                    var childRowExceptionChildCount = childRowExceptionLinearLayout.childCount
                    for (column in 0 until childRowExceptionChildCount) {
                        var childColumLayout = childRowExceptionLinearLayout.getChildAt(column) as LinearLayout
                        var childColumnChildCount = childColumLayout.childCount
                        for (btn in 0 until childColumnChildCount) {
                            var childColum = childColumLayout.getChildAt(btn)
                            childColum.setClickListener(this)
                        }
                    }
                    // Child 1 of the nested layout is the delete key. onClick recognises it by the
                    // id mBtnDelete, not by its position here.
                    var delBtn = childRowExceptionLayout.getChildAt(1)
                    delBtn.setClickListener(this)
                } else {
                    // Every direct child of a plain group gets the listener whatever its type.
                    // onClick then ignores views that are not Buttons.
                    var childRowLayout: LinearLayout = childRow.getChildAt(position) as LinearLayout
                    var childRowChildCount = childRowLayout.childCount
                    for (colum in 0 until childRowChildCount) {
                        var childColum = childRowLayout.getChildAt(colum)
                        childColum.setClickListener(this)
                    }
                }
            }
        }
    }

    /**
     * 获取键盘点击后的携带的数据
     */
    var carNumClickListener: CarNumClickListener? = null


    // Ids are matched before the Button type check, so OK and delete reach their own callbacks
    // even though both are Buttons.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnOk -> {//完成
                if (carNumClickListener != null) {
                    carNumClickListener!!.onOkClick()
                }
            }

            R.id.mBtnDelete -> {//删除
                if (carNumClickListener != null) {
                    carNumClickListener!!.onDeleteClick()
                }
            }
            else -> {//键盘点击,上交键的内容
                // A registered view that is not a Button produces no callback.
                if (v is Button) {
                    if (carNumClickListener != null) {
                        carNumClickListener!!.onKeyClick(v.text.toString())
                    }
                }
            }
        }
    }


    /**
     * 键盘点击回调
     */
    interface CarNumClickListener {
        fun onOkClick()
        fun onDeleteClick()
        fun onKeyClick(key: String)
    }

}
