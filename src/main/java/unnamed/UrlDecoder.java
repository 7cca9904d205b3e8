package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Decodes the URL-encoded texts of card data (for example the search card's "query%keyword%"
 * pair, whose own '%' separators come encoded). Escapes that are not valid are left as they are.
 */
final class UrlDecoder {
    String decode(String data, Context context) {
        return Uri.decode(data);
    }
}
