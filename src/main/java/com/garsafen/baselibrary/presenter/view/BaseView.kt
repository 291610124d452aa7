/*
 * Defines the contract presenters call to show or hide loading, report errors and display messages
 * from the server.
 */
package com.garsafen.baselibrary.presenter.view

interface BaseView {
    /**
     * 显示加载中
     */
    fun showLoading()

    /**
     * 显示错误信息
     */
    fun showError(msg: String)

    /**
     * 隐藏加载框
     */
    fun hideLoading()

    /**
     * 显示服务器返回的信息，返回code=10700时，弹框显示的信息就是服务器返回的msg
     */
    fun showInfo(msg:String)

}
