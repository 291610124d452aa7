/*
 * Lists delayed-payment parking orders, one VpDelayPayOrderResp per row with its own pay button.
 * bindViewHolder fills the start time, plate, duration, amount and location. It then sets a click
 * listener that passes the order's vpcarId, price and vpUnpaid to the listener given through
 * setOnItemClickListener. That listener must be set before any pay button is tapped, or the !! in
 * the click throws NullPointerException.
 */
package com.garsafen.smartpark.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.baselibrary.utils.DateUtils
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp

class VpDelayPayOrderAdapter(context: Context) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context){
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_vp_delay_pay_order,parent,false)
        return ViewHolder(itemView)
    }

    fun bindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position] as VpDelayPayOrderResp
        // stayTimestamp is converted with toLong() and printed with DateUtils' default pattern.
        holder.itemView.findViewById<TextView>(R.id.tvStopCarTime).text = DateUtils.formatTime(data.stayTimestamp.toLong(),DateUtils.defaultPattern())
        holder.itemView.findViewById<TextView>(R.id.tvCarNumber).text = data.plateNo
        // parkhour also goes through toLong() before DateUtils.formatDuration turns it into text.
        holder.itemView.findViewById<TextView>(R.id.tvStopCarTimeLength).text = DateUtils.formatDuration(data.parkhour.toLong())
        // Only the shown amount is passed through roundToTwoDecimals with 元 appended; the pay
        // listener still receives the unrounded data.price.
        holder.itemView.findViewById<TextView>(R.id.tvStopCarMoney).text =
            DataTypeConvertUtils.roundToTwoDecimals(data.price).toString() + "元"
        holder.itemView.findViewById<TextView>(R.id.tvParking).text = data.location
        // setOnClickListener replaces whatever listener a reused row had, so a tap pays for the
        // order bound last to that row.
        holder.itemView.findViewById<Button>(R.id.btnPay).setOnClickListener {
            itemClickListener!!.onPayClick(data.vpcarId,data.price,data.vpUnpaid)
        }
    }

    class ViewHolder(inflate: View) :RecyclerView.ViewHolder(inflate)

    interface OnItemClickListener{
        fun onPayClick(vpcarId : String,price :Double,vpUnpaid :String)
    }
    /**
     * Held privately and set only through setOnItemClickListener.
     */
    private var itemClickListener : OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }
}
