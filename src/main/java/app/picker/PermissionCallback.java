package app.picker;

/**
 * Told how a PermissionRequester's request ended.
 */
public interface PermissionCallback {
}
