/*
 * Holds string resource ids as constants read from the generated R class; callers pass them to
 * getString or Toast to get the text.
 */
package app.resid;

import com.haboo.gihbbu.R;

/**
 * Texts of the moments screens.
 */
public final class StringRes {
    /**
     * Never instantiated; only the static ids are used.
     */
    private StringRes() {
    }

    public static final int neirongbunengweikong = R.string.neirongbunengweikong;
    public static final int yitijiao = R.string.yitijiao;
    public static final int zuiduokeyitianjia6zhangtupian = R.string.zuiduokeyitianjia6zhangtupian;
    public static final int pinglunbunengweikong = R.string.pinglunbunengweikong;
    public static final int querenshanchu = R.string.querenshanchu;
    public static final int yishanchu = R.string.yishanchu;
}
