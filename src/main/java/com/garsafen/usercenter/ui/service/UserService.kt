package com.garsafen.usercenter.ui.service

import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.UserInfoResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import rx.Observable

/**
 * Every call returns an rx.Observable that presenters subscribe to through execute with their
 * lifecycleProvider. register, logout and resetPassword report only a Boolean, so a
 * false result carries no reason.
 */
interface UserService {

    /**
     * 获取验证码
     * @param phone 手机号
     * @param type 验证码类型
     */
    fun getVerifyCode(phone: String, type: Int): Observable<VerifyCodeResp>

    /**
     * 注册
     * @param phone 手机号
     * @param password 密码
     * @param code 验证码
     */
    fun register(phone: String, password: String, code: String): Observable<Boolean>

    /**
     * 查询手机号是否存在，是否可以登录
     */
    fun checkLogin(phone: String): Observable<CheckLoginResp>

    /**
     * 登录
     * @param phone 手机
     * @param password  密码
     * @param code    验证码
     * @param registrationId 设备注册ID
     */
    fun login(phone: String, password: String, code: String, registrationId: String): Observable<LoginResp>

    /**
     * 查询电话是否存在
     */
    fun logout(phone: String): Observable<Boolean>

    /**
     * 重置密码
     */
    fun resetPassword(phone: String, password: String, code: String): Observable<Boolean>

    /**
     * 获取用户信息
     */
    fun getUserInfo(phone: String): Observable<UserInfoResp>
}
