/*
 * Patches the installed APK with the native eiu-bspatch library; the Context overload finds the
 * app's own APK path and hands it, with the patch and output paths, to the native method. Both
 * overloads are static synchronized, so patch calls run one at a time per class.
 */
package ren.yale.android.intremetalupdate;

import android.content.Context;
import android.content.pm.PackageManager;

public class EasyIncrementalUpdate {
    static {
        // The library loads when the class is first initialized, before either patch method can
        // run.
        System.loadLibrary("eiu-bspatch");
    }

    public static String getApkSourceDir(Context context) {
        try {
            return context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static synchronized native boolean patch(String apkSourceDir, String patchFilePath, String targetFilePath);

    public static synchronized boolean patch(Context context, String patchFilePath, String targetFilePath) {
        return patch(getApkSourceDir(context), patchFilePath, targetFilePath);
    }
}
