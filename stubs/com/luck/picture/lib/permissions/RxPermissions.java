// Stand-in for PictureSelector 2.2.x's copy of RxPermissions (com.luck.picture.lib.permissions.RxPermissions):
// the same as the RxPermissions stand-in, request() emits true when every permission is granted, else asks.
package com.luck.picture.lib.permissions;

import android.app.Activity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {
    public RxPermissions(Activity activity) {
        super(activity);
    }
}
