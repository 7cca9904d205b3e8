/*
 * Rewrites image URLs from the transcoding host checked below so they request a size, quality,
 * category and format suited to the device. Any other URL is returned unchanged.
 */
package unnamed;

import android.net.Uri;

public final class ImageUrlBuilder {
    public static String buildImageUrl(Uri uri, int width, int height) {
        String assetId = null;
        String host = "img.transcoder.example";
        if (host.equals(uri.getHost())) {
            String path = uri.getEncodedPath();
            if (path != null && path.startsWith("/assets/v2/")) {
                // The asset id is the text after the last '/' (char code 47). For example,
                // "/assets/v2/abc" gives "abc".
                assetId = path.substring(path.lastIndexOf(47) + 1);
            }
        }

        if (assetId != null) {
            // The requested size is scaled to 85% and the first ImageSize covering both sides is
            // used. For 400×200 the limits are 340×170, and D12 (340×170) is the first fit. If no
            // size fits, D24 stays.
            int maxWidth = (int)(width * 0.85);
            int maxHeight = (int)(height * 0.85);
            ImageSize size = ImageSize.D24;
            ImageSize[] sizes = ImageSize.values();
            int count = sizes.length;

            for(int index = 0; index < count; ++index) {
                ImageSize s = sizes[index];
                if (s.width >= maxWidth && s.height >= maxHeight) {
                    size = s;
                    break;
                }
            }

            ImageQuality quality;
            // Any image mode other than LOW or HIGH maps to medium quality.
            // The setting "image_mode_turbo" stores a TurboImageQuality ordinal.
            int imageMode = AppInitializer.getSettingsManager().getInt("image_mode_turbo");
            if (imageMode == TurboImageQuality.LOW.ordinal()) {
                quality = ImageQuality.LOW;
            } else if (imageMode == TurboImageQuality.HIGH.ordinal()) {
                quality = ImageQuality.HIGH;
            } else {
                quality = ImageQuality.MEDIUM;
            }

            String magentaCategory = null;
            String query = uri.getEncodedQuery();
            if (query != null) {
                // Only the first parameter containing "category" is used. substring(9) drops the
                // "category=" prefix, so "category=sports" gives "sports".
                String[] params = query.split("&");
                int paramCount = params.length;

                for(int paramIndex = 0; paramIndex < paramCount; ++paramIndex) {
                    String q = params[paramIndex];
                    if (q.contains("category")) {
                        magentaCategory = q.substring(9);
                        break;
                    }
                }
            }

            String format = null;
            // webp is requested only when DeviceInfo.webpLossy is set; otherwise no format
            // parameter is added.
            if (DeviceInfo.webpLossy) {
                format = "webp";
            }

            StringBuilder builder = new StringBuilder();
            if (size != null) {
                builder.append("width=" + size.width + "&height=" + size.height).append("&");
            }

            if (quality != null) {
                builder.append("quality=" + quality.code).append("&");
            }

            if (magentaCategory != null) {
                builder.append("category=").append(magentaCategory).append("&");
            }

            if (format != null) {
                builder.append("format=").append(format).append("&");
            }

            int len = builder.length();
            // Removes the trailing '&' left by the last appended parameter.
            if (len > 0) {
                --len;
                builder.deleteCharAt(len);
            }

            query = builder.toString();
            StringBuilder url = new StringBuilder();
            // Other query parameters of the input are not carried over. The result holds only the
            // rebuilt ones, e.g. "?width=340&height=170&quality=mq&format=webp".
            url.append("http://img.transcoder.example/assets/v2/").append(assetId).append("?").append(query);
            return url.toString();
        } else {
            return uri.toString();
        }
    }
}
