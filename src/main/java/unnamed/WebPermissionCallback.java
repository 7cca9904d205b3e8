package unnamed;

/**
 * The answer to a page's request for a permission (its location, the camera or microphone, ...):
 * granted, denied, or switched off in the settings.
 */
public interface WebPermissionCallback {
    void onGranted();

    void onDenied();

    void onDisabled();
}
