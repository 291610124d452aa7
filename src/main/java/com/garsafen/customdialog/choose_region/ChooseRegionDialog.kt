/*
 * Lists passageway groups in a dialog and reports which group the user taps.
 * setChooseRegionDialogData must be called before the first show, because onCreate hands the
 * response's groups to ChooseRegionDialogAdapter. A tap on a group's area name passes its inParkId
 * through the adapter's listener to the dialog callback. The bottom button calls the button
 * callback instead. Both callbacks are read only when tapped, and neither path dismisses the
 * dialog.
 */
package com.garsafen.customdialog.choose_region

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.garsafen.customdialog.R
import kotlin.jvm.JvmOverloads

class ChooseRegionDialog
/**
 * @param context Context
 */
@JvmOverloads
constructor(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {
    private val mContext: Context = context
    private lateinit var chooseRegionDialogAdapter: ChooseRegionDialogAdapter
    private lateinit var chooseRegionResp: ChooseRegionResp
    private lateinit var onChooseRegionDialogCallBack: OnChooseRegionDialogCallBack
    private lateinit var onBtnClickListenerCallBack: OnBtnClickListenerCallBack

    /**
     * @param onBtnClickListenerCallBack OnBtnClickListenerCallBack
     */
    fun setOnBtnClickListenerCallBack(onBtnClickListenerCallBack: OnBtnClickListenerCallBack) {
        this.onBtnClickListenerCallBack = onBtnClickListenerCallBack
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_choose_region_dialog)
        initView()
    }

    private fun initView() {
        chooseRegionDialogAdapter = ChooseRegionDialogAdapter(mContext)
        findViewById<RecyclerView>(R.id.rvChooseRegion).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvChooseRegion).adapter = chooseRegionDialogAdapter
        // Throws NullPointerException when passagewayGroupModels is null. Throws
        // UninitializedPropertyAccessException when no data was set before the first show.
        chooseRegionDialogAdapter.setData(chooseRegionResp.passagewayGroupModels!!)
        chooseRegionDialogAdapter.setOnAreaOnClickListenerCallBack(object : ChooseRegionDialogAdapter.OnAreaOnClickListenerCallBack {
            override fun onAreaCallBack(inParkId: String) {
                onChooseRegionDialogCallBack.onChooseRegionCallBack(inParkId)
            }

        })

        //随便走走
        findViewById<Button>(R.id.mBtnAtWillPassageway).setOnClickListener {
            // Throws UninitializedPropertyAccessException if the button is tapped before
            // setOnBtnClickListenerCallBack is called.
            onBtnClickListenerCallBack.onBtnClick()
        }
    }

    /**
     * @param chooseRegionResp ChooseRegionResp
     */
    fun setChooseRegionDialogData(chooseRegionResp: ChooseRegionResp) {
        // Read only in onCreate, so setting new data after the first show does not refresh the
        // list.
        this.chooseRegionResp = chooseRegionResp
    }

    /**
     * @param dialogCallBack OnChooseRegionDialogCallBack
     */
    fun setDialogCallBack(dialogCallBack: OnChooseRegionDialogCallBack) {
        onChooseRegionDialogCallBack = dialogCallBack
    }

    interface OnBtnClickListenerCallBack {
        fun onBtnClick()
    }


    interface OnChooseRegionDialogCallBack {

        /**
         * @param inParkId String
         */
        fun onChooseRegionCallBack(inParkId: String)
    }


}
