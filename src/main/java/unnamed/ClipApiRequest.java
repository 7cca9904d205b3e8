/*
 * Describes one API request against a base URI and adds the headers it needs. These are
 * authorization, network access type, locale, device and user ids, a JSON content type and the app
 * version. Its string form combines the URI with the identity fields and also serves as its hash
 * code.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class ClipApiRequest extends JsonApiRequest {
    private final Uri baseUri;
    private final String authorization;
    private final Language locale;
    private final String deviceId;
    private final String userId;

    ClipApiRequest(String authorization, String userId, Language locale, String deviceId, Uri baseUri, String str4, String str5) {
        super(baseUri.toString(), str4, str5);
        this.baseUri = baseUri;
        this.authorization = authorization;
        this.locale = locale;
        this.deviceId = deviceId;
        this.userId = userId;
    }

    @Override
    public final void applyHeaders(HeaderEditor headerEditor) {
        // Parent headers are applied first; the ones below are set after them.
        super.applyHeaders(headerEditor);
        String networkType = NetworkTypeHelper.getNetworkType();
        if (this.authorization != null) {
            headerEditor.setHeader("authorization", this.authorization);
        }
        headerEditor.setHeader("Access-Type", networkType);
        // Country is sent upper-case and language lower-case; for example, country "us" and
        // language "EN" are sent as US and en.
        if (this.locale != null) {
            headerEditor.setHeader("Country", this.locale.country.toUpperCase());
            headerEditor.setHeader("Language", this.locale.language.toLowerCase());
        }
        // Empty or null ids are left out rather than sent as blank headers.
        if (!TextUtils.isEmpty(this.deviceId)) {
            headerEditor.setHeader("Device-Id", this.deviceId);
        }
        headerEditor.setHeader("Content-Type", "application/json");
        if (!TextUtils.isEmpty(this.userId)) {
            headerEditor.setHeader("User-Id", this.userId);
        }
        // The version is looked up for this app's own package on each call.
        headerEditor.setHeader("Version", DeviceInfo.getVersionName(AppContext.getContext().getPackageName()));
    }

    @Override
    public final boolean allowsCompression(CompressionMode2 compressionMode2) {
        // Only the no-compression mode is accepted.
        return compressionMode2.equals(CompressionMode2.NO_COMPRESSION);
    }

    @Override
    public int hashCode() {
        // The hash follows toString, so requests with equal URI, ids, authorization and locale
        // text hash the same.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // The format is uri:userId|deviceId|authorization|locale. Null fields appear as the text
        // null; for example, a missing user id gives "uri:null|...".
        StringBuilder stringBuilder = new StringBuilder(this.baseUri.toString());
        stringBuilder.append(":");
        stringBuilder.append(this.userId + "|");
        stringBuilder.append(this.deviceId + "|");
        stringBuilder.append(this.authorization + "|");
        if (this.locale != null) {
            stringBuilder.append(this.locale.toString());
        }
        return stringBuilder.toString();
    }
}
