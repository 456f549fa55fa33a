/*
 * Lays out tag views in wrapped rows. onMeasure and onLayout make the same line-wrapping walk over
 * the children, the first to size the group and the second to place the tags, so both must follow
 * the same wrap rule. setTags rebuilds the children from a list of strings.
 */
package com.dratelor.publicutils.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows texts as tags that flow left to right and wrap onto new lines.
 */
public class XCFlowLayoutShow extends ViewGroup {
    /**
     * Space in pixels, 6 dp, between neighbouring tags on a line and between lines.
     */
    private final int gap;

    public XCFlowLayoutShow(Context context) {
        this(context, null);
    }

    public XCFlowLayoutShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
    }

    /**
     * Replaces the tags with the given texts and shows the layout; bordered draws each tag in a
     * rounded outline.
     */
    public void setTags(List<String> tags, boolean bordered) {
        removeAllViews();
        // tags must not be null; an empty list leaves no children, so the measured size is just
        // the padding.
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#E91E63"));
            tv.setPadding(dp(8), dp(3), dp(8), dp(3));
            if (bordered) {
                GradientDrawable border = new GradientDrawable();
                border.setCornerRadius(dp(12));
                border.setStroke(dp(1), Color.parseColor("#E91E63"));
                tv.setBackground(border);
            }
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for tags once the padding is taken off.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit nothing wraps, and all tags go on one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A tag that would pass the right edge starts a new line unless it is first on its
            // line, so a tag wider than the line sits alone. Example: maxWidth 200, gap 12, tags
            // 90 wide: the first ends at x 102, the second fits (102 + 90 = 192), and the third
            // wraps (204 + 90 = 294).
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += w + gap;
            // The trailing gap after the last tag is not counted in the width.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, h);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // y is the top of the last line, and adding that line's height gives the content height.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width the parent finally granted, which may differ from the width onMeasure
        // computed.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            // Tags align to the top of their line, so a shorter tag is not centred against a
            // taller one.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
