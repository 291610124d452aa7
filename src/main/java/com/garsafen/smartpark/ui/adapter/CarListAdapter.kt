/*
 * Shows one row per CarListResp, with the plate number and a button whose label and reported mode
 * come from the fetchMode fixed at construction. Binding wires each button to the optional
 * OnOptClickListener, passing the row's id together with fetchMode, so the host decides what to do
 * for that car. Clicks made before a listener is set do nothing, because the call is null-safe.
 */
package com.garsafen.smartpark.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarListResp

import kotlinx.android.synthetic.main.layout_car_list_item.view.*

class CarListAdapter(context: Context, val fetchMode : Int) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as ViewHolder, position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    // Read when the button is clicked rather than when the row is bound, so a listener set later
    // also serves rows already on screen; setMOptClickListener and setOnOptClickListener both
    // assign it.
    private var optClickListener : OnOptClickListener? = null

    fun getMOptClickListener(): OnOptClickListener? {
        return optClickListener
    }

    fun setMOptClickListener(optClickListener: OnOptClickListener?) {
        this.optClickListener = optClickListener
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_car_list_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each item must be a CarListResp, or this cast throws ClassCastException.
        val resp = dataList[position] as CarListResp
        holder.itemView.mTvPlateNo.text = resp.plateNo
        // fetchMode 2 selects the first label; any other value selects the second.
        holder.itemView.mBtnFetchCar.text = if (fetchMode == 2) "取物" else "取车"
        // The lambda captures the resp bound here, so the click reports that item's id together
        // with fetchMode.
        holder.itemView.mBtnFetchCar.onClick {
            optClickListener?.onOptClick(resp.id, fetchMode)
        }
    }

    fun setOnOptClickListener(listener: OnOptClickListener) {
        this.optClickListener = listener
    }

    // Implemented by the host; mode is the adapter's fetchMode, passed on unchanged.
    interface OnOptClickListener{
        fun onOptClick(id : String, mode: Int)
    }
}
