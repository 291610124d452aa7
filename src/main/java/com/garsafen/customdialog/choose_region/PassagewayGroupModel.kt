/*
 * One area: its passageways, plus the inParkId reported on tap.
 */
package com.garsafen.customdialog.choose_region

data class PassagewayGroupModel(
        val id: String,
        val inParkId: String,
        val name: String,
        val passagewayModels: List<PassagewayModel>
)
