/*
 * Exposes the UserApi calls as Observables of BaseResp. Lookups pass their arguments through
 * unchanged. register, login and resetPassword first build a request object and turn it into JSON
 * with the shared Gson. They then encrypt the JSON with RSA2SecurityUtils using one fixed key
 * string and URL-encode the result as UTF-8 before calling the API. The lazy Gson is the only
 * state, so the calls can be made in any order.
 */
package com.garsafen.usercenter.data.repository

import com.google.gson.Gson
import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.utils.RSA2SecurityUtils
import com.garsafen.usercenter.data.api.UserApi
import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.ForgetPwdReq
import com.garsafen.usercenter.data.protocol.LoginReq
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.RegisterReq
import com.garsafen.usercenter.data.protocol.UserInfoResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import javax.inject.Inject
import rx.Observable

class UserRepository @Inject constructor() {
    /**
     * Built on first use by one of the encrypting methods and reused after that; the pass-through
     * methods never touch it.
     */
    private val gson by lazy { Gson() }

    /**
     * 发送注册验证码
     */
    fun sendVerifyCode(phone: String,type: Int): Observable<BaseResp<VerifyCodeResp>> {
        // A new UserApi proxy is created on every call; phone and type are passed through
        // unchanged.
        return RetrofitFactory.instance.create(UserApi::class.java).getVerifyCode(phone,type)
    }

    /**
     * 注册
     */
    fun register(phone:String,password:String,code:String):Observable<BaseResp<String>>
    {
        // The steps run in a fixed order: JSON, then encryption, then URL encoding. This way any
        // '+', '/' or '=' in the encrypted text is escaped (for example '+' becomes '%2B') instead
        // of being sent raw.
        return RetrofitFactory.instance.create(UserApi::class.java).register(java.net.URLEncoder.encode(
                RSA2SecurityUtils.encrypt(
                        gson.toJson(
                                RegisterReq(phone, password,code)
                        ),
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh4C62TlodA2Zdtk7kQSch80GDCYrM16yAMdfZsR0ZiJjfO4ZgYhvA9OYo8iTQJQ4Iy+08BQVUrj2R2/H677D4E25dSY1Sk1bFHwKFPT3N3ZOj0Aqz2VlGsqPvEuk7Y6qm4PRcO3QzVTfMF3RtcE2GgXFDXjwwVih2CFMZ6dio7VF0A/UYVhA8qdH/y8DIdVk/e1bUMiNmoUfpxaTBS0RKIh98WBIccZIMdJVXZh+KgdD3eRWzyeDQXPs3+pFontW+0Vg0Whl0ck/QoEqS+kPxxuA3nYN7h0700Gk0wzgPhn6BcD2mmGaib2MC01HzyctNEeSM+ixlcWe2hTqrgXXIwIDAQAB"
                ), "UTF-8"))
    }

    /**
     * 是否注册
     */
    fun checkLogin(phone:String):Observable<BaseResp<CheckLoginResp>>
    {
        // Sends the phone number as it is, with no encryption.
        return RetrofitFactory.instance.create(UserApi::class.java).checkLogin(phone)
    }


    /**
     * 登录
     */
    fun login(phone:String,password:String,code:String,registrationId: String):Observable<BaseResp<LoginResp>>
    {
        // Uses the same encrypt-then-URL-encode chain as register. The fourth LoginReq argument is
        // the current time plus 600,000 ms as a decimal string, so a call at 1,700,000,000,000 ms
        // sends "1700000600000".
        return RetrofitFactory.instance.create(UserApi::class.java).login(java.net.URLEncoder.encode(
                RSA2SecurityUtils.encrypt(
                        gson.toJson(
                                LoginReq(phone, password,code,(System.currentTimeMillis()+60*10*1000).toString(),registrationId)
                        ),
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh4C62TlodA2Zdtk7kQSch80GDCYrM16yAMdfZsR0ZiJjfO4ZgYhvA9OYo8iTQJQ4Iy+08BQVUrj2R2/H677D4E25dSY1Sk1bFHwKFPT3N3ZOj0Aqz2VlGsqPvEuk7Y6qm4PRcO3QzVTfMF3RtcE2GgXFDXjwwVih2CFMZ6dio7VF0A/UYVhA8qdH/y8DIdVk/e1bUMiNmoUfpxaTBS0RKIh98WBIccZIMdJVXZh+KgdD3eRWzyeDQXPs3+pFontW+0Vg0Whl0ck/QoEqS+kPxxuA3nYN7h0700Gk0wzgPhn6BcD2mmGaib2MC01HzyctNEeSM+ixlcWe2hTqrgXXIwIDAQAB"
                ), "UTF-8"
        ))
    }

    /**
     * 发送忘记密码验证码
     */
    fun logout(phone: String): Observable<BaseResp<String>> {
        // Sends the phone number unencrypted to UserApi.logout; the reply body is a plain string.
        return RetrofitFactory.instance.create(UserApi::class.java).logout(phone)
    }

    /**
     * 忘记密码
     */
    fun resetPassword(phone:String,password:String,code:String): Observable<BaseResp<String>> {
        // Encrypts a ForgetPwdReq the same way as register and submits it through changePassword.
        return RetrofitFactory.instance.create(UserApi::class.java).changePassword(java.net.URLEncoder.encode(
                RSA2SecurityUtils.encrypt(
                        gson.toJson(
                                ForgetPwdReq(phone, password,code)
                        ),
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh4C62TlodA2Zdtk7kQSch80GDCYrM16yAMdfZsR0ZiJjfO4ZgYhvA9OYo8iTQJQ4Iy+08BQVUrj2R2/H677D4E25dSY1Sk1bFHwKFPT3N3ZOj0Aqz2VlGsqPvEuk7Y6qm4PRcO3QzVTfMF3RtcE2GgXFDXjwwVih2CFMZ6dio7VF0A/UYVhA8qdH/y8DIdVk/e1bUMiNmoUfpxaTBS0RKIh98WBIccZIMdJVXZh+KgdD3eRWzyeDQXPs3+pFontW+0Vg0Whl0ck/QoEqS+kPxxuA3nYN7h0700Gk0wzgPhn6BcD2mmGaib2MC01HzyctNEeSM+ixlcWe2hTqrgXXIwIDAQAB"
                ), "UTF-8"
        ))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId:String): Observable<BaseResp<UserInfoResp>> {
        // Sends userId as it is; the reply maps to UserInfoResp.
        return RetrofitFactory.instance.create(UserApi::class.java).getUserInfo(userId)
    }

}
