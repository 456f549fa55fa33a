/*
 * A vertical panel, hidden until showPanel, holding one seven-column grid of 40dp emoji tiles per
 * data source, built by init. Tapping a tile inserts the emoji's name text at the cursor of
 * whichever EditText has focus in the activity given to init; other focused views are left alone.
 */
package com.selmero.FriendsCircle.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selmero.FriendsCircle.beans.emoji.EmojiBean;
import com.selmero.FriendsCircle.beans.emoji.EmojiDataSource;
import com.selmero.FriendsCircle.utils.KeyboardUtils;

import java.util.List;

/**
 * A panel of emoji pictures, hidden until showPanel. A tapped emoji's name is typed into the
 * text field that has the focus.
 */
public class EmojiPanelView extends LinearLayout {
    /**
     * Set by init and used by every tile click to find the focused view.
     */
    private Activity activity;

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /** Builds one grid of emoji per data source. */
    public void init(List<EmojiDataSource> dataSources, Activity activity) {
        this.activity = activity;
        // Clearing first lets init be called again without doubling the grids.
        removeAllViews();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (EmojiDataSource source : dataSources) {
            GridLayout grid = new GridLayout(getContext());
            // Seven per row: a set of 6 emoji fills one row with one cell to spare.
            grid.setColumnCount(7);
            for (final EmojiBean emoji : source.getEmojiList()) {
                ImageView item = new ImageView(getContext());
                item.setImageResource(emoji.getEmojiResource());
                item.setContentDescription(emoji.getEmojiName());
                item.setLayoutParams(new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View focus = EmojiPanelView.this.activity.getCurrentFocus();
                        if (focus instanceof EditText) {
                            EditText edit = (EditText) focus;
                            // getSelectionStart is -1 when the field has no cursor, so max puts
                            // the name at the start instead.
                            edit.getText().insert(Math.max(edit.getSelectionStart(), 0), emoji.getEmojiName());
                        }
                    }
                });
                grid.addView(item);
            }
            addView(grid);
        }
    }

    /** Hides the keyboard of activity and shows the panel. */
    public void showPanel(Activity activity) {
        // Uses the activity passed here, which may differ from the one init stored.
        KeyboardUtils.hideKeyboard(activity);
        setVisibility(VISIBLE);
    }
}
