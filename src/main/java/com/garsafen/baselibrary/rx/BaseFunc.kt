/*
 * Used by convert's flatMap to turn a BaseResp into its result or into a BaseException error.
 */
package com.garsafen.baselibrary.rx

import com.garsafen.baselibrary.data.protocol.BaseResp
import rx.Observable
import rx.functions.Func1

/**
 * 自述：因为Model返回的是Observable<BaseResp<T>>，但是我们处理需要的是Observable<T>，
 * 所以我们定义一个BaseFunc用来处理该情况，如果请求成功有正确的数据，那么返回解包后的数据，
 * 否则返回一个有错误信息的Observable，供错误回调处理
 */

class BaseFunc<T> : Func1<BaseResp<T>, Observable<T>> {
    override fun call(baseResp: BaseResp<T>): Observable<T> {
        return unwrap(baseResp)
    }

    fun unwrap(baseResp: BaseResp<T>): Observable<T> {
        // Both conditions must hold, so a response with code 200 but ifsuccess false still goes to
        // the error branch and carries the response's code and msg.
        return if (baseResp.code == 200&&baseResp.ifsuccess) {
            Observable.just(baseResp.result)
        } else {
            Observable.error(BaseException(baseResp.code, baseResp.msg))
        }
    }
}
