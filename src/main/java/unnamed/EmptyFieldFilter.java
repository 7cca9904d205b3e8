package unnamed;

import android.text.TextUtils;

/**
 * Accepts downloads that have a file name (one with none yet is not listed).
 */
public final class EmptyFieldFilter implements DownloadFilter {
   @Override
   public final boolean accept(Download download) {
      return !TextUtils.isEmpty(download.fileName);
   }
}
