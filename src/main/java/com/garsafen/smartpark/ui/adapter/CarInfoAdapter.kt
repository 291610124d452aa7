/*
 * Renders each CarStatusResp in the adapter's data list as one row, with status text that joins
 * the plate number with a label chosen by the record's type and status. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createItemViewHolder and
 * bindItemViewHolder; the base adapter supplies mContext and dataList.
 */
package com.garsafen.smartpark.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarStatusResp

import kotlinx.android.synthetic.main.layout_car_item.view.*

class CarInfoAdapter(context : Context) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {
    // Labels indexed directly by status, so status 4 picks the fifth entry; index 0 holds no label
    // and the labelled statuses run from 1 to 12.
    private val statusTexts = arrayOf("", "准备停车中", "正在停车中", "正在停车中", "正在取车中", "已取车", "取物中", "正在停车中", "正在停车中", "取消停车中", "已完结（车以驶离停车场）", "正在获取取车路线中", "准备取车中")

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder is the only place this adapter creates
        // holders.
        bindItemViewHolder(holder as ViewHolder, position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_car_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Items are stored as Any, so each item must be a CarStatusResp or this cast throws
        // ClassCastException.
        val resp = dataList[position] as CarStatusResp
        // Type 2 shows a fixed label whatever the status; only type 1 looks up statusTexts, and
        // any other type sets no text here.
        if (resp.type == 2) {
            holder.itemView.mTvCarStatus.text = "车辆：${resp.plateNo}" + "正在停车中"
        }
        if (resp.type == 1) {
            holder.itemView.mTvCarStatus.text = "车辆：${resp.plateNo}" + statusTexts[resp.status]
        }
    }
}
