package app.picker2;

import android.content.Context;

public interface SpanCountProvider {
    int getSpanCount(Context context, int type);
}
