/*
 * Owns a native handle where 0 means empty. release frees the handle through
 * PageView.releaseHandle, replace frees the old one before storing a new one, and take hands it
 * out without freeing it.
 */
package unnamed;

    /**
     * Holds a native handle that is released through PageView when released or replaced.
     */
    public final class ReleasableId {
        public long value;

        public ReleasableId() {
            this(0L);
        }

        public ReleasableId(long v) {
            this.value = v;
        }

        public final void release() {
            if (value != 0) {
                // take zeroes the field before the native release, so the field is already empty
                // when releaseHandle runs.
                long old = take();
                PageView.releaseHandle(old);
            }
        }

        public final void replace(long newValue) {
            // Replacing with the current value is skipped, so the handle being kept is not
            // released.
            if (value != newValue) {
                release();
                this.value = newValue;
            }
        }

        /**
         * Passes ownership to the caller: the field is zeroed and nothing is released.
         */
        public final long take() {
            long id = value;
            value = 0L;
            return id;
        }
    }
