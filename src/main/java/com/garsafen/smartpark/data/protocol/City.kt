/*
 * Adapts a city, with its nested areas, to a picker view, which displays its label.
 */
package com.garsafen.smartpark.data.protocol

import com.contrarywind.interfaces.IPickerViewData

data class City(val area: List<Area>,
                val label: String,
                val value: String): IPickerViewData {
    override fun getPickerViewText(): String {
       return label
    }


}
