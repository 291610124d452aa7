/*
 * Carries the amount and pay method chosen in PayView to its item click listener. Equality
 * compares both values. Only payType has a getter.
 */
package com.garsafen.customdialog.payview

class PayData (private val money: Int, private val payType: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayData) return false
        if (money != other.money) return false
        return payType == other.payType
    }

    /**
     * Combines both fields, for example money 100 and payType 2 give 31*100+2 = 3102.
     */
    override fun hashCode(): Int {
        var result = money
        result = 31 * result + payType
        return result
    }

    override fun toString(): String {
        return "PayData(money=$money, payType=$payType)"
    }

    fun getPayType(): Int {
        return payType
    }
}
