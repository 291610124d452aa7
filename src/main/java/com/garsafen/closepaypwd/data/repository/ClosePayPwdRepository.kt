/*
 * Turns pay-password and no-password-pay actions into Observables from ClosePayPwdApi. For each
 * encrypting method, the caller's arguments go into a request data class, then become JSON through
 * the shared Gson. That JSON is encrypted by RSA2SecurityUtils.encrypt with a fixed key string and
 * URL-encoded, and the result is passed as a single string to the matching API method.
 * getNoSecuritySet skips these steps and hands its request object straight to the API. The only
 * shared state is the lazily built Gson, and no call depends on another having run first.
 */
package com.garsafen.closepaypwd.data.repository

import com.google.gson.Gson
import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.utils.RSA2SecurityUtils
import com.garsafen.closepaypwd.data.api.ClosePayPwdApi
import com.garsafen.closepaypwd.data.protocol.NoOpenCloseSecuritySetReq
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetReq
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordReq
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.data.protocol.ResetPasswordReq

import java.net.URLEncoder

import javax.inject.Inject

import rx.Observable

/**
 * Builds requests for the pay-password and no-password-pay endpoints. Every method except
 * getNoSecuritySet sends its parameters as one encrypted, URL-encoded string instead of as a plain
 * request object.
 */
class ClosePayPwdRepository @Inject constructor() {

    /**
     * Built on the first call that needs JSON and then reused by every encrypting method. Calling
     * only getNoSecuritySet never creates it. Kotlin's default lazy is synchronized, so concurrent
     * first calls still get one instance.
     */
    private val gson: Gson by lazy { Gson() }

    /** 安全设置-是否开启免密设置
     *  params userId 用户id
     *  params status 是否开启小额免密设置（0：否 1：是）
     */
    fun getNoSecuritySet(userId: String, status: Int): Observable<BaseResp<NoSecuritySetResp>>
            = RetrofitFactory.instance.create(ClosePayPwdApi::class.java).getNoSecuritySet(NoSecuritySetReq(userId, status))

