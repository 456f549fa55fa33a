/*
 * Re-exports the editor's R.layout ids as constants; the private constructor stops any instance
 * being made.
 */
package app.data;

import com.haboo.gihbbu.R;

/**
 * Layout resource ids used by the user-field editor.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int userfield_fragment = R.layout.userfield_fragment;
    public static final int userfieldlistedit_item = R.layout.userfieldlistedit_item;
    public static final int userfieldmultipletext_item = R.layout.userfieldmultipletext_item;
    public static final int custom_multiple_test_view = R.layout.custom_multiple_test_view;
}
