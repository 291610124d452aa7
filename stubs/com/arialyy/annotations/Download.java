// Stand-in for Aria's com.arialyy.annotations.Download: marks the methods of a registered object that
// the download stand-in calls, with a DownloadTask, while a download runs, when it completes and when it fails.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only three callbacks; Aria also has others such as onTaskStart, onTaskStop and onTaskCancel.
 */
public @interface Download {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskRunning {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskComplete {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskFail {
    }
}
