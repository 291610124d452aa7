package com.garsafen.baselibrary.data.protocol

/**
 * 接口返回结果基类
 */
class BaseResp<T>(
        val code: Int,
        val ifsuccess: Boolean,
        val msg: String,
        val result: T)
