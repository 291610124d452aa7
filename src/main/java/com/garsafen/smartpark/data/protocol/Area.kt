/*
 * Supplies picker entries as label-value pairs, and the picker shows only the label.
 */
package com.garsafen.smartpark.data.protocol

import com.contrarywind.interfaces.IPickerViewData

data class Area(val label : String, val value : String) : IPickerViewData {
    override fun getPickerViewText(): String {
        return label
    }
}
