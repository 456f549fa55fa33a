/*
 * Constants for the R.layout ids of dialog and list-item layouts, so dialog code can name them
 * without using the app's R class directly.
 */
package app.res;

import com.haboo.gihbbu.R;

/**
 * Layout ids of the library dialogs (com.zennetra.liibrary.dialog).
 */
public final class LayoutIds {

    /**
     * No instances: the class only carries constants.
     */
    private LayoutIds() {
    }

    public static final int dialog_double_btn = R.layout.dialog_double_btn;
    public static final int dialog_checkbox_gift_btn = R.layout.dialog_checkbox_gift_btn;
    public static final int item_check_image = R.layout.item_check_image;
    public static final int dialog_grid_double_btn = R.layout.dialog_grid_double_btn;
    public static final int item_image = R.layout.item_image;
    public static final int dialog_list = R.layout.dialog_list;
    public static final int item_text = R.layout.item_text;
}
