/*
 * Builds a page for a URI and incognito flag; release ends the factory's use.
 */
package unnamed;

import android.net.Uri;

public interface PageFactory {

    Page createPage(Uri uri, boolean isIncognito);

    void release();
}
