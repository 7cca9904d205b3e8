package unnamed;

final class PermissionCallback extends PermissionCallbackAdapter {
    final DeviceMark owner;

    PermissionCallback(DeviceMark owner) {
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
