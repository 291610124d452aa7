/*
 * Called by AppVersionDialog to install the update after its download completes.
 */
package com.garsafen.customdialog.appversion.callback

interface AppVersionCallback{
    //启动安装
    fun install()
}
