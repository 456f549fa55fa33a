package event;

/**
 * Posted on the EventBus when the user comes back from the app's system settings, so the tabs
 * that show the user's location read it again.
 */
public class LocationEvent {
}
