package unnamed;

interface DeviceIdCallback {
    /**
     * @param id {@code null} to indicate error has occurred.
     */
    void onDeviceId(String id);
}
