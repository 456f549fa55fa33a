/*
 * The multi-line version of the vertical sliding text switcher. Each text change moves the old
 * TextView off and the new one in by the switcher's height over 1200 ms, accelerating as it goes.
 * Construction saves the context, then initAnimations makes this class the factory and installs
 * one LineScrollAnimation for entering and one for leaving. makeView's TextViews allow wrapping,
 * with ellipsizing at the end. resetAnimations restores those two animations if they were swapped
 * out.
 */
package com.zennetra.liibrary.wiget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextViewLine extends TextSwitcher implements ViewSwitcher.ViewFactory
{
    private LineScrollAnimation inAnimation;
    private LineScrollAnimation outAnimation;
    private Context context;

    public AutoVerticalScrollTextViewLine(Context context)
    {
        this(context, null);
    }

    public AutoVerticalScrollTextViewLine(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Set before initAnimations, because setFactory builds the switcher's two children through
        // makeView right away, and makeView reads this context.
        this.context = context;
        initAnimations();
    }

    /**
     * 创建入场及出场动画
     */
    private LineScrollAnimation createAnimation(boolean isIn, boolean isUp)
    {
        LineScrollAnimation animation = new LineScrollAnimation(isIn, isUp);
        // Both directions share the same 1200 ms length, so entry and exit finish together.
        animation.setDuration(1200);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * 初始化入场及出场动画
     */
    private void initAnimations()
    {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 重置动画
     */
    public void resetAnimations()
    {
        final Animation ina = getInAnimation();
        // Reinstalls an animation only when the current one is a different object from the stored
        // one.
        if (ina != inAnimation)
            setInAnimation(inAnimation);
        final Animation outa = getOutAnimation();
        if (outa != outAnimation)
            setOutAnimation(outAnimation);
    }

    @Override
    public View makeView()
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);

        // Unlike the single-line class, text may wrap onto several lines.
        textView.setSingleLine(false);
        // Overrides the CENTER gravity set above, so the final gravity is CENTER_VERTICAL.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#fffd6b8f"));
        return textView;
    }

    class LineScrollAnimation extends Animation
    {
        private Camera camera;
        private float height;
        private float width;
        private final boolean isIn;
        private final boolean isUp;

        public LineScrollAnimation(boolean isIn, boolean isUp)
        {
            this.isIn = isIn;
            this.isUp = isUp;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation)
        {
            final float centerX = width;
            final float centerY = height;
            final Camera camera = this.camera;
            // A false isUp would flip both offsets; initAnimations always passes true.
            final int direction = isUp ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();
            camera.save();
            // Slide the text vertically by the view height
            if (isIn)
            {
                // Worked example with height 80: the entering view sits at -80 at t = 0, -20 at t
                // = 0.75 and 0 at t = 1.
                camera.translate(0, (float) direction * height * (interpolatedTime - 1.0f), 0);
            }
            else
            {
                // The leaving view goes from 0 to 80 over the same span, always one height away
                // from the entering view.
                camera.translate(0, (float) direction * height * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Pre- and post-translating by the same point cancel out around a pure translation, so
            // the result is just the camera offset.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Reads the switcher's current size, not the width and height arguments, so the slide
            // distance is the full switcher height.
            this.height = AutoVerticalScrollTextViewLine.this.getHeight();
            this.width = AutoVerticalScrollTextViewLine.this.getWidth();
        }
    }
}
