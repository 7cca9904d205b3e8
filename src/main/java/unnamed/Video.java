/*
 * Models a playable video parsed from JSON by PARSER. The parser requires a non-empty id, a
 * non-zero width and height, and a thumbnail that passes Thumbnail.PARSER, then copies the
 * BaseContent feedback fields with readExtras. The constructor turns the URL string into a Uri, so
 * callers receive a parsed Uri, not the raw string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Video extends BaseContent {
    public String id;
    public Thumbnail thumbnail;
    public Uri url;
    public int width;
    public int height;
    public long size;
    public int duration;
    public boolean hasAudio;
    public String format;
    public String sourceType;
    public String sourceVideoId;

    public Video(String id, Thumbnail thumbnail, String format, String sourceType, String sourceVideoId, String url,
          boolean hasAudio, int width, int height, long size, int duration) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.format = format;
        this.sourceType = sourceType;
        this.sourceVideoId = sourceVideoId;
        // Uri.parse does not validate its input, so the empty "url" the parser gives for a missing
        // key still becomes an empty Uri.
        this.url = Uri.parse(url);
        this.hasAudio = hasAudio;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
    }

    public static final Parsable<Video> TYPE = VideoTypeHolder.INSTANCE;

    public static final JsonParser<Video> PARSER = new JsonParser<Video>() {
        @Override
        public Video parse(JSONObject json) throws JSONException {
            String id = json.optString("id");
            if (TextUtils.isEmpty(id)) {
                throw new JSONException("id can't be empty for a Video");
            }
            int width = json.optInt("width");
            int height = json.optInt("height");
            boolean hasAudio = json.optBoolean("has_audio", false);
            // optInt gives 0 for a missing key, so a video without dimensions fails here before
            // the remaining keys are read.
            if (width == 0 || height == 0) {
                throw new JSONException("width & height can not be null on Video.");
            }
            // size, duration and the string fields fall back to 0 or "" when their keys are
            // absent.
            long size = json.optLong("size");
            int duration = json.optInt("duration");
            String format = json.optString("format");
            String sourceType = json.optString("source_type");
            String sourceVideoId = json.optString("source_video_id");
            String url = json.optString("url");
            Thumbnail thumbnail = null;
            if (json.has("thumbnail")) {
                thumbnail = Thumbnail.PARSER.parse(json.optJSONObject("thumbnail"));
            }
            // A missing "thumbnail" key rejects the video, and through Video.PARSER also any Post
            // that contains it.
            if (thumbnail == null) {
                throw new JSONException("thumbnail can't be empty for a Post");
            }
            Video video = new Video(id, thumbnail, format, sourceType, sourceVideoId, url, hasAudio, width, height, size, duration);
            video.readExtras(json);
            return video;
        }
    };

}
