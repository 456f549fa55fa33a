package com.dratelor.publicutils.Event;

/**
 * EventBus event: an EventType code plus an optional payload (usually a MsgTable as JSON).
 */
public class MessageEvent {
    private final int type;
    private final String message;

    /**
     * Events made this way carry a null message, so receivers must check before parsing it.
     */
    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
