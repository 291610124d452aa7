// Stand-in for Aria's com.arialyy.aria.core.download.DownloadTask: what the @Download methods are
// given, a snapshot of one download's progress.
package com.arialyy.aria.core.download;

import java.util.Locale;

public class DownloadTask {
    private final DownloadEntity entity;
    private final int percent;
    private final long speed;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
        long size = entity.fileSize;
        this.percent = size > 0 ? (int) (entity.currentProgress * 100 / size) : (entity.complete ? 100 : 0);
        this.speed = entity.speed;
    }

    public String getKey() {
        return entity.getUrl();
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public int getPercent() {
        return percent;
    }

    /** Bytes per second. */
    public long getSpeed() {
        return speed;
    }

    /** The speed as text, for example "1.25mb/s". */
    public String getConvertSpeed() {
        double v = speed;
        String[] units = {"b", "kb", "mb", "gb"};
        int i = 0;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s/s", v, units[i]);
    }
}
