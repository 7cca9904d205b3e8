/*
 * Carries the URL that could not be turned into a URI and adds it to crash report fields under
 * Bad_Url.
 */
package unnamed;

import java.util.Map;

final class BadUrlException extends ExtraDataException {
    private final String url;

    BadUrlException(String s) {
        super("Unable to convert URL to URI");
        this.url = s;
    }

    @Override
    public final void addReportFields(Map<String, String> fields) {
        fields.put("Bad_Url", this.url);
    }
}
