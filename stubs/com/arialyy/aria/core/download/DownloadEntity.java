// Stand-in for Aria's com.arialyy.aria.core.download.DownloadEntity: one download's url, path and
// progress in bytes.
package com.arialyy.aria.core.download;

public class DownloadEntity {
    private final String url;
    private final String downloadPath;
    volatile long currentProgress;
    volatile long fileSize = -1;
    /**
     * Bytes per second, but no getter exposes it, unlike Aria's getSpeed.
     */
    volatile long speed;
    volatile boolean complete;
    volatile boolean cancelled;

    DownloadEntity(String url, String downloadPath) {
        this.url = url;
        this.downloadPath = downloadPath;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /** Bytes written so far. */
    public long getCurrentProgress() {
        return currentProgress;
    }

    /** Total bytes, or -1 while unknown. */
    public long getFileSize() {
        return fileSize;
    }

    public boolean isComplete() {
        return complete;
    }
}
