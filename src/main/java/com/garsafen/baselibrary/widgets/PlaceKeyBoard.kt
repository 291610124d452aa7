/*
 * A keyboard view that turns taps on keys from layout_place_key_board into calls on a
 * PlaceClickListener. The constructor routes the OK button and the keys in the nested rows to
 * onClick. onClick maps the OK and delete ids to onConfirm and onDelete, and forwards any other
 * Button's text to onKeyInput.
 */
package com.garsafen.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.ext.setClickListener

class PlaceKeyBoard : FrameLayout, View.OnClickListener {

    /**
     * Map from id to view, created on first use by findCachedView. A lookup that finds no view
     * stores null, so that id is searched again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Receives every key event; while it is null, taps are ignored.
     */
    var placeClickListener: PlaceClickListener? = null

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.layout_place_key_board, this)
        (findCachedView(R.id.mBtnOk) as TextView).setClickListener(this)
        // Every key in the nested rows, starting from the second row, reports clicks to this view
        for (i in 1 until (findCachedView(R.id.mLlPlaceBoard) as LinearLayout).childCount) {
            // Each row must be a LinearLayout whose children are LinearLayout groups of keys, or
            // these casts throw ClassCastException.
            val row = (findCachedView(R.id.mLlPlaceBoard)as LinearLayout).getChildAt(i) as LinearLayout
            for (j in 0 until row.childCount) {
                val group = row.getChildAt(j) as LinearLayout
                for (k in 0 until group.childCount) {
                    val view = group.getChildAt(k)
                    view.setClickListener(this)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // The OK and delete ids are matched before the Button check, so a Button with either id
        // never sends its text.
        when (v.id) {
            R.id.mBtnOk -> placeClickListener?.onConfirm()
            R.id.mBtnDelete -> placeClickListener?.onDelete()
            else -> placeClickListener?.let { listener ->
                if (v is Button) {
                    listener.onKeyInput(v.text.toString())
                }
            }
        }
    }

    interface PlaceClickListener {
        fun onDelete()
        fun onKeyInput(str: String)
        fun onConfirm()
    }

    /**
     * Looks up a view by id, caching the result.
     */
    private fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

}
