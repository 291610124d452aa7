/*
 * Street choice for a picker, which displays each entry by its location text.
 */
package com.garsafen.smartpark.data.protocol

import com.contrarywind.interfaces.IPickerViewData

data class StreetResp(
    val id: String,
    val location: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return location
    }
}
