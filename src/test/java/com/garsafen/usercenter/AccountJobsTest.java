package com.garsafen.usercenter;

import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.smartpark.R;
import com.garsafen.test.AppTest;
import com.garsafen.usercenter.ui.activity.LoginActivity;
import org.junit.Test;

import static org.junit.Assert.*;

public class AccountJobsTest extends AppTest {

    @Test
    public void logInBySmsCodeStoresTheUser() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.mEtUserName, "138 0013 8000");
        click(login, R.id.mVerifyCodeBtn);
        type(login, R.id.mEtVerifyCode, "1234");
        click(login, R.id.mLoginBtn);
        waitFor(login::isFinishing);
        assertEquals("13800138000", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        assertEquals("10001", AppPrefsUtils.INSTANCE.getString("key_sp_user_id"));
    }
}
