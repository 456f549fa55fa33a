package app.chat;

import app.core.Prefs;

/**
 * Rules of the chat screen that depend on what the server said before.
 */
public class ChatPolicy {

    /**
     * True after the server refused a message because the user is not VIP (ChatActivity stores
     * Prefs "intercept" = "1"); a purchase stores "0" again.
     */
    public static boolean isReplyLocked() {
        // The constant comes first, so a missing value counts as not locked instead of throwing.
        return "1".equals(Prefs.get("intercept"));
    }
}
