/*
 * Reply to the no-password status query: a nullable list of per-type settings plus a password
 * flag.
 */
package com.garsafen.closepaypwd.data.protocol

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/*noSecuritySet 免密支付服务类别 数组  priceOneorder 单笔限制金额*/
data class NoSecuritySetResp (val noSecuritySet:MutableList<NoSecuritySetItem>?, val pwFlag:Int) {
    /**
     * Only the items are Parcelable; the outer response is not.
     */
    @Parcelize
    data class NoSecuritySetItem(val status:Int,val priceOneorder:Double, val type:Int) :Parcelable

}
