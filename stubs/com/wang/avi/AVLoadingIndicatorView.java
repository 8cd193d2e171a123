/*
 * A bare ProgressBar spinner with a single constructor, lacking the library's indicator styles and
 * show/hide methods.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the AVLoadingIndicatorView library, which no registry here serves: a plain
 * spinning ProgressBar, with only the constructor that layout inflation calls.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
