package event;

/**
 * Asks the message-box list to reload from its first page.
 */
public class MsgRefreshEvent {
}
