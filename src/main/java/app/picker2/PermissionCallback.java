package app.picker2;

/**
 * Told how a PermissionRequester's request ended.
 */
public interface PermissionCallback {
}
