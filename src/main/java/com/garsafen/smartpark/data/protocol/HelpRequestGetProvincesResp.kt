/*
 * Picker entry for multi-level city linkage that nests City entries under it; the picker displays
 * its label, not its value.
 */
package com.garsafen.smartpark.data.protocol

import com.contrarywind.interfaces.IPickerViewData

//城市多级联动实体类
data class HelpRequestGetProvincesResp(
    val city: List<City>,
    val label: String,
    val value: String
):IPickerViewData {
    override fun getPickerViewText(): String {
        return  this.label
    }
}
