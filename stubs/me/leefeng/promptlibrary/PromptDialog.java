// Stand-in for PromptDialog (me.leefeng.promptlibrary, leefeng): a prompt box laid over the activity's content -
// a spinner while loading, a tick with text on success (closes itself after a moment); not the real library.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private static final long SUCCESS_SHOW_MS = 1000;

    private final Activity activity;
    private final FrameLayout overlay;
    private final ProgressBar progress;
    private final TextView icon;
    private final TextView text;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * The box is built from stock views (a ProgressBar and a text tick), not the library's own
     * drawn prompt view, so its look differs.
     */
    public PromptDialog(Activity context) {
        activity = context;
        float d = context.getResources().getDisplayMetrics().density;
        overlay = new FrameLayout(context);
        overlay.setClickable(true); // blocks touches to the screen underneath while shown
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * d);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);
        progress = new ProgressBar(context);
        box.addView(progress);
        icon = new TextView(context);
        icon.setText("\u2714");
        icon.setTextSize(28);
        icon.setTextColor(0xFF66BB6A);
        icon.setGravity(Gravity.CENTER);
        box.addView(icon);
        text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows a spinner with text until dismiss() or another show call. */
    public void showLoading(String msg) {
        show(msg, true);
    }

    /** Shows a tick with text, then closes by itself. */
    public void showSuccess(String msg) {
        show(msg, false);
        overlay.postDelayed(dismissRunnable, SUCCESS_SHOW_MS);
    }

    /**
     * The box is taken off at once, with none of the closing animation the library's dismiss
     * plays.
     */
    public void dismiss() {
        overlay.removeCallbacks(dismissRunnable);
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    private void show(String msg, boolean loading) {
        overlay.removeCallbacks(dismissRunnable);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        icon.setVisibility(loading ? View.GONE : View.VISIBLE);
        text.setText(msg);
        text.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        if (overlay.getParent() == null && !activity.isFinishing()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
