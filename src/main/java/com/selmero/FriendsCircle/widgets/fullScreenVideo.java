/*
 * Sizes a VideoView to the space its parent offers instead of to the video.
 */
package com.selmero.FriendsCircle.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills all the room its parent gives it, whatever the video's aspect.
 */
public class fullScreenVideo extends VideoView {

    public fullScreenVideo(Context context) {
        super(context);
    }

    public fullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public fullScreenVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for exact or at-most specs and 0 when unspecified;
        // super.onMeasure is skipped, so VideoView's own aspect sizing never runs.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
