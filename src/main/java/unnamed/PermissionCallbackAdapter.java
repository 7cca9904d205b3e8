package unnamed;

/** Default implementation for permission callback. */
public abstract class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public final void onDismiss() {

    }

    @Override
    public final void onResult(boolean granted) {
        onPermissionResult(granted);
    }

    public abstract void onPermissionResult(boolean granted);
}
