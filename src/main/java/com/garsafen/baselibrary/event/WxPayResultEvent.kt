/*
 * Holds a single integer result code that is set once when the event is built.
 */
package com.garsafen.baselibrary.event

/**
 *
 * desc   : 微信支付结果
 */
class WxPayResultEvent constructor(code:Int){

     val code:Int
    init {
        this.code=code
    }
}
