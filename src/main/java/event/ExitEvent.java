package event;

/**
 * Asks the home screen to close.
 */
public class ExitEvent {
}
