/*
 * A single passageway; only its name appears in the dialog.
 */
package com.garsafen.customdialog.choose_region

data class PassagewayModel(
        val id: String,
        val name: String,
        val type: Int
)
