/*
 * Shows parked-car records from which goods can be fetched, one QuWuCarInfoResp per row.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder casts the holder and passes it
 * to bindViewHolder. bindViewHolder fills the plate, place, time and duration texts, shows or
 * hides the fee views by isUseBilling, and wires three clicks. The fetch button and protocol icon
 * report to mOptGoodsClickListener when it is set, while the photo button opens the one
 * ShowImageView the adapter owns.
 */
package com.garsafen.smartpark.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.coorchice.library.SuperTextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.customdialog.chatimgview.ShowImageView
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Date

/**
 * dataList holds Any, and bindViewHolder casts each entry to QuWuCarInfoResp, so an entry of any
 * other type throws ClassCastException on bind.
 */
class GoodsOrderAdapter(context: Context) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this class's ViewHolder.
        bindViewHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_goods_order_item, parent, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    fun bindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position] as QuWuCarInfoResp
        //车牌号
        holder.itemView.findViewById<TextView>(R.id.mTvGoodsCarNum)!!
            .text = data.licenseOrCode
        //停车地点
        holder.itemView.findViewById<TextView>(R.id.mTvGoodsParkLocation)!!
            .text = data.parkName
        //停车时间
        holder.itemView.findViewById<TextView>(R.id.mTvGoodsParkTime)!!
            .text = "停车时间：${formatTime(data.stayTime!!)}"
        //停车时长
        holder.itemView.findViewById<TextView>(R.id.mTvGoodsStayTimeLong)!!
            .text = "停车时长：${data.stayHour}小时${data.stayMinute}分钟"
        //根据useBilling来显示免费取物相关
        if (data.isUseBilling == 2) {
            // An isUseBilling of exactly 2 hides the free-count and fee views, and any other value
            // shows them; the free-count text below is still written while hidden.
            holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsNum)!!.visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsMoney)!!.visibility = View.GONE
        } else {// a reused row shows them again
            holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsNum)!!.visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsMoney)!!.visibility = View.VISIBLE
        }
        //免费取物次数
        holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsNum)!!
            .text = "免费取物：剩余${data.fetchNum}次"
        //取物金额
        if (data.billing == 0.0)
            // Only a billing of exactly 0.0 gets the literal 0 text; any other amount, such as
            // 3.456, is passed through DataTypeConvertUtils.roundToTwoDecimals first.
            holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsMoney)!!
                .text = "取物费用：0元/次"
        else
            holder.itemView.findViewById<TextView>(R.id.mTvFetchGoodsMoney)!!
            .text = "取物费用：${DataTypeConvertUtils.roundToTwoDecimals(data.billing)}元/次"

        //照片
        holder.itemView.findViewById<SuperTextView>(R.id.mStvGoodsChatImage)!!
            .onClick {
                // A null or empty path shows a toast instead of the viewer. Each click installs a fresh
                // callback on the shared viewer, so it shows this row's photo.
                if (!data.path.isNullOrEmpty()){
                    showImageView.setImageCallback(object : ShowImageCallback {
                        override fun getImageUrl(): String {
                            return data.path
                        }
                    })
                    showImageView.show()
                }else{
                    Toasty.warning(mContext, "该车辆没有图片", Toast.LENGTH_SHORT,true).show()
                }
            }

        //取物
        holder.itemView.findViewById<Button>(R.id.mBtnFetchGoods)!!
            .onClick {
                // The whole row object goes to the listener; with no listener set, the tap does
                // nothing.
                mOptGoodsClickListener?.onFetchGoodsClick(data)
            }
        //取物协议
        if(data.isUseBilling == 2){
            // The protocol icon follows the same isUseBilling rule as the fee views above.
            holder.itemView.findViewById<ImageView>(R.id.mIvGoodsProtocol)!!.visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.mIvGoodsProtocol)!!.visibility = View.VISIBLE
        }
        // Its click listener is attached even while the icon is hidden.
        holder.itemView.findViewById<ImageView>(R.id.mIvGoodsProtocol)!!
            .onClick {
                mOptGoodsClickListener?.onProtocolClick()
            }
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatTime(date: Long): String {
        // Date(Long) reads stayTime as milliseconds since the epoch, and the pattern prints it in
        // the default time zone, e.g. 2024-03-05 14:07.
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(date))
    }

    class ViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate)

    /**
     * Assigned by the owner; while null, fetch and protocol taps have no effect.
     */
    var mOptGoodsClickListener : OnOptClickListener? = null
    /**
     * Built once from the constructor's context, so every row's photo button opens this same
     * viewer.
     */
    val showImageView : ShowImageView = ShowImageView(context)

    /**
     * onProtocolClick carries no row data, so the receiver cannot tell which row's icon was
     * tapped.
     */
    interface OnOptClickListener {
        fun onFetchGoodsClick(data : QuWuCarInfoResp)
        fun onProtocolClick()
    }
}
