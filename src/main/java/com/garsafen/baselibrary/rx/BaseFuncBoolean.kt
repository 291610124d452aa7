/*
 * Applies the same success test as BaseFunc but emits true instead of the result, for calls whose
 * payload is not needed.
 */
package com.garsafen.baselibrary.rx

import com.garsafen.baselibrary.data.protocol.BaseResp
import rx.Observable
import rx.functions.Func1

class BaseFuncBoolean<T> : Func1<BaseResp<T>, Observable<Boolean>> {
    override fun call(baseResp: BaseResp<T>): Observable<Boolean> {
        return unwrapBoolean(baseResp)
    }
    fun unwrapBoolean(baseResp: BaseResp<T>): Observable<Boolean> {
        // A failed check becomes a BaseException that carries the response's code and msg.
        return if (baseResp.code == 200&&baseResp.ifsuccess) {
            Observable.just(true)
        } else {
            Observable.error(BaseException(baseResp.code, baseResp.msg))
        }
    }
}
