package com.garsafen.carmanger.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView

/**
 * Screen contract for submitting an appeal.
 */
interface CarAppealView:BaseView {
    /**
     * The first callback receives a message ready for display, the second the uploaded image's URL.
     */
    fun showAppealSubmitted(message: String)
    fun showImageUploaded(url: String)
}
