// Stand-in for IndicatorSeekBar (com.warkiz.widget): a horizontal bar from 0 to 100 with setProgress(float).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * This stub is a plain horizontal ProgressBar with no thumb or indicator, unlike the library's
 * custom-drawn seek bar.
 */
public class IndicatorSeekBar extends ProgressBar {

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(100);
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
