/*
 * Lists the user's bound cars, showing each plate number, a view-certificate action and a popup
 * menu with a delete item. Both actions report the row's CarMangerListResp to mOptClickListener.
 * One EasyPopup is shared by all rows. Tapping a row's control icon first stores that row in
 * selectedPosition and then shows the popup. The delete handler reads dataList at
 * selectedPosition, so a row's menu must be opened before delete can act on it.
 */
package com.garsafen.carmanger.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.zyyoona7.popup.EasyPopup

class AddCarMangerAdapter(private val context: Context): BaseRecyclerViewAdapter<CarMangerListResp, AddCarMangerAdapter.ViewHolder>(context) {

    /**
     * A single popup for all rows, created once in init.
     */
    private var circlePop: EasyPopup? = null

    /**
     * Stays -1 until a control icon is tapped.
     */
    private var selectedPosition:Int=-1

    /**
     * Optional; while it is null, taps on certificate or delete do nothing.
     */
    var mOptClickListener:OnOptClickListener?=null

    init {
        circlePop=EasyPopup.create().apply {
            setContentView(context, R.layout.layout_pop_car_item)
            setFocusAndOutsideEnable(true)
            setBackgroundDimEnable(true)
            setDimValue(0.4f)
        }.apply()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_bin_car_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val carMangerListResp=dataList[position]
        holder.itemView.findViewById<TextView>(R.id.mTvCarNum).apply {
            text=carMangerListResp.plateNo
        }

        holder.itemView.findViewById<TextView>(R.id.mTvChatCertificate).apply {
            onClick{
                mOptClickListener?.onCertificateClick(carMangerListResp)
            }
        }

        holder.itemView.findViewById<ImageView>(R.id.mIvControl).apply {
            onClick{
                // The position is read when the icon is tapped, so it matches the row's current
                // place in the list.
                selectedPosition=holder.layoutPosition
                circlePop!!.apply {
                    showAtAnchorView(holder.itemView.findViewById<ImageView>(R.id.mIvControl),1,4,0,0)
                }
            }
        }

        // The popup content is shared, so this handler is attached again on every bind and
        // captures no row. It finds the car through selectedPosition.
        circlePop!!.contentView.findViewById<TextView>(R.id.mTvDelete).apply {
            onClick{
                if (circlePop!!.isShowing())
                circlePop!!.dismiss()
                mOptClickListener?.onDeleteClick(dataList[selectedPosition])
            }
        }

    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item)

    interface OnOptClickListener{
        fun onCertificateClick(carMangerListResp: CarMangerListResp)
        fun onDeleteClick(carMangerListResp: CarMangerListResp)
    }

}
