/*
 * Contract the presenter calls with a page of parking records, or null on failure.
 */
package com.garsafen.ezstop.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.ezstop.data.protocol.EzStopResp

interface EzStopView :BaseView {

  /**
   * 加载停车记录
   */
  fun showParkingLog(resp: EzStopResp?)
}
