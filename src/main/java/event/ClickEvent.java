package event;

/**
 * A click to act on elsewhere, named by its action (e.g. "start_userspace").
 */
public class ClickEvent {
    /**
     * Matched by exact string, so sender and receiver must spell the action alike.
     */
    private final String action;

    public ClickEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
