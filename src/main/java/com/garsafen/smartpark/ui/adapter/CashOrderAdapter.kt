/*
 * Lists QueryCarResp records as order rows showing plate or code, park name, formatted park and
 * leave times, and stay duration. Each row has two actions. The image action reuses one
 * ShowImageView held by the adapter, pointing it at the tapped row's path. The next action hands
 * the whole record to the optional OnOptClickListener.
 */
package com.garsafen.smartpark.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.customdialog.chatimgview.ShowImageView
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.QueryCarResp

import es.dmoral.toasty.Toasty

import kotlinx.android.synthetic.main.layout_cash_order_item.view.*

import java.text.SimpleDateFormat
import java.util.Date

class CashOrderAdapter(context: Context) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as ViewHolder, position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_cash_order_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * One viewer shared by every row, built from the constructor context when the adapter is
     * created.
     */
    val chatImageView = ShowImageView(context)

    @SuppressLint("SetTextI18n")
    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val resp = dataList[position] as QueryCarResp
        holder.itemView.mTvParkName.text = resp.licenseOrCode
        holder.itemView.mTvParkLocation.text = resp.parkName
        // stayTime and leaveTime must be non-null here; with either one null, the !! throws
        // NullPointerException during binding.
        holder.itemView.mTvParkTime.text = "停车时间：${formatTime(resp.stayTime!!)}"
        holder.itemView.mTvFetchTime.text = "取车时间：${formatTime(resp.leaveTime!!)}"
        // stayHour and stayMinute are inserted as given, with no conversion or carrying between
        // them.
        holder.itemView.mTvStayTimeLong.text = "停车时长：${resp.stayHour}小时${resp.stayMinute}分钟"
        holder.itemView.mStvChatImage.onClick {
            // A null or empty path shows the toast instead of the viewer.
            if (!resp.path.isNullOrEmpty()) {
                // The callback is replaced on each tap, so the shared viewer always shows the path
                // of the row tapped last.
                chatImageView.setImageCallback(object : ShowImageCallback {
                    override fun getImageUrl(): String {
                        return resp.path
                    }
                })
                chatImageView.show()
            } else {
                Toasty.warning(mContext, "该车辆没有图片", Toast.LENGTH_SHORT, true).show()
            }
        }
        holder.itemView.mBtnNext.onClick {
            // Passes the full record, so the listener can read any field without looking up a
            // position.
            optCarClickListener?.onOptClick(resp)
        }
    }

    /**
     * Null until one of the setters runs; until then, taps on the next button do nothing.
     */
    private var optCarClickListener : OnOptClickListener? = null

    fun getMOptCarClickListener(): OnOptClickListener? {
        return optCarClickListener
    }

    fun setMOptCarClickListener(optCarClickListener: OnOptClickListener?) {
        this.optCarClickListener = optCarClickListener
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(Date(time))
    }

    interface OnOptClickListener{
        fun onOptClick(resp: QueryCarResp)
    }
}
