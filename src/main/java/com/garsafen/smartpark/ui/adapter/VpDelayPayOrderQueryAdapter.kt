/*
 * Shows delayed-payment parking orders as a list with one row per order, and hands a tap on a
 * row's pay button to a registered listener. The RecyclerView callbacks delegate to
 * createItemViewHolder and bindItemViewHolder. Binding casts each data item to VpDelayPayOrderResp
 * and fills the row with the parking time, plate, duration, price and location. Pay taps reach the
 * caller only after setOnItemClickListener has been called.
 */
package com.garsafen.smartpark.ui.adapter

import android.annotation.SuppressLint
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

/**
 * 停车费单支付订单列表
 */
class VpDelayPayOrderQueryAdapter(context: Context) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return createItemViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because every holder comes from createItemViewHolder through
    // onCreateViewHolder.
    bindItemViewHolder(holder as ViewHolder, position)
  }

  fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_vp_delay_pay_order, parent, false)
    return ViewHolder(itemView)
  }

  @SuppressLint("SetTextI18n")
  fun bindItemViewHolder(holder: ViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    // dataList holds Any, so an item that is not a VpDelayPayOrderResp throws ClassCastException
    // here.
    val resp = dataList[position] as VpDelayPayOrderResp
    holder.itemView.findViewById<TextView>(R.id.tvStopCarTime).text = DateUtils.formatTime(resp.stayTimestamp.toLong(), DateUtils.defaultPattern())
    holder.itemView.findViewById<TextView>(R.id.tvCarNumber).text = resp.plateNo
    holder.itemView.findViewById<TextView>(R.id.tvStopCarTimeLength).text = DateUtils.formatDuration(resp.parkhour.toLong())
    // The rounded price is shown with the 元 suffix appended.
    holder.itemView.findViewById<TextView>(R.id.tvStopCarMoney).text = DataTypeConvertUtils.roundToTwoDecimals(resp.price).toString() + "元"
    holder.itemView.findViewById<TextView>(R.id.tvParking).text = resp.location
    // Each bind replaces the listener, so a recycled row always pays the order it currently shows.
    holder.itemView.findViewById<Button>(R.id.btnPay).setOnClickListener {
      itemClickListener?.onPayClick(resp)
    }
  }

  class ViewHolder(item: View) : RecyclerView.ViewHolder(item)


  /**
   * This stays null until setOnItemClickListener is called, and the safe call then makes pay taps
   * do nothing.
   */
  private var itemClickListener: OnItemClickListener? = null

  interface OnItemClickListener {
    fun onPayClick(order: VpDelayPayOrderResp)
  }


  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.itemClickListener = listener
  }

}
