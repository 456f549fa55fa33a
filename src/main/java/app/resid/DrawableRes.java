package app.resid;

import com.haboo.gihbbu.R;

/**
 * Drawables of the moments screens that no numeric holder lists.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    /**
     * This points at R.mipmap, not R.drawable, despite the class name.
     */
    public static final int error_picture = R.mipmap.error_picture;
}
