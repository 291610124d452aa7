package com.garsafen.paysdk.data.protocol

/**
 * 充值金额标签：content 金额文字，status 赠送标记（1 金卡，2 铂金卡，0 无）
 */
class PayDataItem {
    var content: String = ""
    var status: Int = 0
}
