/*
 * Backs a selectable list of amount options. The caller hands in PayDataItem values and a selected
 * index, and getView shows each item's content as text, marks the selected row, and may show a tag
 * image on the last two entries depending on their status. Both setters call notifyDataSetChanged,
 * so the host view redraws after every change. Inflated rows are reused through a ViewHolder kept
 * in each view's tag.
 */
package com.garsafen.paysdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.garsafen.paysdk.R
import com.garsafen.paysdk.data.protocol.PayDataItem

class MoneyTagAdapter : BaseAdapter() {

    /**
     * The list is stored by reference, so later changes the caller makes to the passed list show
     * up on the next redraw.
     */
    private var payDataItems = ArrayList<PayDataItem>()
    /**
     * -1 matches no position, so no row is selected until setSelectedPosition is called.
     */
    private var selectedPosition = -1
    fun setPayDataItems(dataTags: ArrayList<PayDataItem>) {
        payDataItems = dataTags
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_money_item, null)
            holder.moneyView = view.findViewById(R.id.mTvMoney)
            holder.tagView = view.findViewById(R.id.mIvTag)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val item = payDataItems[position]
        holder.moneyView?.isSelected = selectedPosition == position
        holder.moneyView?.text = item.content
        val status = item.status
        // The last two items may carry a gift tag depending on their status
        if (position == payDataItems.size - 2) {
            if (status == 1) {
                holder.tagView?.visibility = View.VISIBLE
                holder.tagView?.setImageResource(R.mipmap.icon_song_glod)
            } else {
                holder.tagView?.visibility = View.GONE
            }
        } else if (position == payDataItems.size - 1) {
            if (status == 2) {
                holder.tagView?.visibility = View.VISIBLE
                holder.tagView?.setImageResource(R.mipmap.icon_song_bojin)
            } else {
                holder.tagView?.visibility = View.GONE
            }
        }

        return view
    }


    inner class ViewHolder {
        var moneyView: TextView? = null
        var tagView: ImageView? = null
    }

    override fun getCount(): Int {
        return payDataItems.size
    }

    override fun getItem(position: Int): Any {
        return payDataItems[position]
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
