/*
 * VIP state from queryVipInfo, with Parcel code generated by @Parcelize so it can travel in
 * Bundles.
 */
package com.garsafen.myvip.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VipInfoResp(
    val type: Int,
    val useTime: Long,
    val status: Int
) : Parcelable
