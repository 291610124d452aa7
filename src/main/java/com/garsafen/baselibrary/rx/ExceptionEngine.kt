/*
 * Maps any throwable from a request into a BaseException with a code and a message for the user.
 * An existing BaseException, such as one from the BaseFunc classes, passes through unchanged.
 * Other types are checked in order and the first match picks the code, while anything unmatched
 * gets the unknown code.
 */
package com.garsafen.baselibrary.rx

import android.util.MalformedJsonException
import com.bumptech.glide.load.HttpException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.text.ParseException
import org.json.JSONException

/**
 * 服务异常处理类
 */
object ExceptionEngine {

    /**
     * 未知错误
     */
    private var unknownError = 1000
    /**
     * 解析错误
     */
    private var parseError = 1001
    /**
     * 网络错误
     */
    private var connectError = 1002
    /**
     * 超时错误
     */
    private var timeoutError = 1003

    /**
     * 将请求异常转换为BaseException
     * @param e 异常
     * @return 转换完后的异常,包含异常信息和错误码
     */
    fun toBaseException(e: Throwable): BaseException {
        val baseException: BaseException
        // The exception is returned as is, so server codes and messages from the unwrap functions
        // survive intact.
        if (e is BaseException) {
            baseException = e
        } else if (e is HttpException) {
            // The HTTP status itself, for example 404, becomes the code instead of one of the
            // fixed codes above.
            baseException = BaseException(e, e.statusCode)
            baseException.msg = "当前网络发生故障，网络错误"
        } else if (e is JsonParseException
                || e is JSONException
                || e is ParseException
                || e is MalformedJsonException
                ) {
            baseException = BaseException(e, parseError)
            baseException.msg = "解析错误"            //均视为解析错误
        } else if (e is ConnectException) {
            baseException = BaseException(e, connectError)
            baseException.msg = "连接失败"  //网络错误
        } else if (e is SocketTimeoutException) {
            baseException = BaseException(e, timeoutError)
            baseException.msg = "网络超时"  //均视为网络错误

        } else {
            // This is the fallback for every other throwable type and uses code 1000.
            baseException = BaseException(e, unknownError)
            baseException.msg = "加载失败，请稍候重试"          //未知错误
        }
        return baseException
    }
}
