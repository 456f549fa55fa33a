// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): a TextView on a rounded solid background; not the real library.
package cn.jiguang.imui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(0x00000000);
        setBackground(background);
    }

    /** Corner radius in pixels. */
    public void setBgCornerRadius(int radius) {
        background.setCornerRadius(radius);
        invalidate();
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
