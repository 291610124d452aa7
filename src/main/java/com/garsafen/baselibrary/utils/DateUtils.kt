package com.garsafen.baselibrary.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具类：时间均为毫秒时间戳
 */
object DateUtils {

    fun defaultPattern(): String = "yyyy-MM-dd HH:mm"

    fun timestamp(): Long = System.currentTimeMillis()

    fun formatTime(time: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
    }

    /**
     * 时长，如 2小时5分钟
     */
    fun formatDuration(millis: Long): String {
        val minutes = millis / 60000
        return "${minutes / 60}小时${minutes % 60}分钟"
    }
}
