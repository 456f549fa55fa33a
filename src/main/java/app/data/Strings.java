package app.data;

import com.haboo.gihbbu.R;

/**
 * String resource ids used by the user-field editor's dialogs.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * Plain copies of the generated R string ids, read where needed.
     */
    public static final int tishi = R.string.tishi;
    public static final int queren = R.string.queren;
    public static final int quxiao = R.string.quxiao;
}
