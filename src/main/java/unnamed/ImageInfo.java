/*
 * Holds an image URL together with its pixel width and height, parsed from JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageInfo {
    public final String url;
    public final int width;
    public final int height;

    private ImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null instead of throwing when url, width or height is missing or cannot be read as
     * the required type.
     */
    public static ImageInfo fromJson(JSONObject jsonObject) {
        try {
            return new ImageInfo(jsonObject.getString("url"), jsonObject.getInt("width"), jsonObject.getInt("height"));
        } catch (JSONException ignored) {}
        return null;
    }
}
