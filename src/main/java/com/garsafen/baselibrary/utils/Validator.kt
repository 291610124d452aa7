package com.garsafen.baselibrary.utils

/**
 * 输入校验
 */
object Validator {

    /**
     * 11位手机号
     */
    fun isMobile(mobile: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(mobile)

    /**
     * 密码8~12位，字母加数字
     */
    fun isPasswordValid(password: String): Boolean =
            Regex("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,12}$").matches(password)

    /**
     * 车牌号：省份简称 + 字母 + 5位（新能源6位）字母数字
     */
    fun isPlateNo(plateNo: String?): Boolean =
            plateNo != null && Regex("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$").matches(plateNo)
}
