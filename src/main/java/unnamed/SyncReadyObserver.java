/*
 * Local base type for the native sync ready observers that AccountState registers and removes.
 */
package unnamed;

import com.opera.android.sync.NativeSyncManager.ReadyObserver;

public abstract class SyncReadyObserver extends ReadyObserver {
}
