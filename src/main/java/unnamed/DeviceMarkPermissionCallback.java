package unnamed;

/** Asks for the storage mark again once storage access is granted. */
final class DeviceMarkPermissionCallback extends PermissionCallbackAdapter {
    final DeviceMark owner;

    DeviceMarkPermissionCallback(DeviceMark owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A refusal leaves the mark at "no access" with no further request.
        if(granted) {
            owner.requestMark();
        }
    }
}
