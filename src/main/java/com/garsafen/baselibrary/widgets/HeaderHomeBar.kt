/*
 * Builds a home-screen header with a search field, a scan icon and two anchored popups, and
 * reports what the user does through OnOptClickListener. All wiring happens once in initView,
 * which inflates the layout and creates the popups before attaching listeners, because the
 * listeners reach into the popups' content views. The text watcher, the focus listener and the
 * reset button all toggle the same views (mBtnSearch, mIvFetch, mCVReset, mLeftIcon), so their
 * visibility at any moment depends on the last of these to run. Scanning and picking a fetch type
 * first check a stored preference and open the login route when it is empty.
 */
package com.garsafen.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DensityUtil
import com.zyyoona7.popup.EasyPopup
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.layout_home_header_bar.view.*

class HeaderHomeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    // Popup with the two fetch-type choices, reported as ids 1 and 2; it dims the background to
    // 0.4.
    private var circlePop: EasyPopup? = null
    // Popup with the two search-type choices, reported as ids 3 and 4; its dim value of 0.0 leaves
    // the screen undimmed.
    private var searchPop: EasyPopup? = null
    // Receives every user action; a null listener means most actions are silently dropped.
    var mOptClickListener: OnOptClickListener? = null
    private var headerView: View? = null

    init {
        initView()
    }

    private fun initView() {
        headerView = View.inflate(context, R.layout.layout_home_header_bar, this)
        circlePop = EasyPopup.create().setContentView(context, R.layout.layout_fecth_type)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .apply()
        searchPop = EasyPopup.create().setContentView(context, R.layout.layout_search_type)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f)
                .apply()

        // Non-empty text swaps the fetch icon for the search-type button, shows reset and reports
        // each change; emptied text only swaps the two buttons back and reports nothing, so reset
        // and the left icon keep whatever state focus gave them.
        mEtInput.addTextChangedListener(object : DefaultTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(sequence, start, before, count)
                when {
                    sequence!!.isNotEmpty() -> {
                        mBtnSearch.visibility = View.VISIBLE
                        mIvFetch.visibility = View.GONE
                        mCVReset.visibility = View.VISIBLE
                        mLeftIcon.visibility = View.GONE
                        mOptClickListener?.onSearchTextChanged(sequence.toString())
                    }
                    else -> {
                        mBtnSearch.visibility = View.GONE
                        mIvFetch.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Focus shows the reset button in place of the left icon; losing focus restores the icon.
        mEtInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> {
                    mCVReset.visibility = View.VISIBLE
                    mLeftIcon.visibility = View.GONE
                }
                else -> {
                    mCVReset.visibility = View.GONE
                    mLeftIcon.visibility = View.VISIBLE
                }
            }
        }

        // Only the keyboard's search action is consumed: the keyboard is hidden, and onSearch
        // fires only for non-empty text; other actions return false so default handling continues.
        mEtInput.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            return@OnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(mEtInput.windowToken, 0)
                    if (mEtInput.text.toString().isNotEmpty()) {
                        mOptClickListener?.onSearch(mEtInput.text.toString())
                    }
                    true
                }
                else -> false
            }
        })

        // An empty "sp_user_mobile" preference sends the user to the login route instead of
        // reporting the scan.
        iv_scan_code.onClick {
            if (AppPrefsUtils.getString("sp_user_mobile").isNotEmpty()) {
                mOptClickListener!!.onScanClick()
            } else {
                ARouter.getInstance().build("/userCenter/login").navigation()
            }
        }

        mIvFetch.onClick {
            // Shows the fetch-type popup anchored to the icon, offset by 0 and by 10dp converted
            // to pixels.
            circlePop!!.showAtAnchorView(mIvFetch, 2, 4, 0, DensityUtil.dp2px(this.context, 10f))
        }

        mBtnSearch.onClick {
            searchPop!!.showAtAnchorView(mBtnSearch, 2, 4, 0, DensityUtil.dp2px(this.context, 10f))
        }

        // The popup is dismissed before the login check, so it closes even when login opens
        // instead.
        circlePop!!.contentView.findViewById<TextView>(R.id.tv_fetch_car).onClick {
            circlePop!!.dismiss()
            if (AppPrefsUtils.getString("sp_user_mobile").isNotEmpty()){
                mOptClickListener?.onFetchTypeSelected(1)
            } else {
                ARouter.getInstance().build("/userCenter/login").navigation()
            }
        }

        circlePop!!.contentView.findViewById<TextView>(R.id.tv_fetch_goods).onClick {
            circlePop!!.dismiss()
            if (AppPrefsUtils.getString("sp_user_mobile").isNotEmpty()){
                mOptClickListener?.onFetchTypeSelected(2)
            } else {
                ARouter.getInstance().build("/userCenter/login").navigation()
            }
        }

        // The button's label becomes the chosen type, so it shows the current selection.
        searchPop!!.contentView.findViewById<TextView>(R.id.tv_search_destination).onClick {
            mBtnSearch.text = "目的地"
            searchPop!!.dismiss()
            mOptClickListener?.onSearchTypeSelected(3)
        }

        searchPop!!.contentView.findViewById<TextView>(R.id.tv_search_park).onClick {
            mBtnSearch.text = "停车场"
            searchPop!!.dismiss()
            mOptClickListener?.onSearchTypeSelected(4)
        }

        // Clearing focus and then the text triggers both listeners, which restore the left icon,
        // hide reset and bring back the fetch icon; the explicit visibility lines repeat that end
        // state before onClear is sent.
        mCVReset.onClick {
            mEtInput.clearFocus()
            mEtInput.setText("")
            mCVReset.visibility = View.GONE
            mLeftIcon.visibility = View.VISIBLE
            mOptClickListener?.onClear()
        }
    }

    // Gives callers the left avatar view, for example to load an image into it.
    fun getLeftView() : CircleImageView {
        return mLeftIcon
    }

    // true shows the reset button in place of the left icon; false shows the left icon and hides
    // reset.
    fun setSwitchIcon(flag: Boolean) {
        when {
            flag ->{
                mLeftIcon.setVisibility(GONE)
                mCVReset.setVisibility(VISIBLE)
            }
            else ->{
                mLeftIcon.setVisibility(VISIBLE)
                mCVReset.setVisibility(if (!flag) GONE else VISIBLE)
            }
        }
    }


    interface OnOptClickListener {
        fun onScanClick()
        fun onFetchTypeSelected(id: Int)
        fun onSearchTypeSelected(id: Int)
        fun onSearchTextChanged(keyWord: String)
        fun onSearch(keyWord: String)
        fun onClear()
    }
}
