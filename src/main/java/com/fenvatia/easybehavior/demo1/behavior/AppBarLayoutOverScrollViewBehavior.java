package com.fenvatia.easybehavior.demo1.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.haboo.gihbbu.R;

/**
 * The profile header's app bar behaviour: besides collapsing, a pull down while the bar is fully
 * open and the list is at its top zooms the header image (uc_zoomiv) and reports how far
 * (0..1) to the OverScrollListener; letting go springs the image back and reports 0, finished.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    /** Pull distance in pixels that gives the full zoom. */
    private static final float MAX_PULL = 500f;
    /** Extra scale of the header image at the full pull. */
    private static final float MAX_EXTRA_SCALE = 0.3f;

    private View zoomView;
    private float pulled;
    private OverScrollListener overScrollListener;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // Looked up once, after the first layout. Until then zoomView is null and scrolls pass
        // straight to the superclass.
        if (zoomView == null) {
            zoomView = abl.findViewById(R.id.uc_zoomiv);
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // At top means the bar is fully open (offset 0) and the list cannot scroll further up.
        boolean atTop = getTopAndBottomOffset() == 0 && !target.canScrollVertically(-1);
        // dy < 0 is a pull down. pulled > 0 lets an upward move shrink the zoom first, before the
        // bar collapses. Flings never zoom.
        if (zoomView != null && type == ViewCompat.TYPE_TOUCH && atTop && (dy < 0 || pulled > 0)) {
            // Kept in 0..MAX_PULL. pulled 100 with dy -50 gives 150: percentage 0.3, scale 1.09.
            pulled = Math.max(0f, Math.min(MAX_PULL, pulled - dy));
            float percentage = pulled / MAX_PULL;
            float scale = 1f + MAX_EXTRA_SCALE * percentage;
            zoomView.setScaleX(scale);
            zoomView.setScaleY(scale);
            // All of dy is consumed, so neither the bar nor the list moves while zooming.
            consumed[1] = dy;
            if (overScrollListener != null) {
                overScrollListener.onOverScroll(percentage, false);
            }
            // Skips the superclass, which would otherwise collapse the bar with the same dy.
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        // Only a zoomed image springs back and reports the finish.
        if (pulled > 0 && zoomView != null) {
            pulled = 0;
            zoomView.animate().scaleX(1f).scaleY(1f).start();
            if (overScrollListener != null) {
                overScrollListener.onOverScroll(0, true);
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    public interface OverScrollListener {
        /** percentage: 0..1 of the full pull; isFinish: the finger was lifted. */
        void onOverScroll(float percentage, boolean isFinish);
    }
}
