// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): a custom button of the input menu row; not the real library.
package cn.jiguang.imui.chatinput.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MenuItem extends LinearLayout {

    public MenuItem(Context context) {
        super(context);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
