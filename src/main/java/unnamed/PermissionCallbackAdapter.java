package unnamed;

/** Default implementation for permission callback. */
public abstract class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public final void onDismiss() {

    }

    /** Hands the outcome on to onPermissionResult, which subclasses may write instead. */
    @Override
    public void onResult(boolean granted) {
        onPermissionResult(granted);
    }

    public void onPermissionResult(boolean granted) {
    }
}
