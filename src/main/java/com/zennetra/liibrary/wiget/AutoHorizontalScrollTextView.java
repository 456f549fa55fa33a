/*
 * A TextView whose text keeps scrolling sideways as a marquee. Each constructor chains to the
 * three-argument one, which turns on marquee ellipsizing and makes the view focusable. isFocused
 * always answers true, so the marquee keeps running even when focus is elsewhere.
 */
package com.zennetra.liibrary.wiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoHorizontalScrollTextView extends TextView
{
    public AutoHorizontalScrollTextView(Context context)
    {
        this(context, null);
    }

    public AutoHorizontalScrollTextView(Context context, AttributeSet set)
    {
        this(context, set, 0);
    }

    public AutoHorizontalScrollTextView(Context context, AttributeSet set, int defStyleAttr)
    {
        super(context, set, defStyleAttr);
        enableMarquee();
    }

    private void enableMarquee()
    {
        setClickable(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean isFocused()
    {
        return true;
    }
}
