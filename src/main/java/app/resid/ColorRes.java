package app.resid;

import com.haboo.gihbbu.R;

/**
 * Colours of the moments screens.
 */
public final class ColorRes {
    private ColorRes() {
    }

    /**
     * Read from R.color, so renaming the colour resource breaks compilation here.
     */
    public static final int colorAccent = R.color.colorAccent;
}
