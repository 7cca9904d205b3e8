/*
 * Classifies a file name or URL into a MediaCategory using its extension and an optional MIME
 * type, and says whether the result is playable. A single lazily built instance holds two lookup
 * tables that the constructor fills once. One table maps MIME subtypes to categories and the other
 * maps lower-case extensions to categories. getTypeFromUri takes the extension from the URL path
 * or from the raw string and looks it up. It turns to the MIME type only when the extension is
 * unknown or is the two-way mp4; getTypeFromMimeType and resolveType both parse MIME types through
 * splitMimeType.
 */
package unnamed;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

public final class MediaFormatResolver {

    private static final String TAG = MediaFormatResolver.class.getSimpleName();
    /**
     * Shared zero-length result for every unparsable MIME type; the methods here only test the
     * length of what splitMimeType returns, so one array serves all those cases.
     */
    public static final String[] EMPTY_PARTS = new String[0];
    /**
     * Created by the first getInstance call and then reused, so both tables are built only once.
     */
    private static MediaFormatResolver instance;

    /**
     * Keys are lower-case extensions written without a leading dot; getTypeFromUri lower-cases the
     * extension it extracts before looking it up.
     */
    public final HashMap<String, MediaCategory> extensionMap;
    /**
     * Keyed by the part after the slash only; getTypeFromMimeType then checks the part before the
     * slash against the category's mimeTypeParts, so a subtype is accepted only under the major
     * types its category lists.
     */
    private final HashMap<String, MediaCategory> mimeSubtypeMap;

