/*
 * Exception that carries an error code plus either a cause or a message, and each constructor
 * fills only one of these two.
 */
package com.garsafen.baselibrary.rx

class BaseException : Exception {
    var code: Int = 0
    var msg: String? = null

    var throwable: Throwable? = null

    constructor(throwable: Throwable, code: Int) {
        this.code = code
        this.throwable = throwable
    }
    constructor(code: Int, msg: String){
        this.code = code
        this.msg = msg
    }
}
