// Stand-in for ARouter's Postcard: a route path with the extras for the activity it opens.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the activity routed to this path from the Application context; returns null. */
    public Object navigation() {
        return navigation(null);
    }

    /** Starts the activity routed to this path from the given context; returns null. */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
