/*
 * Backs a list of strings with rows inflated from item_sheetbutton, and each row shows one string
 * in its tvSheet text view. getView reuses a recycled row when it is given one. Otherwise it
 * inflates a new row and stores that row's Holder in the view's tag, so later reuse can get the
 * Holder back without another findViewById.
 */
package com.garsafen.baselibrary.widgets.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.garsafen.baselibrary.R

class SheetViewAdapter(private val datas: Array<String>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val data = datas[position]
        // A recycled convertView is cast straight to the Holder tag set below. With no convertView
        // and a null parent, this throws, because inflating needs the parent's context.
        val viewAndHolder: Pair<View, Holder> = if (convertView == null) {

            if (parent != null) {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_sheetbutton, null)
                val holder = createHolder(view)
                view.tag = holder
                Pair(view, holder)
            } else {
                throw NullPointerException()

            }
        } else {
            Pair(convertView, convertView.tag as Holder)
        }

        viewAndHolder.second.bind(data)

        return viewAndHolder.first
    }

    fun createHolder(view: View?): Holder {
        return Holder(view!!)
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return datas.size
    }

    inner class Holder(view: View) {

        private val textView: TextView = view.findViewById(R.id.tvSheet)

        fun bind(data: String) {
            textView.text = data
        }

    }

}