    /**
     * Both tables map mp4 to VIDEO_OR_AUDIO, which the lookups narrow further using the MIME major
     * type instead of returning it.
     */
    private MediaFormatResolver() {
        mimeSubtypeMap = new HashMap<>(43);
        // list of video mime types
        mimeSubtypeMap.put("3gpp", MediaCategory.VIDEO);
        mimeSubtypeMap.put("m4v", MediaCategory.VIDEO);
        mimeSubtypeMap.put("x-m4v", MediaCategory.VIDEO);
        mimeSubtypeMap.put("mp2t", MediaCategory.VIDEO);
        mimeSubtypeMap.put("mp2ts", MediaCategory.VIDEO);
        mimeSubtypeMap.put("quicktime", MediaCategory.VIDEO);
        mimeSubtypeMap.put("webm", MediaCategory.VIDEO);
        mimeSubtypeMap.put("x-flv", MediaCategory.VIDEO);
        mimeSubtypeMap.put("x-matroska", MediaCategory.VIDEO);
        mimeSubtypeMap.put("x-msvideo", MediaCategory.VIDEO);
        mimeSubtypeMap.put("divx", MediaCategory.VIDEO);
        mimeSubtypeMap.put("avi", MediaCategory.VIDEO);

        mimeSubtypeMap.put("vnd.apple.mpegurl", MediaCategory.VIDEO_STREAM);

        // list of audio mime types
        mimeSubtypeMap.put("ogg", MediaCategory.AUDIO);
        mimeSubtypeMap.put("aac", MediaCategory.AUDIO);
        mimeSubtypeMap.put("flac", MediaCategory.AUDIO);
        mimeSubtypeMap.put("mp3", MediaCategory.AUDIO);
        mimeSubtypeMap.put("mpeg", MediaCategory.AUDIO);
        mimeSubtypeMap.put("x-aac", MediaCategory.AUDIO);
        mimeSubtypeMap.put("x-flac", MediaCategory.AUDIO);
        mimeSubtypeMap.put("x-ms-wma", MediaCategory.AUDIO);

        // An mp4 container may hold sound only or picture too, so the major type decides later
        // through resolveType.
        mimeSubtypeMap.put("mp4", MediaCategory.VIDEO_OR_AUDIO);
        mimeSubtypeMap.put("vnd.android.package-archive", MediaCategory.APP);
        mimeSubtypeMap.put("x-scpls", MediaCategory.AUDIO_PLAYLIST);
        mimeSubtypeMap.put("mpegurl", MediaCategory.AUDIO_PLAYLIST);
        mimeSubtypeMap.put("x-mpegurl", MediaCategory.AUDIO_PLAYLIST);
        mimeSubtypeMap.put("excel", MediaCategory.TEXT);
        mimeSubtypeMap.put("msword", MediaCategory.TEXT);

        mimeSubtypeMap.put("pdf", MediaCategory.PDF);
        mimeSubtypeMap.put("x-pdf", MediaCategory.PDF);
        mimeSubtypeMap.put("x-bzpdf", MediaCategory.PDF);
        mimeSubtypeMap.put("x-gzpdf", MediaCategory.PDF);

        mimeSubtypeMap.put("gif", MediaCategory.IMAGE);
        mimeSubtypeMap.put("jpeg", MediaCategory.IMAGE);
        mimeSubtypeMap.put("png", MediaCategory.IMAGE);
        mimeSubtypeMap.put("bmp", MediaCategory.IMAGE);
        mimeSubtypeMap.put("webp", MediaCategory.IMAGE);

        mimeSubtypeMap.put("x-tar", MediaCategory.ARCHIVE);
        mimeSubtypeMap.put("x-bzip2", MediaCategory.ARCHIVE);
        mimeSubtypeMap.put("gzip", MediaCategory.ARCHIVE);
        mimeSubtypeMap.put("x-7z-compressed", MediaCategory.ARCHIVE);
        mimeSubtypeMap.put("x-rar-compressed", MediaCategory.ARCHIVE);
        mimeSubtypeMap.put("zip", MediaCategory.ARCHIVE);

        extensionMap = new HashMap<>(61);
        // list of video extensions
        extensionMap.put("3gp", MediaCategory.VIDEO);
        extensionMap.put("flv", MediaCategory.VIDEO);
        extensionMap.put("m4v", MediaCategory.VIDEO);
        extensionMap.put("mkv", MediaCategory.VIDEO);
        extensionMap.put("mov", MediaCategory.VIDEO);
        extensionMap.put("ts", MediaCategory.VIDEO); // this is 'mpeg transport stream' in case of video
        extensionMap.put("webm", MediaCategory.VIDEO);
        extensionMap.put("f4p", MediaCategory.VIDEO);
        extensionMap.put("f4v", MediaCategory.VIDEO);
        extensionMap.put("gifv", MediaCategory.VIDEO);
        extensionMap.put("m2v", MediaCategory.VIDEO);
        extensionMap.put("mng", MediaCategory.VIDEO);
        extensionMap.put("mpv", MediaCategory.VIDEO);
        extensionMap.put("ogv", MediaCategory.VIDEO);
        extensionMap.put("rmvb", MediaCategory.VIDEO);
        extensionMap.put("divx", MediaCategory.VIDEO);
        extensionMap.put("avi", MediaCategory.VIDEO);

        extensionMap.put("m3u8", MediaCategory.VIDEO_STREAM);

        // list of audio extensions
        extensionMap.put("m4a", MediaCategory.AUDIO);
        extensionMap.put("mp3", MediaCategory.AUDIO);
        extensionMap.put("mp2", MediaCategory.AUDIO);
        extensionMap.put("aac", MediaCategory.AUDIO);
        extensionMap.put("flac", MediaCategory.AUDIO);
        extensionMap.put("ogg", MediaCategory.AUDIO);
        extensionMap.put("oga", MediaCategory.AUDIO);
        extensionMap.put("wma", MediaCategory.AUDIO);
        extensionMap.put("wav", MediaCategory.AUDIO);
        extensionMap.put("f4a", MediaCategory.AUDIO);
        extensionMap.put("f4b", MediaCategory.AUDIO);
        extensionMap.put("m4b", MediaCategory.AUDIO);
        extensionMap.put("m4p", MediaCategory.AUDIO);
        extensionMap.put("mpc", MediaCategory.AUDIO);
        extensionMap.put("opus", MediaCategory.AUDIO);

        extensionMap.put("mp4", MediaCategory.VIDEO_OR_AUDIO);
        extensionMap.put("apk", MediaCategory.APP);
        extensionMap.put("pls", MediaCategory.AUDIO_PLAYLIST);
        extensionMap.put("m3u", MediaCategory.AUDIO_PLAYLIST);
        extensionMap.put("txt", MediaCategory.TEXT);
        extensionMap.put("xls", MediaCategory.TEXT);
        extensionMap.put("doc", MediaCategory.TEXT);
        extensionMap.put("pdf", MediaCategory.PDF);
        extensionMap.put("gif", MediaCategory.IMAGE);
        extensionMap.put("jpe", MediaCategory.IMAGE);
        extensionMap.put("jpeg", MediaCategory.IMAGE);
        extensionMap.put("jpg", MediaCategory.IMAGE);
        extensionMap.put("png", MediaCategory.IMAGE);
        extensionMap.put("x-png", MediaCategory.IMAGE);
        extensionMap.put("bm", MediaCategory.IMAGE);
        extensionMap.put("bmp", MediaCategory.IMAGE);
        extensionMap.put("webp", MediaCategory.IMAGE);
        extensionMap.put("raw", MediaCategory.IMAGE); // ambiguous
        extensionMap.put("tar", MediaCategory.ARCHIVE);
        extensionMap.put("bz2", MediaCategory.ARCHIVE);
        extensionMap.put("gz", MediaCategory.ARCHIVE);
        extensionMap.put("tgz", MediaCategory.ARCHIVE);
        extensionMap.put("tar.bz2", MediaCategory.ARCHIVE);
        extensionMap.put("tar.gz", MediaCategory.ARCHIVE);
        extensionMap.put("7z", MediaCategory.ARCHIVE);
        extensionMap.put("rar", MediaCategory.ARCHIVE);
        extensionMap.put("zip", MediaCategory.ARCHIVE);
    }

