/*
 * Tells whether the screen has a notch, and reads the display cutout. hasNotch tries vendor checks
 * in order, each through a reflective call or a package feature, then on API 28 and up falls back
 * to the platform DisplayCutout. The vendor helpers read the class loader from
 * BaseApplication.appContext, so that context must be set before they run.
 */
package com.garsafen.smartpark.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.garsafen.baselibrary.common.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 读取刘海屏参数的工具类
 */

public class ScreenUtil {

    /**
     * 是否有刘海屏
     *
     * @param activity
     * @return
     */
    public static boolean hasNotch(Activity activity) {
        // The system property is read with a default of 0, so only a value of exactly 1 counts as
        // a notch here.
        if (getSystemPropertyInt("ro.miui.notch", activity) == 1)
            return true;
        if (hasHuaweiNotch())
            return true;
        if (hasOppoNotch())
            return true;

        if (hasVivoNotch())
            return true;
        //Later android
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Used only when no vendor check matched; a non-null cutout counts as a notch.
            DisplayCutout cutout = ScreenUtil.getDisplayCutout(activity);
            if (cutout != null)
                return true;
        }
        return false;
    }

    public static DisplayCutout getDisplayCutout(Activity activity) {
        DisplayCutout cutout = null;
        // Before API 28 the method returns null without reading insets.
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null until the decor view is attached to a window, so calling this
            // too early returns null even on a notched screen.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                cutout = windowInsets.getDisplayCutout();
            }
        }
        return cutout;
    }

    public static int getSystemPropertyInt(String key, Activity activity) {
        // Stays 0 when any of the caught reflection errors occur, which hasNotch treats as no
        // notch.
        int ret = 0;
        try {
            // SystemProperties is a hidden platform class, so it is loaded by name and its static
            // getInt(String, int) is found by reflection.
            ClassLoader classLoader = activity.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class<?> type[] = new Class<?>[2];
            type[0] = String.class;
            type[1] = Integer.TYPE;
            Method getInt = SystemProperties.getMethod("getInt", type);
            //参数
            Integer defaultInt = 0;
            //调用
            ret = (int) getInt.invoke(SystemProperties, key, defaultInt);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /***
     * 是否有华为刘海屏
     * @return
     */
    public static boolean hasHuaweiNotch() {
        // The return in the finally block ends the method with this value even after an exception,
        // so any failure yields false.
        boolean ret = false;
        try {
            ClassLoader cl = BaseApplication.appContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the class object passed as the receiver is ignored by
            // invoke.
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("SCREEN", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("SCREEN", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("SCREEN", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /***
     * 是否有vivo刘海屏
     * @return
     */
    public static boolean hasVivoNotch() {
        boolean ret = false;
        try {
            ClassLoader cl = BaseApplication.appContext.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // A fixed feature flag is passed to the vendor's static check; any failure leaves ret
            // false through the finally block.
            ret = (Boolean) method.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("SCREEN", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("SCREEN", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("SCREEN", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    public static boolean hasOppoNotch() {
        // Relies only on the package manager reporting the named system feature, with no
        // reflection.
        return BaseApplication.appContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


}
