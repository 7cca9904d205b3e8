package unnamed;

import android.text.TextUtils;

/**
 * Accepts downloads with no file name yet.
 */
public final class EmptyFieldFilter implements DownloadFilter {
   @Override
   public final boolean accept(Download download) {
      return TextUtils.isEmpty(download.fileName);
   }
}
