/*
 * A queue prompt that back presses cannot close and that shows the car's some, licence and park
 * name, with two ways out. Confirming opens /fetchCar/num with the car's id. Cancelling rebuilds
 * SaveCarIdArrayList from the comma-separated ids stored through AppPrefsUtils and, if any remain,
 * hands them as JSON to QueueFetchCarService.
 */
package com.garsafen.baselibrary.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.service.QueueFetchCarService
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.SaveCarIdArrayList

/**
 * 取车排队 模式专属
 * 提示框
 */
class QueueFetchCarDialog @JvmOverloads constructor(private val context: Context, private val carInfoId: String, private val some: String, private val licence: String, private val parkName: String) :
    Dialog(context, R.style.Tip_AlertStyle) {


    init {
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_queue_fetch_car_dialog)
        initView()
    }

    @SuppressLint("")
    private fun initView() {
        findViewById<TextView>(R.id.tvSome).text = "" + some
        findViewById<TextView>(R.id.tvLicence).text = "" + licence
        findViewById<TextView>(R.id.tvParkName).text = "" + parkName
        findViewById<TextView>(R.id.tv_cancle).onClick {
            dismiss()
            cancel()
            // Runs after the dialog has closed and starts the service through the constructor
            // context.
            saveCarIds()
        }
        findViewById<TextView>(R.id.tv_ok).onClick {
            dismiss()
            cancel()
            // Passes carInfoId under key_car_info_id, the same extra key the service intent uses
            // for its JSON list.
            ARouter.getInstance().build("/fetchCar/num").withString("key_car_info_id", carInfoId).navigation()
        }


    }

    /**
     * 保存取车id
     */
    private fun saveCarIds() {
        if (getSavedCarIds().isNotEmpty()) {

            // Cleared first so the list holds just the ids parsed from this read.
            SaveCarIdArrayList.clear()
            getSavedCarIds().split(",").forEach { s ->
                if (s.isNotEmpty())
                    SaveCarIdArrayList.addModel(s, 1)
            }
            // No service is started when every piece was empty, as with a stored ",,".
            if (SaveCarIdArrayList.getCount() > 0) {
                val intent = Intent(context, QueueFetchCarService::class.java)
                intent.putExtra("key_car_info_id", SaveCarIdArrayList.toJson())

                context.startService(intent)
            }
        }

    }

    /**
     * 获取保存的取车id
     */
    private fun getSavedCarIds() = AppPrefsUtils.getString("")
}
