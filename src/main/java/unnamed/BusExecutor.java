package unnamed;

import android.os.Looper;

/**
 * Says on which threads a bus may be used: {@link #enforce} throws when called on a thread that
 * the bus does not allow.
 */
public interface BusExecutor {
    void enforce(Bus bus);

    /** Any thread may use the bus. */
    BusExecutor ANY = new BusExecutor() {
        @Override
        public void enforce(Bus bus) {
        }
    };

    /** Only the main thread may use the bus. */
    BusExecutor MAIN_THREAD = new BusExecutor() {
        @Override
        public void enforce(Bus bus) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };
}
