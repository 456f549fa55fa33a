package event;

/**
 * Tells the home screen that an app update is available.
 */
public class UpdateEvent {
}
