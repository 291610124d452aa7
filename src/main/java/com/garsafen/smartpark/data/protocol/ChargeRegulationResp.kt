/*
 * Groups billing rule data into one Parcelable value, holding an AboveModel and a BelowModel
 * beside a flag and a count.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Of these fields, only otherBilling may be null.
 */
@Parcelize
data class ChargeRegulationResp(val billingNumber:Int,
                                val otherBilling: List<String>?,
                                val aboveBelowFit: Boolean,
                                val aboveModel:AboveModel,
                                val belowModel: BelowModel):Parcelable
