/*
 * setProgress clamps the value, updates isComplete and asks for a redraw; onDraw then strokes an
 * arc of that many degrees.
 */
package com.fenvatia.easybehavior.demo1.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise: setProgress takes degrees (0..360); isComplete is true once the
 * ring is full.
 */
public class RoundProgressBar extends View {
    /**
     * Public, and written only by setProgress.
     */
    public boolean isComplete = false;

    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Sets a 4 dp stroke in pixels using the screen density; for example, density 2 gives 8
        // px.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: -10 becomes 0, and 400 becomes 360, which also sets
        // isComplete.
        this.progress = Math.max(0, Math.min(360, progress));
        isComplete = this.progress >= 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width, so the ring's outer edge stays inside the
        // view instead of being clipped.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A start angle of -90 is twelve o'clock and a positive sweep runs clockwise, so a
        // progress of 90 fills the top-right quarter.
        canvas.drawArc(oval, -90, progress, false, paint);
    }
}
