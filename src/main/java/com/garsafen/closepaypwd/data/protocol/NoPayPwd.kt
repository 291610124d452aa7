/*
 * A Parcelable holding the on/off state and the single-order limit, so it can be passed between
 * Android components.
 */
package com.garsafen.closepaypwd.data.protocol

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NoPayPwd (val isOpen:Boolean, val priceOneorder:Double):Parcelable
