/*
 * Response wrapping the passageway groups; the dialog requires this list to be non-null.
 */
package com.garsafen.customdialog.choose_region

data class ChooseRegionResp(
         val passagewayGroupModels: List<PassagewayGroupModel>?,
         val type: Int
)
