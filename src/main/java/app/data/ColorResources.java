package app.data;

import com.haboo.gihbbu.R;

/**
 * Colour resource ids read by code.
 */
public class ColorResources {
    /**
     * Mirrors the generated R id, so both name the same resource.
     */
    public static final int base_222230 = R.color.base_222230;
}
