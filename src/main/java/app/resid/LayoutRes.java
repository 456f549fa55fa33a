/*
 * Holds layout resource ids as constants read from the generated R class, so screens can refer to
 * them through this one holder.
 */
package app.resid;

import com.haboo.gihbbu.R;

/**
 * Layouts of the moments screens.
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int activity_add_dynamic = R.layout.activity_add_dynamic;
    public static final int activity_mydynamic = R.layout.activity_mydynamic;
    public static final int activity_emoji_panel = R.layout.activity_emoji_panel;
}
