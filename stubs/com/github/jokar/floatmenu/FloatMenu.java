// Stand-in for FloatMenu (com.github.jokar.floatmenu, JokAr): a popup list of a menu resource's visible items,
// shown at a point; a click reports the item and closes the popup; not the real library.
package com.github.jokar.floatmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FloatMenu extends PopupWindow {

    private static final int ITEM_HEIGHT_DP = 48;
    private static final int MENU_WIDTH_DP = 150;
    private static final int X_OFFSET_DP = 10;

    private final Context context;
    private final Menu menu;
    private final LinearLayout list;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public FloatMenu(Context context) {
        super(context);
        this.context = context;
        // a Menu the platform builds for us; only its items are used
        menu = new PopupMenu(context, new View(context)).getMenu();
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        setContentView(list);
        setWidth(dp(MENU_WIDTH_DP));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setElevation(15f);
    }

    /** Adds the items of a menu resource. */
    public void inflate(int menuRes) {
        new MenuInflater(context).inflate(menuRes, menu);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** Shows the visible items at window point (x, y), opening left of x in the right half of the screen. */
    public void show(View anchorView, int x, int y) {
        if (anchorView == null) {
            throw new IllegalStateException("FloatMenu cannot be used without an anchor");
        }
        if (isShowing() || !menu.hasVisibleItems()) {
            return;
        }
        list.removeAllViews();
        int count = 0;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            tv.setTextColor(0xFF333333);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(dp(16), 0, dp(16), 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(item);
                    }
                    dismiss();
                }
            });
            list.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(ITEM_HEIGHT_DP)));
            count++;
        }
        int menuHeight = dp(ITEM_HEIGHT_DP) * count;
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        int left = x <= screenW / 2 ? x + dp(X_OFFSET_DP) : x - getWidth() - dp(X_OFFSET_DP);
        int top = y + menuHeight < screenH ? y : y - menuHeight;
        showAtLocation(anchorView, Gravity.TOP | Gravity.START, left, top);
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
