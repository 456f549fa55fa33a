// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): wraps the message list; pulling down at the top of the
// list shows a "loading" header and calls the PtrHandler until refreshComplete(); not the real library.
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private final TextView header;
    private final int touchSlop;
    private final int triggerDistance;
    private PtrHandler handler;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setText("\u2026");
        header.setTextColor(0xFF888888);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance / 2, Gravity.TOP));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        handler = ptrHandler;
    }

    /** Ends the refresh the handler was told to begin and hides the header. */
    public void refreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop() {
        View c = content();
        return c == null || !c.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ev.getY() - downY > touchSlop && contentAtTop()) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the header's visibility follows the pull here, and the content stays in
                // place. The library's layout instead moves the header and the content down with
                // the finger.
                header.setVisibility(ev.getY() - downY > triggerDistance ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (ev.getY() - downY > triggerDistance) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    if (handler != null) {
                        handler.onRefreshBegin(this);
                    }
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                header.setVisibility(refreshing ? VISIBLE : GONE);
                return true;
            default:
                return true;
        }
    }
}
