package event;

/**
 * Posted on the EventBus once a log-in has succeeded and the session is saved.
 */
public class LoginSuccessEvent {
}
