package com.garsafen.customdialog.tipview.callback

interface TipCallback {
    fun getText(): String
    fun getTextColor(): Int
}
