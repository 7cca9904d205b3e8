package unnamed;

/** Default implementation for permission callback. */
public abstract class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public final void onDismiss() {

    }
}
