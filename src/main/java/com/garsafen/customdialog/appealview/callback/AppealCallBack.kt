/*
 * Supplies the reason text that AppealDialog shows when it is created.
 */
package com.garsafen.customdialog.appealview.callback

interface AppealCallBack{

    fun getAppealReason(): String
}
