package app.resid;

import com.haboo.gihbbu.R;

/**
 * Screen transition animations of the moments screens.
 */
public final class AnimRes {
    private AnimRes() {
    }

    /**
     * Both values are read from the generated R class, so they follow the resource names rather
     * than fixed numbers.
     */
    public static final int translate_into = R.anim.translate_into;
    public static final int translate_out = R.anim.translate_out;
}
