/*
 * Shows the history of plate appeals, one row per CarAppealResp with its plate, status and time.
 * The integer status indexes three parallel arrays that hold the text, colour and icon. Index 0 of
 * each array is a blank placeholder, so statuses 1 to 3 map directly.
 */
package com.garsafen.carmanger.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.CarAppealResp

class AppealHistoryAdapter(private val context: Context):BaseRecyclerViewAdapter<CarAppealResp, AppealHistoryAdapter.ViewHolder>(context) {

    /**
     * Status 1 is under review, 2 is approved and 3 is rejected. For example, status 2 gives
     * "审核通过", colour #2DB03B and the success icon. A status outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private var statusIcons= arrayOf(0,R.mipmap.icon_right_normal,R.mipmap.icon_right_success,R.mipmap.icon_right_failure)
    private var statusTexts= arrayOf("","审核中","审核通过","审核拒绝")
    private var statusColors= arrayOf(0, Color.parseColor("#787E8D"), Color.parseColor("#2DB03B"),Color.parseColor("#F24A4A"))


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_appeal_item, parent, false))
    }

    /**
     * The labels are joined in code instead of using string resources, so the lint warning is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val carAppealResp = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.mTvAppealCarNum).apply {
            text="申诉车牌号："+carAppealResp.plantNo
        }
        holder.itemView.findViewById<TextView>(R.id.mTvStatus).apply {
            text=statusTexts[carAppealResp.status]
        }
        holder.itemView.findViewById<TextView>(R.id.mTvStatus).apply {
            setTextColor(statusColors[carAppealResp.status])
        }
        holder.itemView.findViewById<ImageView>(R.id.mIvStatus).apply {
            setImageResource(statusIcons[carAppealResp.status])
        }

        holder.itemView.findViewById<TextView>(R.id.mTvAppealTime).apply {
            text="申诉时间："+carAppealResp.time
        }

    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
