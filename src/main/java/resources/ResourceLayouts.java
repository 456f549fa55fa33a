package resources;

import com.haboo.gihbbu.R;

/**
 * Layout resource ids used by the gift picker dialog and the test screen.
 */
public final class ResourceLayouts {
    private ResourceLayouts() {
    }

    /**
     * Copies of R.layout ids; they hold for one build only, so never store them.
     */
    public static final int dialog_sendgift = R.layout.dialog_sendgift;
    public static final int dialog_sendgift_item = R.layout.dialog_sendgift_item;
    public static final int activity_test = R.layout.activity_test;
}
