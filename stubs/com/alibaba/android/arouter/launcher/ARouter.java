// Stand-in for ARouter (com.alibaba.android.arouter.launcher). The real one finds routes in classes
// generated at build time; this one reads the @Route path of each activity in the app's manifest and
// starts the activity whose path was built, with the postcard's extras. An unknown or empty path
// starts nothing and is logged. openLog() and openDebug() do nothing.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile Application application;

    private Map<String, Class<?>> routes;

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Answers even before init here, while ARouter's getInstance throws InitException until init
     * has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void openLog() {
    }

    public static void openDebug() {
    }

    /** The app declares no @Autowired fields, so there is nothing to inject. */
    public void inject(Object thiz) {
    }

    /**
     * Takes a null or empty path here, while ARouter's build throws HandlerException for one.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Used by Postcard.navigation(); context may be null for the Application. */
    public Object navigation(Context context, Postcard postcard) {
        Context from = context != null ? context : application;
        if (from == null) {
            Log.w(TAG, "ARouter.init was not called; cannot open '" + postcard.getPath() + "'");
            return null;
        }
        Class<?> target = findRoute(from.getApplicationContext(), postcard.getPath());
        if (target == null) {
            Log.w(TAG, "No activity has @Route(path = \"" + postcard.getPath() + "\"); nothing started");
            return null;
        }
        final Context starter = from;
        final Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            starter.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    starter.startActivity(intent);
                }
            });
        }
        return null;
    }

    private synchronized Class<?> findRoute(Context app, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (routes == null) {
            routes = loadRoutes(app);
        }
        return routes.get(path);
    }

    /** Maps each @Route path to its activity, for the activities the manifest declares. */
    private static Map<String, Class<?>> loadRoutes(Context app) {
        Map<String, Class<?>> found = new HashMap<>();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Cannot read the activities of " + app.getPackageName(), e);
            return found;
        }
        if (info.activities == null) {
            return found;
        }
        for (ActivityInfo activity : info.activities) {
            try {
                Class<?> type = Class.forName(activity.name, false, app.getClassLoader());
                Route route = type.getAnnotation(Route.class);
                if (route != null && !route.path().isEmpty()) {
                    found.put(route.path(), type);
                }
            } catch (Throwable e) {
                Log.w(TAG, "Cannot load activity " + activity.name, e);
            }
        }
        return found;
    }
}
