// Stand-in for Aria's com.arialyy.aria.core.download.DownloadTarget: start() downloads the url to the
// path with OkHttp on a background thread; cancel() stops it.
package com.arialyy.aria.core.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTarget {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private String downloadPath;

    DownloadTarget(String url) {
        this.url = url;
    }

    /** The full path of the file to write. */
    public DownloadTarget setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /**
     * Does nothing while the same url is still running here; a completed url is fetched again from
     * byte zero, since nothing resumes a partial file as Aria does.
     */
    public void start() {
        DownloadEntity old = DownloadReceiver.ENTITIES.get(url);
        if (old != null && !old.complete) {
            return;
        }
        if (downloadPath == null) {
            Log.w("Aria", "no download path for " + url);
            return;
        }
        final DownloadEntity entity = new DownloadEntity(url, downloadPath);
        DownloadReceiver.ENTITIES.put(url, entity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(entity);
            }
        }, "aria-download").start();
    }

    /** Stops the download of url, if any, and forgets it. */
    public void cancel() {
        // Leaves any partial file on disk and makes no callback, where Aria would call
        // onTaskCancel.
        DownloadEntity entity = DownloadReceiver.ENTITIES.remove(url);
        if (entity != null) {
            entity.cancelled = true;
        }
    }

    private static void download(DownloadEntity entity) {
        File file = new File(entity.getDownloadPath());
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(entity.getUrl()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            entity.fileSize = body.contentLength();
            long start = System.currentTimeMillis();
            long lastTime = start;
            long lastBytes = 0;
            int lastPercent = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (entity.cancelled) {
                        return;
                    }
                    out.write(buf, 0, n);
                    entity.currentProgress += n;
                    long now = System.currentTimeMillis();
                    int percent = entity.fileSize > 0 ? (int) (entity.currentProgress * 100 / entity.fileSize) : 0;
                    // Running callbacks come only when the whole percent changes or a second has
                    // passed; with an unknown size that is about once a second.
                    if (percent != lastPercent || now - lastTime >= 1000) {
                        entity.speed = now > lastTime ? (entity.currentProgress - lastBytes) * 1000 / (now - lastTime) : entity.speed;
                        lastTime = now;
                        lastBytes = entity.currentProgress;
                        lastPercent = percent;
                        DownloadReceiver.running(entity);
                    }
                }
            }
            if (entity.cancelled) {
                return;
            }
            entity.fileSize = entity.currentProgress;
            entity.complete = true;
            DownloadReceiver.complete(entity);
        } catch (IOException e) {
            Log.w("Aria", "download of " + entity.getUrl() + " failed", e);
            DownloadReceiver.ENTITIES.remove(entity.getUrl(), entity);
            DownloadReceiver.fail(entity);
        }
    }
}
