/*
 * A title bar that reads styled attributes (back arrow, search icon, title, right text) and then
 * inflates its layout and applies them. Tapping the back icon finishes the host when the context
 * is an Activity. Tapping the search icon forwards to the listener given to setOnClickListener.
 * Accessors expose the left image view and the right text view.
 */
package com.garsafen.baselibrary.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.ext.onClick
import kotlinx.android.synthetic.main.layout_header_bar.view.*

class HeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var showBack = true;
    private var showRightImg = false
    private var titleText: String? = null
    private var rightText: String? = null

    // The fields must be filled from the TypedArray before initView runs, because initView reads
    // them. The array is recycled only after that.
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar)
        showBack = array.getBoolean(R.styleable.HeaderBar_isShowBack, true)
        showRightImg = array.getBoolean(R.styleable.HeaderBar_isShowRightImg, false)
        titleText = array.getString(R.styleable.HeaderBar_titleText)
        rightText = array.getString(R.styleable.HeaderBar_rightText)
        initView()
        array.recycle()
    }


    private var clickListener: OnClickListener? = null

    private fun initView() {
        View.inflate(context, R.layout.layout_header_bar, this)
        // A hidden back icon uses INVISIBLE and so keeps its space, while a hidden search icon
        // uses GONE and frees its space.
        mLeftIv.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
        img_title_bar_search.visibility = if (showRightImg) View.VISIBLE else View.GONE
        mTitleTv.text = titleText
        mRightTv.text = rightText
        // The right text view stays visible even when rightText is null.
        mRightTv.visibility = View.VISIBLE

        mLeftIv.onClick {
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
        img_title_bar_search.onClick {
            // A listener must have been passed to setOnClickListener before the search icon is
            // tapped.
            clickListener!!.onSearchClick()
        }
    }

    val leftView: ImageView
        get() = mLeftIv

    val rightView: TextView
        get() = mRightTv


    // Returns the value read from XML. setTitleText changes only the TextView, so this value does
    // not follow it.
    fun getTitleText(): String? {
        return titleText
    }

    fun getRightText(): String {
        return rightView.text.toString()
    }

    fun setTitleText(title: String) {
        mTitleTv.text = title
    }

    /**
     * 设置背景颜色
     */
    @SuppressLint("ResourceType")
    fun setBgColor(bg: Int) {
        // bg is used as a resource id, not as a colour int.
        mRlRootView.setBackgroundResource(bg)
    }

    // Stores only the search-icon listener. Its parameter type is the nested OnClickListener, so
    // this overloads View.setOnClickListener rather than replacing it.
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.clickListener = onClickListener
    }

    interface OnClickListener {
        fun onSearchClick()
    }


}
