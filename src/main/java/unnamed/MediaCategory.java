package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Categories used to classify files by extension or MIME type; each one lists the MIME major types
 * it accepts.
 */
public enum MediaCategory {

    AUDIO("audio", "application"),
    AUDIO_PLAYLIST("audio", "application"),
    VIDEO("video", "application"),
    VIDEO_STREAM("application"),
    APP("application"), // special case for APK
    TEXT("text"), // special case for TEXT
    PDF("application"), // special case for PDF
    IMAGE("image"), // special case for IMAGE
    ARCHIVE("application"), // special case for ZIP, TGZ etc.
    /**
     * The empty entry keeps get(0) valid and makes getMimeType fall back to octet-stream.
     */
    NONE(""),
    VIDEO_OR_AUDIO(""); // case of unresolved MP4

    /**
     * List of MIME major types for this MediaCategory.
     */
    final List<String> mimeTypeParts;

    MediaCategory(String... mimeTypeParts) {
        this.mimeTypeParts = Arrays.asList(mimeTypeParts);
    }

    public static String getMimeType(MediaCategory category) {
        String mimeTypePart = category.mimeTypeParts.get(0);
        return TextUtils.isEmpty(mimeTypePart) ?
                "application/octet-stream" : (mimeTypePart + "/*");
    }
}
