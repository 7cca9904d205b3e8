/*
 * Describes an image whose fields cannot change, and it can be built only through PARSER because
 * the constructor is private. The parser requires a non-zero width and height and reads the other
 * string fields with empty-string defaults.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;

public final class Thumbnail implements Serializable {
    public final String id;
    public final String url;
    public final int width;
    public final int height;
    public final String previewUrl;
    public final String format;

    private Thumbnail(String id, int width, int height, String url, String format, String previewUrl) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.format = format;
        this.id = id;
        this.previewUrl = previewUrl;
    }

    public static final Parsable<Thumbnail> TYPE = ThumbnailTypeHolder.INSTANCE;

    public static final JsonParser<Thumbnail> PARSER = json -> {
        int width = json.optInt("width");
        int height = json.optInt("height");
        // optInt returns 0 for a missing or non-numeric key, so this rejects absent dimensions as
        // well as explicit zeros, while negative values pass.
        if (width == 0 || height == 0) {
            throw new JSONException("width & height can not be null on Thumbnail.");
        }
        String url = json.optString("url");
        String previewUrl = json.optString("preview_url");
        String format = json.optString("format");
        String id = json.optString("id");
        return new Thumbnail(id, width, height, url, format, previewUrl);
    };

}
