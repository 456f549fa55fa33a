/*
 * A SwipeRefreshLayout that shows its refresh spinner by itself the first time it is measured, and
 * lets mostly-horizontal drags pass to its children instead of intercepting them. showRefreshing
 * reaches the parent class's private circle view and its two-argument setRefreshing by reflection;
 * any reflection failure is only printed. The touch code keeps the down position between events
 * and decides once per gesture whether to leave the moves to the children.
 */
package com.zennetra.liibrary.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoSwipeRefreshLayout extends SwipeRefreshLayout
{

    /**
     * Minimum sideways movement, in pixels, before a drag can count as horizontal.
     */
    private int touchSlop;
    private boolean hasMeasured = false;

    private float lastX = 0;
    private float lastY = 0;
    /**
     * Set once a gesture has been judged horizontal; every later move in that gesture then returns
     * false at once without measuring again.
     */
    private boolean isIntercepted;

    public AutoSwipeRefreshLayout(Context context)
    {
        this(context, null);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void showRefreshing()
    {
        //通过反射显示出圆形加载进度条
        try
        {
            Field field;
            field = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            field.setAccessible(true);
            View mCircleView = (View) field.get(this);
            mCircleView.setVisibility(VISIBLE);
            Method method;
            // The private method is found by its exact two-boolean signature and called with true,
            // true.
            method = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", new Class[]{boolean.class, boolean.class});
            method.setAccessible(true);
            method.invoke(this, new Object[]{true, true});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                isIntercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isIntercepted)
                {
                    return false;
                }
                float xDistance = Math.abs(ev.getX() - lastX);
                float yDistance = Math.abs(ev.getY() - lastY);
                // With touchSlop 8, a move of dx 20, dy 5 sets the flag and returns false, which
                // leaves the drag to a child. A move of dx 20, dy 30 falls through to super, so a
                // vertical pull can still start a refresh.
                if (xDistance > touchSlop && xDistance > yDistance)
                {
                    isIntercepted = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 将isIntercepted初始化，否则会影响后续自身的事件
                isIntercepted = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // showRefreshing runs on the first measure only; later measure passes skip it.
        if (!hasMeasured)
        {
            hasMeasured = true;
            showRefreshing();
        }
    }
}
