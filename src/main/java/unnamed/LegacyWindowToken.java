package unnamed;

import android.os.IBinder;

/**
 * Names a window by its window token, for releases without WindowId.
 */
final class LegacyWindowToken implements WindowOverlay {
    private final IBinder token;

    LegacyWindowToken(IBinder token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof LegacyWindowToken && ((LegacyWindowToken) o).token.equals(token);
    }

    @Override
    public final int hashCode() {
        return token.hashCode();
    }
}
