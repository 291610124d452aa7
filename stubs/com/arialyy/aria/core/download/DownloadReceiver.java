// Stand-in for Aria's com.arialyy.aria.core.download.DownloadReceiver: registers an object for the
// @Download callbacks and hands out download targets. Downloads and registrations live for the process.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.annotations.Download;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadReceiver {
    /** Downloads done or under way, by url. */
    static final ConcurrentHashMap<String, DownloadEntity> ENTITIES = new ConcurrentHashMap<>();
    /** Objects whose @Download methods are called; used on the main thread. */
    private static final List<Object> REGISTERED = new ArrayList<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public void register() {
        for (Object o : REGISTERED) {
            if (o == obj) {
                return;
            }
        }
        REGISTERED.add(obj);
    }

    public void unRegister() {
        for (int i = REGISTERED.size() - 1; i >= 0; i--) {
            if (REGISTERED.get(i) == obj) {
                REGISTERED.remove(i);
            }
        }
    }

    /** The download of url done or under way in this process, else null. */
    public DownloadEntity getDownloadEntity(String url) {
        return url == null ? null : ENTITIES.get(url);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** Calls, on the main thread with a snapshot of the progress now, each registered object's methods carrying the given annotation. */
    static void dispatch(final DownloadEntity entity, final Class<? extends Annotation> annotation) {
        final DownloadTask task = new DownloadTask(entity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Callbacks already posted are dropped once the download has been cancelled.
                if (entity.cancelled) {
                    return;
                }
                // Iterates a copy, so a callback may register or unregister without breaking the
                // loop.
                for (Object o : new ArrayList<>(REGISTERED)) {
                    // Found by reflection on each callback, private and inherited methods
                    // included, where Aria binds them through generated code; a method with other
                    // parameters is skipped silently.
                    for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                        for (Method m : c.getDeclaredMethods()) {
                            if (m.isAnnotationPresent(annotation) && m.getParameterTypes().length == 1
                                    && m.getParameterTypes()[0].isAssignableFrom(DownloadTask.class)) {
                                try {
                                    m.setAccessible(true);
                                    m.invoke(o, task);
                                } catch (ReflectiveOperationException e) {
                                    Log.w("Aria", "callback " + m.getName() + " failed", e);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    static void running(DownloadEntity entity) {
        dispatch(entity, Download.onTaskRunning.class);
    }

    static void complete(DownloadEntity entity) {
        dispatch(entity, Download.onTaskComplete.class);
    }

    static void fail(DownloadEntity entity) {
        dispatch(entity, Download.onTaskFail.class);
    }
}
