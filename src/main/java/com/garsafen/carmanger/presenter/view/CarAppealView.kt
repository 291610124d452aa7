package com.garsafen.carmanger.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView

/**
 * Screen contract for submitting an appeal.
 */
interface CarAppealView:BaseView {
    /**
     * Both callbacks receive a plain message string ready for display.
     */
    fun showAppealSubmitted(message: String)
    fun showImageUploaded(message: String)
}
