/*
 * Crops the image to a circle whose radius is half the view's shorter side, by clipping the canvas
 * to that circle before ImageView draws and restoring it afterwards.
 */
package com.zennetra.liibrary.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to the largest circle centred in the view (avatars).
 */
public class CircleImageView extends ImageView {

    /**
     * Kept as a field and rebuilt on each draw, so no path is allocated per frame.
     */
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circle.reset();
        // For a 200x100 view: centre (100, 50), radius min(100, 50) = 50.
        circle.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
