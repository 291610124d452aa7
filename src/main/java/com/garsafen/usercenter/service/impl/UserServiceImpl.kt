/*
 * Implements UserService as a thin layer over UserRepository. Each method passes its arguments
 * unchanged to the matching repository call and maps the result, through convert for typed
 * responses and through convertBoolean for yes/no outcomes. The repository arrives by field
 * injection, so it must be injected before any method is called. UserModule exposes this class as
 * UserService.
 */
package com.garsafen.usercenter.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.baselibrary.ext.convertBoolean
import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.UserInfoResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.data.repository.UserRepository
import com.garsafen.usercenter.ui.service.UserService
import javax.inject.Inject
import rx.Observable

class UserServiceImpl @Inject constructor(): UserService
{
    @Inject
    lateinit var userRepository: UserRepository

    override fun getVerifyCode(phone: String, type: Int): Observable<VerifyCodeResp>
    {
        // Phone and type go through as given; the reset screen strips spaces from the phone before
        // calling.
        return userRepository.sendVerifyCode(phone,type).convert()
    }

    override fun register(phone: String, password: String, code: String): Observable<Boolean>
    {
        return userRepository.register(phone, password, code).convertBoolean()
    }

    override fun checkLogin(phone: String): Observable<CheckLoginResp>
    {
        return userRepository.checkLogin(phone).convert()
    }

    override fun login(phone: String, password: String, code: String,registrationId:String): Observable<LoginResp>
    {
        // registrationId is forwarded alongside the credentials with no checks here.
        return userRepository.login(phone, password, code,registrationId).convert()
    }

    override fun logout(phone: String): Observable<Boolean>
    {
        // This Boolean comes from the repository's logout call.
        return userRepository.logout(phone).convertBoolean()
    }

    override fun getUserInfo(userId: String): Observable<UserInfoResp>
    {
        return userRepository.getUserInfo(userId).convert()
    }

    override fun resetPassword(phone: String, password: String, code: String): Observable<Boolean>
    {
        return userRepository.resetPassword(phone, password, code).convertBoolean()
    }


}
