/*
 * Fragment base built on RxLifecycle's RxFragment, whose onDestroyView override only calls the
 * superclass.
 */
package com.garsafen.baselibrary.ui.fragment

import com.trello.rxlifecycle.components.support.RxFragment

abstract class BaseFragment : RxFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
