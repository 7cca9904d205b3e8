/*
 * Pairs a storage volume's UUID with its root directory so document ids can be matched to paths.
 */
package unnamed;

import java.io.File;

final class StorageVolume {
    public final String uuid;
    public final File path;

    public StorageVolume(String uuid, File path) {
        this.uuid = uuid;
        this.path = path;
    }
}
