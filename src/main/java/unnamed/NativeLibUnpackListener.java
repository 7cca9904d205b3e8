package unnamed;

import android.content.Context;

/**
 * Told when the main native library has been unpacked from the assets: on success the unpacked
 * version is stored (so the next start does not unpack again) and phase 4 is recorded, which lets
 * the native library load; on failure the load is marked failed (phase 4096).
 */
final class NativeLibUnpackListener implements OnDecompressListener {
    private final NativeLibLoader loader;
    private final Context context;

    NativeLibUnpackListener(NativeLibLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void onDecompressed(boolean status) {
        if (status && loader.getMiniLibFile().exists()) {
            AppContext.getPreferences(PrefName.LIBRARY_MANAGER).edit()
                    .putInt("mainlib.unpacked.version", DeviceInfo.getOwnVersionCode(context)).apply();
            TaskScheduler.recordPhase(4);
        } else {
            TaskScheduler.recordPhase(4096);
        }
    }
}
