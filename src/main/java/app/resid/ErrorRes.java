package app.resid;

import com.haboo.gihbbu.R;

/**
 * Error texts shown when a request fails.
 */
public final class ErrorRes {
    private ErrorRes() {
    }

    /**
     * A string resource id. Resolve it with getString before showing it.
     */
    public static final int networkerr = R.string.networkerr;
}