    /**
     * 安全设置-是否开启小额免密开关
     * @param userId 用户id
     * @param status 是否开启小额免密设置（0：否 1：是）
     * @param paidPd 支付密码
     */
    fun openNoPWPay(userId: String, status: Int, paidPd: String): Observable<BaseResp<NoPWPayResp>> {
        // The plaintext is the Gson JSON of the request object, with keys taken from its property
        // names, so renaming a property there changes what the server receives.
        val strKeyJson = gson.toJson(NoOpenCloseSecuritySetReq(userId, status, paidPd))
        // The key string is passed on each call and repeated verbatim in all six encrypting
        // methods, so a change to it has to be made in every one of them.
        val encryptBASE64StrKeyJson = RSA2SecurityUtils.encrypt(strKeyJson, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB")
        //对公钥加密用户参数并进行url转码
        val data = URLEncoder.encode(encryptBASE64StrKeyJson, "UTF-8")
        // If the encrypted text is Base64, as the variable name says, URLEncoder has already
        // turned '+' into %2B, '/' into %2F and '=' into %3D. The string therefore reaches the API
        // fully percent-encoded.
        return RetrofitFactory.instance.create(ClosePayPwdApi::class.java).openNoPWPay(data)
    }

    /**
     * 安全设置-是否开启小额免密支付开关
     * @param userId 用户id
     * @param status 是否开启小额免密支付（0：否 1：是）
     * @param paidPd 支付密码
     */
    fun closeNoPWPay(userId: String, status: Int, paidPd: String): Observable<BaseResp<NoPWPayResp>> {
        // status is sent exactly as the caller passes it, so a close request relies on the caller
        // supplying 0. Nothing here ties the value to this method.
        val strKeyJson = gson.toJson(NoOpenCloseSecuritySetReq(userId, status, paidPd))
        val encryptBASE64StrKeyJson = RSA2SecurityUtils.encrypt(strKeyJson, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB")
        //对公钥加密用户参数并进行url转码
        val data = URLEncoder.encode(encryptBASE64StrKeyJson, "UTF-8")
        // The payload is built exactly as in openNoPWPay; only the endpoint differs.
        return RetrofitFactory.instance.create(ClosePayPwdApi::class.java).closeNoPWPay(data)
    }

    /**
     * 设置支付密码
     * @param userId 用户id
     * @param password 支付密码
     */
    fun setPayPassword(userId: String, password: String): Observable<BaseResp<PayPasswordResp>> {
        // PayPasswordReq carries only userId and password. setPayPassword, modifyPayPassword and
        // matchPayPassword build identical payloads and differ only in the API method called.
        val strKeyJson = gson.toJson(PayPasswordReq(userId, password))
        val encryptBASE64StrKeyJson = RSA2SecurityUtils.encrypt(strKeyJson, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB")
        //对公钥加密用户参数并进行url转码
        val data = URLEncoder.encode(encryptBASE64StrKeyJson, "UTF-8")
        // encrypt runs before any Observable exists, so an exception it throws reaches the caller
        // directly rather than through onError.
        return RetrofitFactory.instance.create(ClosePayPwdApi::class.java).setPayPassword(data)
    }

    /**
     * 修改支付密码
     * @param userId 用户id
     * @param password 支付密码
     */
    fun modifyPayPassword(userId: String, password: String): Observable<BaseResp<PayPasswordResp>> {
        // The body holds no old password, just userId and the new one, so only the API method
        // separates a change from a first-time set.
        val strKeyJson = gson.toJson(PayPasswordReq(userId, password))
        val encryptBASE64StrKeyJson = RSA2SecurityUtils.encrypt(strKeyJson, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB")
        //对公钥加密用户参数并进行url转码
        val data = URLEncoder.encode(encryptBASE64StrKeyJson, "UTF-8")
        return RetrofitFactory.instance.create(ClosePayPwdApi::class.java).modifyPayPassword(data)

    }

    /**
     * 验证支付密码
     * @param userId 用户id
     * @param password 支付密码
     */
    fun matchPayPassword(userId: String, password: String): Observable<BaseResp<PayPasswordResp>> {
        // The same encrypted userId/password payload is sent here. The outcome of the check
        // arrives in the emitted BaseResp<PayPasswordResp>, not as an exception from this method.
        val strKeyJson = gson.toJson(PayPasswordReq(userId, password))
        val encryptBASE64StrKeyJson = RSA2SecurityUtils.encrypt(strKeyJson, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB")
        //对公钥加密用户参数并进行url转码
        val data = URLEncoder.encode(encryptBASE64StrKeyJson, "UTF-8")
        return RetrofitFactory.instance.create(ClosePayPwdApi::class.java).matchPayPassword(data)
    }

    /**
     * 重置支付密码
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param userId 用户id
     */
    fun resetPassword(phone: String, code: String, password: String, userId: String): Observable<BaseResp<String>> {
        // Gson writes one key per ResetPasswordReq property. For example, phone "p1", code "1234",
        // password "pw", userId "u1" gives
        // {"phone":"p1","code":"1234","password":"pw","userId":"u1"}, and that text is what gets
        // encrypted.
        val strKeyJson = gson.toJson(ResetPasswordReq(phone, code, password, userId))
        val encryptBASE64StrKeyJson = RSA2SecurityUtils.encrypt(strKeyJson, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh5dwYMOkUzHxO3gg8zeGXLP8LnvhLCwskC2XGDCqFausmyxWmPWh+MbMS08/iDnt35oP+G8SXEaihidwhoOrC8/Zlv7YqmJocLDEo4fkS2nMgX3q6Dr2ExOyE+cMPC5os0rLxuyuGU3RJQN/41WgdORFx0Cfe2rDPS0VAdEOduLaZPVgI3iJ8GklSQaWbh7uYAqfmPFFIpm2RhpUxkUz57SzWxUOJnm3TaLa+YPLBKNa67kKu/r6LOvLoud9poiIK8T6lFRr3AsIfEbV1t/ZBRg+4vg8d65/w8fIBmTTX8oHmwd6cRXR7OjD6sMIoSVDNGpN08+63hjlpzNETrZuCQIDAQAB")
        //对公钥加密用户参数并进行url转码
        val data = URLEncoder.encode(encryptBASE64StrKeyJson, "UTF-8")
        // Unlike the other methods, this one declares the reply payload as a plain String inside
        // BaseResp.
        return RetrofitFactory.instance.create(ClosePayPwdApi::class.java).resetPassword(data)
    }

}
