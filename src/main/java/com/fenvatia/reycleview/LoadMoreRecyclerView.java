package com.fenvatia.reycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain RecyclerView; the message-box screen keeps one in its layout under the id "list".
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Both constructors only pass through. The two-argument one is the one layout inflation calls.
     */
    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
