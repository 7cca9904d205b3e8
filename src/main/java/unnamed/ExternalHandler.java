/*
 * Hook that UrlRouter consults first; returning true claims the intent or URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public interface ExternalHandler {
    boolean interceptIntent(Intent intent, boolean matchesExact);

    boolean interceptUri(Uri uri, String mimeType);
}
