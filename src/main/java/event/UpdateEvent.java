package event;

/**
 * An update notice for the home screen; MainActivity subscribes to it and does nothing with it.
 */
public class UpdateEvent {
}
