/*
 * Thin wrappers that each show a short Toasty toast in one of its styles, with the given context
 * and text.
 */
package com.garsafen.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUitls {

    /**
     * 显示成功的Toast
     */
    public static void showSuccessToast(Context context, String str) {
        // The last argument asks Toasty to draw the style's icon; LENGTH_SHORT sets the display
        // time.
        Toasty.success(context, str, Toast.LENGTH_SHORT, true).show();
    }


    /**
     * 显示失败的Toast
     */
    public static void showErrorToast(Context context, String str) {
        Toasty.warning(context, str, Toast.LENGTH_SHORT, true).show();
    }


    /**
     * 显示警告的Toast
     */
    public static void showWarningToast(Context context, String str) {
        Toasty.error(context, str, Toast.LENGTH_SHORT, true).show();
    }


    /**
     * 显示常规的Toast
     */
    public static void showInfoToast(Context context, String str) {
        Toasty.info(context, str, Toast.LENGTH_SHORT, true).show();
    }

}
