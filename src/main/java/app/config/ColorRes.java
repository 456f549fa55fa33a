/*
 * Holds one int constant, assigned in a static initializer block.
 */
package app.config;

public final class ColorRes {


    private ColorRes() {

    }



    public static final int google_colors;

    static {
        google_colors = 2130903042;
    }
}