    /** The URL, or null when the string is not one. */
    private static URL toUrl(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The first call builds the tables; every later call returns that same object, so all callers
     * share one set of maps.
     */
    public static MediaFormatResolver getInstance() {
        if (instance == null) instance = new MediaFormatResolver();
        return instance;
    }

    /**
     * Returns exactly two lower-cased parts, or EMPTY_PARTS for null, empty or slash-less input.
     * The limit of 2 keeps further slashes in the subtype, and "video/" gives ["video", ""], whose
     * empty subtype matches no key.
     */
    private static String[] splitMimeType(final String mimeType) {
        String[] values = EMPTY_PARTS;
        if (!TextUtils.isEmpty(mimeType)) {
            values = mimeType.split("/", 2);
            if (values.length != 2) {
                values = EMPTY_PARTS;
            } else {
                // we have to check for strings to lower case explicitly otherwise the equals
                // method fails
                values[0] = values[0].toLowerCase(Locale.US);
                // Parameters stay attached to the subtype: "video/MP4; codecs=avc1" yields "mp4;
                // codecs=avc1", which the subtype table does not contain.
                values[1] = values[1].toLowerCase(Locale.US);
            }
        }
        return values;
    }

    private static boolean isAudioOrVideo(final MediaCategory category) {
        return category.equals(MediaCategory.AUDIO) || category.equals(MediaCategory.VIDEO);
    }

    /**
     * Accepts streams and playlists as well as plain audio and video. With no MIME type, an
     * unknown extension can only be saved by the system's MIME type for it, and an mp4 resolves to
     * VIDEO.
     */
    public final boolean isSupportedUri(String uri) {
        return isSupported(getTypeFromUri(uri, null));
    }

    /**
     * Narrower than isSupportedUri because only AUDIO or VIDEO count, so an .m3u8 or .pls URI
     * gives false here.
     */
    public final boolean isSupportedUriWithMime(String uri, String mimeType) {
        return isAudioOrVideo(getTypeFromUri(uri, mimeType));
    }

    /**
     * Never returns null or VIDEO_OR_AUDIO. Unknown or malformed types give NONE, and mp4 goes to
     * resolveType with VIDEO as its default, so "text/mp4" yields VIDEO while "audio/mp4" yields
     * AUDIO.
     */
    public final MediaCategory getTypeFromMimeType(final String mimeType) {
        MediaCategory category;
        // check for valid complex type
        final String parts[] = splitMimeType(mimeType);
        if (parts.length != 2) {
            category = MediaCategory.NONE;
        } else {
            final String subType = parts[1];
            category = mimeSubtypeMap.get(subType);
            if (category == null) {
                category = MediaCategory.NONE;
            } else if (category == MediaCategory.VIDEO_OR_AUDIO) {
                category = resolveType(mimeType, MediaCategory.VIDEO);
            } else if (!category.mimeTypeParts.contains(parts[0])) {
                category = MediaCategory.NONE;
            }
        }
        return category;
    }

    /**
     * Never returns null. A known extension other than mp4 decides alone and the MIME type is
     * ignored, so "song.mp3" with "video/webm" is AUDIO. Only mp4 and unknown extensions consult
     * the MIME type.
     */
    public final MediaCategory getTypeFromUri(String uri, String mimeType) {
        MediaCategory metadataType = null;

        if (uri == null) {
            metadataType = MediaCategory.NONE;
        } else {
            // for known extensions, partial MIME is used to resolve the type
            String extension;
            if (uri.contains("://")) {
                final URL url = toUrl(uri);
                if (url == null || TextUtils.isEmpty(url.getPath())) {
                    extension = FileUtils2.getExtension(uri);
                } else {
                    final String urlPath = url.getPath();
                    extension = FileUtils2.getExtension(urlPath);
                }
            } else {
                extension = FileUtils2.getExtension(uri);
            }

            // The file name's extension is the key; the map keys are all lower case, hence the
            // lower-casing.
            metadataType = extensionMap.get(extension.toLowerCase(Locale.US));
            if (metadataType == MediaCategory.VIDEO_OR_AUDIO) {
                // Passing null lets resolveType fall back to the full MIME lookup for a major type
                // that is neither video's nor audio's, so "clip.mp4" with "image/png" resolves to
                // IMAGE; "application/..." counts as video's.
                metadataType = resolveType(mimeType, null);
                // NONE comes from a missing or unparsable MIME type, or from one like "text/plain"
                // that the full lookup rejects; either way the mp4 is treated as video.
                if (metadataType == MediaCategory.NONE) {
                    metadataType = MediaCategory.VIDEO;
                }
            } else if (metadataType == null) {
                // With an unknown extension the MIME type alone decides the category.
                metadataType = getTypeFromMimeType(mimeType);

                // try some more
                if (metadataType == MediaCategory.NONE && !TextUtils.isEmpty(extension)) {
                    // The MIME type was unusable, so the MIME type the system knows for the
                    // extension is run through the same lookup as a last attempt.
                    metadataType = getTypeFromMimeType(FileUtils2.getMimeTypeFromExtension(extension));
                }
            }
        }
        return metadataType;
    }

    /**
     * Decides by major type alone: video or application give VIDEO and audio gives AUDIO. Because
     * VIDEO's parts are checked first, "application/mp4" is VIDEO. An unparsable type gives NONE
     * whatever the default. Any other major type returns the given default, or, when the default
     * is null, the result of the full MIME lookup.
     */
    private MediaCategory resolveType(final String mimeType, MediaCategory metadataType) {
        final String[] mimeParts = splitMimeType(mimeType);
        if (mimeParts.length != 2) {
            metadataType = MediaCategory.NONE;
        } else if (MediaCategory.VIDEO.mimeTypeParts.contains(mimeParts[0])) {
            metadataType = MediaCategory.VIDEO;
        } else if (MediaCategory.AUDIO.mimeTypeParts.contains(mimeParts[0])) {
            metadataType = MediaCategory.AUDIO;
        } else if (metadataType == null) {
            metadataType = getTypeFromMimeType(mimeType);
        }
        return metadataType;
    }

    /**
     * Playable means AUDIO, VIDEO, VIDEO_STREAM or AUDIO_PLAYLIST; every other category, NONE
     * included, falls through the switch and leaves false.
     */
    public static boolean isSupported(final MediaCategory category) {
        boolean supported = false;
        switch (category) {
            case AUDIO:
            case VIDEO:

            case VIDEO_STREAM: // special case for streaming .m3u8 videos
            case AUDIO_PLAYLIST: // special case for playlist .m3u/.pls files
                supported = true;
                break;
        }
        return supported;
    }
}
