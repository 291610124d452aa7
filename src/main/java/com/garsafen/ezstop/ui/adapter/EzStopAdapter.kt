/*
 * Binds parking records to RecyclerView rows, with a top layout for the first row, a bottom layout
 * for the last row and a middle layout for the rest. getItemViewType picks the type from the
 * position and the current size of the base class's dataList. onCreateViewHolder turns that type
 * into a layout, and onBindViewHolder fills in the row's time, place, plate, duration and cost.
 */
package com.garsafen.ezstop.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.baselibrary.utils.DateUtils
import com.garsafen.ezstop.R
import com.garsafen.ezstop.data.protocol.EzStopResp

import kotlinx.android.synthetic.main.list_cell.view.*

class EzStopAdapter(context: Context) : BaseRecyclerViewAdapter<EzStopResp.EzStopItem, EzStopAdapter.ViewHolder>(context) {


    // 0: first item, 1: last item, 2: any other item
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val itemType: Int
        // Position 0 is checked first, so a single item gets only the top layout. With 5 items, 0
        // maps to 0, 4 to 1 and 1 to 3 to 2. Appending items turns the old last row into type 2 on
        // the next full rebind.
        if (0 == position) {
            itemType = 0
        } else if (position == dataList.size - 1) {
            itemType = 1
        } else {
            itemType = 2
        }
        return itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = when (viewType) {
            0 -> inflater.inflate(R.layout.list_cell_top, parent, false)
            1 -> inflater.inflate(R.layout.list_cell_bottom, parent, false)
            else -> inflater.inflate(R.layout.list_cell, parent, false)
        }
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ezStopItem = dataList[position]
        // startTime is converted to a Long timestamp before it is formatted with
        // DateUtils.defaultPattern().
        holder.itemView.mTvTime.text = DateUtils.formatTime(ezStopItem.startTime.toLong(), DateUtils.defaultPattern())
        holder.itemView.mTvPlace.text = ezStopItem.parkName
        holder.itemView.mTvCarNum.text = "车牌号：${ezStopItem.plateNo}"
        holder.itemView.mTvStopTime.text = "停车时长：${ezStopItem.parkDuration}"
        holder.itemView.mTvMoney.text = "停车花费：${ezStopItem.parkExpenditure}元"
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
