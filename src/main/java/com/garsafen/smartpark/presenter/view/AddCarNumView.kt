package com.garsafen.smartpark.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView

/**
 * AddCarNumView接口，用于提交添加车的视图接口
 */
interface AddCarNumView :BaseView{
    /**
     * 显示添加结果
     */
    fun showAddCarNumResult(msg:String)
}
