package app.picker;

import android.content.Context;

/**
 * Supplies a grid span count for a given context and type.
 */
public interface SpanCountProvider {
    int getSpanCount(Context context, int type);
}
