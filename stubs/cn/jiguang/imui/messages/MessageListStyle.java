// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): sizes and colours the rows apply; not the real library.
package cn.jiguang.imui.messages;

import android.content.Context;

public class MessageListStyle {

    private final float dateTextSize;
    private final int dateTextColor;
    private final int datePaddingLeft;
    private final int datePaddingTop;
    private final int datePaddingRight;
    private final int datePaddingBottom;
    private final int dateBgCornerRadius;
    private final int dateBgColor;
    private final int avatarWidth;
    private final int avatarHeight;
    private final int avatarRadius;

    /** Default look: a small white date on a grey pill, 40dp avatars with 6dp corners. */
    public MessageListStyle(Context context) {
        // Every value below is fixed: the library's MessageListStyle takes these sizes and colours
        // from attributes set on the MessageList in XML, and this stub never reads them.
        float d = context.getResources().getDisplayMetrics().density;
        dateTextSize = 12f; // sp, as TextView.setTextSize(float) takes it
        dateTextColor = 0xFFFFFFFF;
        datePaddingLeft = (int) (8 * d);
        datePaddingTop = (int) (2 * d);
        datePaddingRight = (int) (8 * d);
        datePaddingBottom = (int) (2 * d);
        dateBgCornerRadius = (int) (8 * d);
        dateBgColor = 0xFFB0B0B0;
        avatarWidth = (int) (40 * d);
        avatarHeight = (int) (40 * d);
        avatarRadius = (int) (6 * d);
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public int getDatePaddingLeft() {
        return datePaddingLeft;
    }

    public int getDatePaddingTop() {
        return datePaddingTop;
    }

    public int getDatePaddingRight() {
        return datePaddingRight;
    }

    public int getDatePaddingBottom() {
        return datePaddingBottom;
    }

    public int getDateBgCornerRadius() {
        return dateBgCornerRadius;
    }

    public int getDateBgColor() {
        return dateBgColor;
    }

    public int getAvatarWidth() {
        return avatarWidth;
    }

    public int getAvatarHeight() {
        return avatarHeight;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }
}
