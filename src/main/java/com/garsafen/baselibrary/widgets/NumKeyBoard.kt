/*
 * Shows a numeric keypad and turns each key press into one of three listener callbacks. The init
 * block inflates the layout and registers this view as the click handler for the OK button and
 * every key in the rows of mLLNumKey except its first child; onClick then tells the keys apart by
 * id or type.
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
import kotlinx.android.synthetic.main.layout_num_key_board.view.*

class NumKeyBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var numClickListener: NumClickListener? = null

    init {
        View.inflate(context, R.layout.layout_num_key_board, this)
        mBtnOk.setClickListener(this)
        // Starts at 1, so the first child of mLLNumKey gets no key listeners.
        for (i in 1 until mLLNumKey.childCount) {
            val row = mLLNumKey.getChildAt(i) as LinearLayout
            for (j in 0 until row.childCount) {
                row.getChildAt(j).setClickListener(this)
            }
        }
    }

    // The id checks come before the Button check, so delete and OK are never reported as digits
    // even if they are Buttons; any other Button reports its label, such as "7".
    override fun onClick(v: View) {
        when {
            v.getId() === R.id.mBtnDelete -> numClickListener?.onDelete()
            v.getId() === R.id.mBtnOk -> numClickListener?.onOk()
            v is Button -> numClickListener?.onNumberClick(v.getText().toString())
        }
    }


    interface NumClickListener {
        fun onNumberClick(number: String)
        fun onDelete()
        fun onOk()
    }


}
