/*
 * Computes one MD5 hex digest of a fixed string and discards the result.
 */
package unnamed;

public final class WarmupTask implements Runnable {
    @Override
    public final void run() {
        StringUtils.hexDigest("warmup", "MD5", false);
    }
}
