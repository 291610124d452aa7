/*
 * Checks a BaseRespTwo by its code and ifsuccess and passes the whole response on, so callers
 * receive the wrapper rather than a payload.
 */
package com.garsafen.baselibrary.rx

import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import rx.Observable
import rx.functions.Func1

/**
 * 处理BaseRespTwo
 */
class BaseFuncTwo<T> : Func1<BaseRespTwo<T>, Observable<BaseRespTwo<T>>> {
    override fun call(baseResp: BaseRespTwo<T>): Observable<BaseRespTwo<T>> {
        return unwrapTwo(baseResp)
    }

    fun unwrapTwo(baseResp: BaseRespTwo<T>): Observable<BaseRespTwo<T>> {
        // Any code other than 200, or ifsuccess set to false, produces a BaseException with the
        // response's code and msg.
        return if (baseResp.code == 200&&baseResp.ifsuccess) {
            Observable.just(baseResp)
        } else {
            Observable.error(BaseException(baseResp.code, baseResp.msg))
        }
    }
}
