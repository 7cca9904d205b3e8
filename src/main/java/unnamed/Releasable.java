/*
 * Single-method hook; OrientationLockingFragment calls release on it in onDestroyView.
 */
package unnamed;

public interface Releasable
{
    void release();
}
