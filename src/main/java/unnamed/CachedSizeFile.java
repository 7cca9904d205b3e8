/*
 * A File with a length field that stays -1 until a size is stored.
 */
package unnamed;

import java.io.File;

final class CachedSizeFile extends File {

  public long cachedLength = -1;

  public CachedSizeFile(File dir, String name) {
    super(dir, name);
  }
}
