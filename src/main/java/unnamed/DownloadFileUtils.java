/*
 * Supports the download feature: it picks category colors and icons, sums progress over downloads,
 * maps HTTP statuses and download errors to exceptions and user-facing text, checks free space and
 * writability, builds view and settings intents, and turns a Content-Disposition header, URL and
 * MIME type into a safe, unique file name. File names take this path: getFileNameFromHeader hands
 * the header to parseDispositionFileName, which tries encoded-word, charset'lang'value,
 * Latin-1-to-UTF-8 and percent decoding in turn. resolveFileName then settles the extension, and
 * getUniqueFile sanitizes, shortens and numbers the result inside a folder. The shared mutable
 * state is urlInfoCache and the downloads location held by the settings manager.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Pair;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.opera.android.settings.SettingsManager;
import com.opera.android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.MalformedInputException;
import java.nio.charset.UnmappableCharacterException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadFileUtils {
    /**
     * Remaining-time estimates at or above this bound get a fixed "long time" string instead of a
     * relative span.
     */
    private static final long TEN_HOURS_MILLIS = TimeUnit.HOURS.toMillis(10);
    /**
     * Case-insensitive. Matches "filename=" or "filename*=" with an optional
     * opening quote, and the \2 backreference makes the closing quote match the opening one. Group
     * 3 is the value with the quotes removed.
     */
    private static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern.compile("\\s*filename(\\*?)\\s*=\\s*(\"?)([^\"]*)\\2\\s*$", Pattern.CASE_INSENSITIVE);
    /**
     * Groups are charset, encoding letter and encoded text of a "=?charset?enc?text?=" word. \S*
     * forbids whitespace, so a word broken by spaces does not match.
     */
    private static final Pattern ENCODED_WORD_PATTERN = Pattern.compile("=\\?(\\S*)\\?(\\S*)\\?(\\S*)\\?=", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the charset and group 3 the percent-encoded value of "charset'language'value".
     * The language part is ignored, and find() lets the match start anywhere in the value.
     */
    private static final Pattern EXT_VALUE_PATTERN = Pattern.compile("(\\S*)'(\\S*)'(\\S*)", Pattern.CASE_INSENSITIVE);
    /**
     * Matches every character that may not appear in a charset name. Matches are deleted before
     * the Charset lookup, so "utf-8\"" becomes "utf-8".
     */
    private static final Pattern ILLEGAL_CHARS_PATTERN = Pattern.compile("[^a-z0-9#%'_`~&!\\-\\{\\}\\^\\$\\+]", Pattern.CASE_INSENSITIVE);
    /**
     * Shared splitter for header parameters and MIME type parameters.
     */
    private static final Pattern SEMICOLON_PATTERN = Pattern.compile(";");
    /**
     * Hashtable, so each put and get is synchronized. Values are two-element arrays written only
     * by putUrlInfo.
     */
    private static final Hashtable<String, String[]> urlInfoCache = new Hashtable();

    /**
     * AUDIO_PLAYLIST shares the audio color and VIDEO_STREAM the video color. Any category not
     * listed gets the "other" color.
     */
    public static int getCategoryColor(Context context, MediaCategory category) {
        switch (category) {
            case IMAGE:
                return ColorCompat.getColor(context, R.color.downloads_text_picture_color);
            case AUDIO:
            case AUDIO_PLAYLIST:
                return ColorCompat.getColor(context, R.color.downloads_text_audio_color);
            case VIDEO:
            case VIDEO_STREAM:
                return ColorCompat.getColor(context, R.color.downloads_text_video_color);
            case TEXT:
                return ColorCompat.getColor(context, R.color.downloads_text_text_color);
            case ARCHIVE:
                return ColorCompat.getColor(context, R.color.downloads_text_archive_color);
            case PDF:
                return ColorCompat.getColor(context, R.color.downloads_text_pdf_color);
            case APP:
                return ColorCompat.getColor(context, R.color.downloads_text_app_color);
            default:
                return ColorCompat.getColor(context, R.color.downloads_text_other_color);
        }
    }

    /**
     * Exact, case-sensitive comparison through TextUtils.equals. A null or empty options array
     * gives false, so getUniqueFile called without allowed names decides on existence alone.
     */
    private static boolean containsAny(String target, String... options) {
        if (options != null && options.length != 0) {
            String[] optionArray = options;
            int count = options.length;

            for (int index = 0; index < count; ++index) {
                String option = optionArray[index];
                if (TextUtils.equals(target, option)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Counts encoded bytes, not chars: "é" gives 2 and a surrogate pair gives 4.
     */
    public static int getUtf8Length(String str) {
        Charset utf8Charset = Charset.forName("UTF-8");
        return str.getBytes(utf8Charset).length;
    }

    // Shortens the name from the middle until it fits 252 UTF-8 bytes and marks the cut with "..."
    private static String truncateUtf8(String baseName) {
        Charset utf8Charset = Charset.forName("UTF-8");
        int utf8Length = baseName.getBytes(utf8Charset).length;
        // The trigger is 255 bytes, but the loop cuts to 252, which leaves room for the three-byte
        // "..." so the result stays within 255 bytes.
        if (utf8Length > 255) {
            StringBuilder builder = new StringBuilder(baseName);
            int pos;
            do {
                // Each pass deletes the middle char, so the start and the end (where getUniqueFile
                // puts the extension) survive longest.
                pos = builder.length() / 2;
                char c = builder.charAt(pos);
                builder.deleteCharAt(pos);
                // A deleted surrogate half takes its partner with it, so no lone surrogate is
                // left. A low half's partner sits at pos-1; a high half's partner has shifted into
                // pos.
                if (c >= '\ud800' && c <= '\udfff') {
                    if (Character.isLowSurrogate(c)) {
                        --pos;
                    }

                    builder.deleteCharAt(pos);
                }
            } while (builder.toString().getBytes(utf8Charset).length > 252);

            // pos is where the last deletion happened, so the ellipsis marks the gap.
            baseName = builder.insert(pos, "...").toString();
        }

        return baseName;
    }

    /**
     * PDF shares the text icon here, although getCategoryColor gives it a color of its own.
     */
    public static int getFileTypeIconRes(MediaCategory category) {
        switch (category) {
            case IMAGE:
                return R.drawable.opera_ic_image;
            case AUDIO:
            case AUDIO_PLAYLIST:
                return R.drawable.opera_ic_audio;
            case VIDEO:
            case VIDEO_STREAM:
                return R.drawable.opera_ic_video;
            case TEXT:
            case PDF:
                return R.drawable.opera_ic_text;
            case ARCHIVE:
                return R.drawable.opera_ic_zip;
            case APP:
                return R.drawable.opera_ic_apk;
            default:
                return R.drawable.opera_ic_file_unknown;
        }
    }

    public static Drawable getFileTypeDrawable(Context context, MediaCategory category) {
        int iconRes = getFileTypeIconRes(category);
        return DrawableLoader.load(context, iconRes);
    }

    /**
     * The category color tints a shared background shape; setFileTypeIcon draws the category glyph
     * on top of it.
     */
    public static Drawable getFileTypeBackground(Context context, MediaCategory category) {
        return getTintedIcon(context, getCategoryColor(context, category));
    }

    public static void setFileTypeIcon(ImageView view, MediaCategory category) {
        view.setBackground(getFileTypeBackground(view.getContext(), category));
        view.setImageResource(getFileTypeIconRes(category));
    }

    static Drawable getTintedIcon(Context context, int color) {
        Drawable icon = ColorCompat.getDrawable(context, R.drawable.bg_document_icon);
        // mutate() detaches this drawable's state from others loaded from the same resource, so
        // tinting one icon does not recolor the rest. MULTIPLY scales the shape's colors by the
        // tint.
        icon.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return icon;
    }

    /**
     * Returns (ratio, downloaded bytes). For example, 50 of 100 bytes plus 25 of 100 bytes gives
     * (0.375, 75).
     */
    public static Pair<Double, Long> computeProgress(Collection<Download> downloads) {
        double ratio;
        long size;
        if (downloads.isEmpty()) {
            ratio = 0.0D;
            size = 0L;
        } else {
            boolean unknownSize = false;
            long completed = 0L;
            size = 0L;

            for (Download download : downloads) {
                // Downloaded bytes are summed for every download, including those whose total is
                // unknown.
                size += download.getDownloadedBytes();
                if (!download.isSizeKnown()) {
                    unknownSize = true;
                } else {
                    completed += download.getTotalSize();
                }
            }

            // Any single unknown total makes the whole ratio -1, which tells callers the progress
            // is indeterminate. A zero sum of totals gives 0, so there is no division by zero.
            if (unknownSize) {
                ratio = -1.0D;
            } else if (completed <= 0L) {
                ratio = 0.0D;
            } else {
                ratio = (double) size / (double) completed;
            }
        }

        return Pair.create(ratio, size);
    }

    /**
     * Only 200 and 206 count as success (null). Every other status, including other 2xx and any
     * 3xx such as 304, becomes an exception; unlisted codes get UNHANDLED_SERVER_STATUS.
     */
    public static DownloadException getHttpError(int statusCode) {
        DownloadException error;
        switch (statusCode) {
            case 200:
            case 206:
                error = null;
                break;
            case 400:
                error = new DownloadException(DownloadError.HTTP_BAD_REQUEST, "Got " + statusCode + ", bad request");
                break;
            case 401:
                error = new DownloadException(DownloadError.HTTP_AUTHENTICATE_FAILED, "Got " + statusCode + ", need basic authentication");
                break;
            case 403:
                error = new DownloadException(DownloadError.HTTP_FORBIDDEN, "Server is refusing to respond");
                break;
            case 407:
                error = new DownloadException(DownloadError.PROXY_AUTHENTICATE_FAILED, "Got " + statusCode + ", need http proxy authentication");
                break;
            case 410:
                error = new DownloadException(DownloadError.HTTP_GONE, "Got " + statusCode + ", gone");
                break;
            case 416:
                error = new DownloadException(DownloadError.RANGE_NOT_SATISFIABLE, "Requested range is not satisfiable");
                break;
            default:
                error = new DownloadException(DownloadError.UNHANDLED_SERVER_STATUS, "Something error " + statusCode);
                break;
        }
        return error;
    }

    /** A client error that asking again will not change (not a timeout or a rate limit). */
    public static boolean isPermanentHttpError(int statusCode) {
        // For example, 404 gives true, while 408, 429 and 500 give false.
        return statusCode >= 400 && statusCode < 500 && statusCode != 408 && statusCode != 429;
    }

    /** The host of the HTTP proxy the system uses, or null without one. */
    public static String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    /**
     * The same three statuses that getHttpError maps to the bad-request, forbidden and gone
     * errors, which shouldRedownload treats as expired.
     */
    public static boolean isLinkExpiredStatus(int statusCode) {
        boolean expired;
        switch (statusCode) {
            case 400:
            case 403:
            case 410:
                expired = true;
                break;
            default:
                expired = false;
                break;
        }
        return expired;
    }

    // Picks a file in the directory that does not exist yet, appending "-1", "-2", ... to the base name;
    // names listed in allowedNames are returned even if they exist
    public static ResourceUri getUniqueFile(ResourceUri directory, String fileName, String... allowedNames) {
        // Cuts only a colon that follows the last dot, so "a.txt:extra" becomes "a.txt". A colon
        // earlier in the name is left for sanitizeFileName to turn into "_".
        int dotPos = fileName.lastIndexOf(46);
        if (dotPos >= 0) {
            int colonPos = fileName.indexOf(58, dotPos);
            if (colonPos >= 0) {
                fileName = fileName.substring(0, colonPos);
            }
        }
        String baseName = sanitizeFileName(fileName);
        String extension = "";
        // The split happens after sanitizing, and the extension keeps its dot: "report.pdf" gives
        // "report" and ".pdf", and "x.tar.gz" gives "x.tar" and ".gz".
        int extensionPos = baseName.lastIndexOf(46);
        if (extensionPos != -1) {
            extension = baseName.substring(extensionPos);
            baseName = baseName.substring(0, extensionPos);
        }
        int i = 0;
        while (true) {
            // Tries "report.pdf", then "report-1.pdf", "report-2.pdf" and so on. Each candidate is
            // shortened on its own, so the number survives truncation unless the name is very
            // long.
            ResourceUri file = ResourceUri.resolveChild(directory, truncateUtf8(i == 0 ? baseName + extension : baseName + "-" + String.valueOf(i) + extension));
            // The shortened name, not the requested one, is what gets compared with allowedNames.
            if (containsAny(file.getName(), allowedNames) || !file.exists()) {
                return file;
            }
            i++;
        }
    }

    /**
     * Where downloads are saved: VALUE_0 in the app's own or an unknown place, VALUE_1 in the
     * shared storage, VALUE_2 on a removable SD card, VALUE_3 in a folder of a storage provider.
     */
    public static DownloadStorageType getStorageType() {
        ResourceUri location = AppInitializer.getSettingsManager().getDownloadsLocation();
        // No configured location is reported the same way as an unrecognized one.
        if (location == null) {
            return DownloadStorageType.VALUE_0;
        }
        if (!location.isLocal()) {
            return DownloadStorageType.VALUE_3;
        }
        String path = location.resolvePath(AppContext.getContext());
        if (path == null) {
            return DownloadStorageType.VALUE_0;
        }
        String sdCard = getSdCardPath();
        // The SD card check runs first, so a path lying under both roots counts as removable.
        if (sdCard != null && path.startsWith(sdCard)) {
            return DownloadStorageType.VALUE_2;
        }
        return path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())
                ? DownloadStorageType.VALUE_1 : DownloadStorageType.VALUE_0;
    }

    /** The root of a removable storage volume (an SD card), or null when there is none. */
    public static String getSdCardPath() {
        // getExternalFilesDirs can hold null entries for unmounted volumes. The first removable
        // volume wins.
        for (File dir : AppContext.getContext().getExternalFilesDirs(null)) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                String path = dir.getAbsolutePath();
                int appFolder = path.indexOf("/Android/");
                // Cuts the app-specific tail, so "/storage/card/Android/data/x/files" becomes
                // "/storage/card". If "/Android/" is missing, or sits at index 0, the whole path
                // is kept.
                return appFolder > 0 ? path.substring(0, appFolder) : path;
            }
        }
        return null;
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static String formatSizeOrEmpty(Context context, long sizeBytes) {
        // Only -1 means unknown and gives an empty string; 0 and other values are shortened and
        // placed in the bracketed template.
        if (sizeBytes == -1L) {
            return "";
        } else {
            String sizeStr = Formatter.formatShortFileSize(context, sizeBytes);
            return context.getResources().getString(R.string.download_place_holder_with_brackets, new Object[]{sizeStr.trim()});
        }
    }

    public static String formatDownloadSize(Context context, Download download) {
        // A total of zero or less means unknown, so the bytes downloaded so far are shown instead.
        return formatFileSize(context, download.getTotalSize() <= 0L ? download.getDownloadedBytes() : download.getTotalSize());
    }

    public static String formatProgress(Context context, Download download, long progress) {
        // With a known total, the template shows progress against the total; otherwise only the
        // downloaded amount appears and progress is ignored.
        return download.getTotalSize() <= 0L ? formatDownloadSize(context, download) : context.getResources().getString(R.string.filesize_progress, new Object[]{formatFileSize(context, progress), formatDownloadSize(context, download)});
    }

    public static CharSequence formatTimeRemaining(Context context, long millis) {
        // Zero or negative estimates show an ellipsis. Estimates under ten hours become a span
        // relative to now, with a one-second minimum resolution; longer ones use a fixed string.
        return millis <= 0L ? "\u2026"
                : millis < TEN_HOURS_MILLIS
                ? DateUtils.getRelativeTimeSpanString(System.currentTimeMillis() + millis, System.currentTimeMillis(), 1000L,
                1) : context.getResources().getString(R.string.download_time_remaining_long);
    }

    public static String getStatusText(Context context, Download download) {
        // Expired-link text takes precedence over the error text.
        return shouldRedownload(download) ? context.getString(R.string.download_link_expired) : getErrorMessage(context, download.getError());
    }

    public static String getErrorMessage(Context context, DownloadError error) {
        Resources resources = context.getResources();
        String msg;
        // A download with no error reaching this point is described as canceled.
        if (error == null) {
            msg = resources.getString(R.string.download_canceled);
        } else {
            switch (error) {
                case HTTP_FORBIDDEN:
                case HTTP_AUTHENTICATE_FAILED:
                    msg = resources.getString(R.string.download_failed_unauthorized);
                    break;
                case TIMEOUT:
                // Network interruptions are worded as an automatic pause rather than a failure.
                case CONNECTION_DISCONNECTED:
                case INTERRUPTED:
                    msg = resources.getString(R.string.download_warning_autopause);
                    break;
                case NOT_ENOUGH_SPACE:
                    msg = resources.getString(R.string.download_warning_nospace);
                    break;
                default:
                    msg = resources.getString(R.string.download_failed);
            }
        }

        return msg;
    }

    // A failed network download whose url differs from its referrer and was rejected by the server
    // is offered for downloading again
    public static boolean shouldRedownload(Download download) {
        boolean expired = false;
        DownloadError error = download.getError();
        // Downloads without an error are never offered for downloading again.
        if (error != null) {
            String url = download.getUrl();
            boolean canRetry;
            if (TextUtils.isEmpty(url)) {
                canRetry = false;
            } else if (!UrlUtils.isHttpUrl(url)) {
                canRetry = false;
            } else {
                String referrer = download.getReferrer();
                // When the URL and referrer share a URL key, the link is not treated as expired.
                canRetry = !(referrer != null && UrlUtils.isSameUrlKey(url, referrer));
            }
            if (canRetry) {
                switch (error) {
                    // Only these four errors count as an expired link, and only once canRetry
                    // holds.
                    case HTTP_BAD_REQUEST:
                    case HTTP_FORBIDDEN:
                    case HTTP_GONE:
                    case SERVER_GONE:
                        expired = true;
                        break;
                    default:
                        break;
                }
            }
        }
        return expired;
    }

    public static void checkWritable(ResourceUri file) throws DownloadException {
        // A folder that can't be written is reported as UNHANDLED_ERROR, not as a space problem.
        if (!file.isWritable()) {
            throw new DownloadException(DownloadError.UNHANDLED_ERROR, "Can't open " + file.getUri() + " to write");
        }
    }

    public static void checkFreeSpace(String path, long requiredBytes) throws DownloadException {
        // Uses the same reserve argument as hasEnoughSpace. A negative result means StatFs could
        // not read the path, which is reported as unable to open.
        long freeSpace = getFreeSpace(path, 4L);
        if (freeSpace < 0L) {
            throw new DownloadException(DownloadError.UNHANDLED_ERROR, "Can't open " + path + " to write");
        }
        if (freeSpace < requiredBytes) {
            throw new DownloadException(DownloadError.NOT_ENOUGH_SPACE, "Not enough free space in memory card");
        }
    }

    public static boolean hasEnoughSpace(Context context, ResourceUri directory, Download download) {
        boolean enough = true;
        // Zero or unknown remaining bytes skip the check and count as enough.
        long remaining = download.getRemainingBytes();
        if (remaining > 0L) {
            long freeSpace = getFreeSpace(directory.getRawPath(), 4L);
            // An unreadable path (-1) also counts as enough, whereas checkFreeSpace throws for it.
            if (freeSpace >= 0L && remaining > freeSpace) {
                enough = false;
            }
        }
        return enough;
    }

    // Returns -1 when the path cannot be examined
    static long getFreeSpace(String path, long reserved) {
        long freeSpace = -1L;
        StatFs statFs;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat, which becomes -1.
            statFs = new StatFs(path);
        } catch (IllegalArgumentException e) {
            return freeSpace;
        }
        freeSpace = StorageStats.freeBytesExcluding(statFs, reserved);
        return freeSpace;
    }

    public static void putUrlInfo(String url, String firstValue, String secondValue) {
        // Entries with any empty part are dropped silently, so getUrlInfo returns either null or
        // two non-empty strings.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(firstValue) && !TextUtils.isEmpty(secondValue)) {
            urlInfoCache.put(url, new String[]{firstValue, secondValue});
        }
    }

    public static String[] getUrlInfo(String url) {
        // Hashtable rejects null keys, so url must be non-null here.
        return urlInfoCache.get(url);
    }

    public static void rememberDownloadFolder(Download download) {
        // The parent folder of the finished file becomes the default for later downloads.
        setDefaultDownloadFolder(download.file.getParentFile());
    }

    public static void setDefaultDownloadFolder(ResourceUri folder) {
        SettingsManager manager = AppInitializer.getSettingsManager();
        // Writes only when the folder differs (by ResourceUri.equals), so an unchanged choice
        // costs no settings write.
        if (!folder.equals(manager.getDownloadsLocation())) {
            manager.setDownloadsLocation(folder);
        }
    }

    public static ResourceUri createDownloadFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = "download.jpg";
        }
        ResourceUri folder = AppInitializer.getSettingsManager().getDownloadsLocation();
        // When the configured folder is not writable, the default downloads path is used, and its
        // directories are created where the location type supports mkdirs.
        if (!folder.isWritable()) {
            AppInitializer.getSettingsManager();
            folder = ResourceUri.fromPathOrUri(SettingsManager.getDefaultDownloadsPath());
            if (folder instanceof OperaFile) {
                ((OperaFile) folder).mkdirs();
            }
        }
        // Always picks a name that does not exist yet in the chosen folder.
        return getUniqueFile(folder, fileName);
    }

    public static boolean isConnectedAndUnmetered() {
        // Requires both a connection and an unmetered network.
        NetworkState state = AppContext.getNetworkMonitor().getState();
        return state.isConnectedUnmetered();
    }

    public static Intent createOpenIntent(Context context, Download download) {
        Uri uri = null;
        String mimeType = download.getMimeType();
        // APKs on API 21-23 are opened through the file's own uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                && "application/vnd.android.package-archive".equals(mimeType)) {
            uri = download.file.getUri();
            // Non-file URIs go through DocumentUriResolver. If that yields null, the content URI
            // is used instead.
            if (!"file".equals(uri.getScheme())) {
                uri = DocumentUriResolver.resolveExternalUri(context, uri, false);
            }
        }
        // Every case except the API 21-23 APK one uses the file's content URI.
        Uri dataUri = uri == null ? download.file.toContentUri() : uri;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(dataUri, mimeType);
        // Lets the viewer read a content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-Activity context requires it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * An intent that lets another app take the download's link instead of this browser (the
     * "open with" choice of the confirmation sheet), or null when no other app can handle it.
     */
    public static Intent getOpenWithIntent(Context context, Download download) {
        String url = download.getUrl();
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mimeType = download.getMimeType();
        // The type is set only when known; with no type, setData alone makes the match rely on the
        // URL.
        if (mimeType != null && !mimeType.isEmpty()) {
            intent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            intent.setData(Uri.parse(url));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        android.content.pm.PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        // Returns as soon as one handler from another package exists; this app's own activities
        // are skipped.
        for (android.content.pm.ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo != null && !context.getPackageName().equals(info.activityInfo.packageName)) {
                return intent;
            }
        }
        return null;
    }

    public static Intent getStorageSettingsIntent() {
        Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
        // Null when no activity handles storage settings. setFlags replaces any flags, and
        // NEW_TASK is required because the application context is used.
        if (AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0).size() <= 0) {
            intent = null;
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static SortOrder2 getSavedComparator() {
        SortOrder2 comparator = null;
        // -1 means nothing saved yet. Stored values outside NAME, SIZE, TIME and TYPE also give
        // null.
        int value = AppContext.getPreferences(PrefName.DOWNLOADS).getInt("download_comparator", -1);
        if (value != -1) {
            SortOrder2 order = SortOrder2.fromValue(value);
            if (order != null) {
                switch (order) {
                    case NAME:
                        comparator = SortOrder2.NAME;
                        break;
                    case SIZE:
                        comparator = SortOrder2.SIZE;
                        break;
                    case TIME:
                        comparator = SortOrder2.TIME;
                        break;
                    case TYPE:
                        comparator = SortOrder2.TYPE;
                        break;
                    default:
                        break;
                }
            }
        }
        return comparator;
    }

    public static String stripParameters(String value) {
        // "text/html; charset=utf-8" gives "text/html". Splitting ";" alone yields no parts, so
        // the input is returned unchanged.
        String[] parts = SEMICOLON_PATTERN.split(value);
        return parts.length > 0 ? parts[0].trim() : value;
    }

    /**
     * Returns a suffix with its leading dot. The MimeTypeMap lookup comes first; only when it has
     * no entry does text/html become ".html" and any other text type ".txt". Everything else falls
     * back to defaultExt.
     */
    private static String getExtensionForMime(String mime, String defaultExt) {
        String extension = null;
        if (mime != null) {
            String attachmentName = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (attachmentName != null) {
                extension = "." + attachmentName;
            }
        }

        if (extension == null) {
            if (mime != null && mime.toLowerCase(Locale.US).startsWith("text/")) {
                if (mime.equalsIgnoreCase("text/html")) {
                    extension = ".html";
                } else {
                    extension = ".txt";
                }
            } else {
                extension = defaultExt;
            }
        }

        return extension;
    }

    public static String resolveFileName(String preFileName, String url, String mimeType, boolean retainInferredExtension) {
        // With no preset name, the name comes from the URL's last segment. The caller's flag is
        // then replaced: it is true only when that extension is a key of the media extension map.
        if (TextUtils.isEmpty(preFileName)) {
            preFileName = getFileNameFromUri(url);
            if (!TextUtils.isEmpty(preFileName)) {
                String extension = getExtension(preFileName);
                if (!TextUtils.isEmpty(extension) && MediaFormatResolver.getInstance().extensionMap.containsKey(extension)) {
                    retainInferredExtension = true;
                } else {
                    retainInferredExtension = false;
                }
            } else {
                retainInferredExtension = false;
            }
        }

        String baseName = TextUtils.isEmpty(preFileName) ? "download" : preFileName;
        // The extension is read from the name only when it is kept; otherwise, and when the name
        // has none, it is taken from the URL's last segment.
        String existingExtension = retainInferredExtension && baseName != null ? getExtension(baseName) : null;
        String extension;
        if (existingExtension == null && url != null) {
            String uriFilename = getFileNameFromUri(url);
            if (uriFilename != null) {
                extension = getExtension(uriFilename);
            } else {
                extension = null;
            }
        } else {
            extension = existingExtension;
        }

        String suffix;
        // Without any extension, the MIME type alone decides the suffix, which may be empty.
        if (TextUtils.isEmpty(extension)) {
            suffix = getExtensionForMime(mimeType, "");
        } else {
            if (mimeType == null) {
                if (TextUtils.isEmpty(extension)) {
                    suffix = ".jpg";
                } else {
                    suffix = "." + extension;
                }
            } else if (TextUtils.isEmpty(extension)) {
                suffix = getExtensionForMime(mimeType, ".jpg");
            } else if (retainInferredExtension) {
                suffix = "." + extension;
            } else {
                // Otherwise the extension stays when its own MIME type equals the declared one, or
                // when the declared type is HTML and the extension has a known type. Failing both,
                // the MIME type's extension is used, with the old one as fallback.
                String mimeExtension = FileUtils2.getMimeTypeFromExtension(extension);
                if (mimeExtension != null && mimeExtension.equalsIgnoreCase(mimeType)) {
                    suffix = "." + extension;
                } else if (mimeExtension != null && MimeTypeUtils.isHtmlMime(mimeType)) {
                    suffix = "." + extension;
                } else {
                    suffix = getExtensionForMime(mimeType, "." + extension);
                }
            }

            // Stops a doubled extension: for "report.pdf" with suffix ".pdf", the base is cut to
            // "report" before the suffix is appended.
            if (baseName.endsWith("." + extension)) {
                baseName = baseName.substring(0, baseName.length() - extension.length() - 1);
            }
        }

        StringBuilder builder = new StringBuilder(baseName);
        builder.append(suffix);
        return builder.toString();
    }

    public static String sanitizeFileName(String fileName) {
        // Before API 23, every character outside the Basic Multilingual Plane, and any stray
        // surrogate, becomes "_".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fileName = fileName.replaceAll("[\\x{10000}-\\x{10ffff}\ud800-\udfff]", "_");
        }

        // Control characters and \ / ? * : | < > " become "_", so "a/b:c" gives "a_b_c".
        return fileName.replaceAll("[\\p{Cntrl}\\\\/?*:|<>\"]", "_");
    }

    public static String joinNames(List<Download> downloads, String placeholder) {
        StringBuilder builder = new StringBuilder();
        String format = AppContext.getContext().getResources().getString(R.string.download_place_holder_with_comma);
        int i = 0;

        for (Iterator iterator = downloads.iterator(); iterator.hasNext(); ++i) {
            Download download = (Download) iterator.next();
            // The length check runs before each append, so a name that crosses 512 chars is still
            // added whole. The placeholder is added only if another download follows, and then the
            // loop stops.
            if (builder.length() > 512) {
                builder.append(String.format(Locale.getDefault(), format, new Object[]{"", placeholder}));
                break;
            }

            String fileName = download.getFileName();
            if (i == 0) {
                builder.append(fileName);
            } else {
                // Later names go through the comma template with an empty first argument, which
                // puts the separator between names.
                builder.append(String.format(Locale.getDefault(), format, new Object[]{"", fileName}));
            }
        }

        // A hard cap of 1024 chars, which can cut a name in the middle.
        if (builder.length() > 1024) {
            builder.setLength(1024);
        }

        return builder.toString();
    }

    public static String getFileNameFromHeader(String contentDisposition, String url, String mimeType) {
        String fileName = parseDispositionFileName(contentDisposition);
        // Passing true keeps the header's own extension. When the header gives no name,
        // resolveFileName falls back to the URL.
        return resolveFileName(fileName, url, mimeType, true);
    }

    private static String getFileNameFromUri(String uri) {
        if (uri != null && !UrlUtils.isDataUrl(uri)) {
            String fileName = Uri.decode(uri);
            if (fileName == null) {
                return null;
            } else {
                int queryPos = fileName.indexOf(63);
                if (queryPos > 0) {
                    fileName = fileName.substring(0, queryPos);
                }

                // A URL ending in "/" has no file segment and gives null, as does a string with no
                // "/" at all.
                if (fileName.endsWith("/")) {
                    return null;
                } else {
                    int slashPos = fileName.lastIndexOf(47);
                    return slashPos >= 0 ? fileName.substring(slashPos + 1) : null;
                }
            }
        } else {
            return null;
        }
    }

    private static String getExtension(String filename) {
        String extension = null;
        // Returns the text after the last dot, without the dot. "a." gives null and ".bashrc"
        // gives "bashrc".
        int dotPos = filename.lastIndexOf(46);
        if (dotPos >= 0) {
            String ext = filename.substring(dotPos + 1);
            if (!TextUtils.isEmpty(ext)) {
                extension = ext;
            }
        }

        return extension;
    }

    private static String parseDispositionFileName(String contentDisposition) {
        String result = null;
        if (!TextUtils.isEmpty(contentDisposition)) {
            // The first fragment matching either "filename" or "filename*" wins, whichever appears
            // first in the header.
            for (String fragment : SEMICOLON_PATTERN.split(contentDisposition)) {
                Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(fragment);
                if (m.find()) {
                    String value = null;

                    try {
                        value = m.group(3);
                    } catch (IllegalStateException ise) {
                        continue;
                    }

                    // Decoders run in turn, each tried only while the result is still empty:
                    // encoded-word, then charset'lang'value, then the Latin-1-to-UTF-8 reread.
                    result = decodeEncodedWord(value);
                    if (TextUtils.isEmpty(result)) {
                        result = decodeExtendedValue(value);
                    }

                    if (TextUtils.isEmpty(result)) {
                        result = reencodeLatin1ToUtf8(value);
                    }

                    // The Latin-1 step returns plain ASCII unchanged; such values are then
                    // percent-decoded as UTF-8.
                    if (!TextUtils.isEmpty(result) && result.equals(value)) {
                        result = UrlUtils.decodeUtf8(value);
                    }

                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }

                    // When every decoder comes up empty, the raw quoted value is used.
                    return value;
                }
            }
        }

        return result;
    }

    private static String decodeEncodedWord(String str) {
        String result = null;
        Matcher m = ENCODED_WORD_PATTERN.matcher(str);
        if (m.find()) {
            try {
                String charset = stripIllegalChars(m.group(1));
                String encoding = m.group(2);
                String encodedText = m.group(3);
                // "b" means Base64 and "q" quoted-printable. Any other letter returns the text
                // undecoded, and a decode failure or bad charset leaves null so the caller tries
                // the next decoder.
                if (encoding.equalsIgnoreCase("b")) {
                    result = new String(Base64.decode(encodedText.getBytes(), 0), charset);
                } else if (encoding.equalsIgnoreCase("q")) {
                    byte[] bin = decodeQuotedPrintable(encodedText.getBytes());
                    result = bin != null ? new String(bin, charset) : null;
                } else {
                    result = encodedText;
                }
            } catch (IllegalStateException ise) {
            } catch (IllegalCharsetNameException icse) {
            } catch (UnsupportedCharsetException usce) {
            } catch (UnsupportedEncodingException uee) {
            } catch (IllegalArgumentException iae) {
            }
        }

        return result;
    }

    private static String decodeExtendedValue(String encodedCharsetAndValue) {
        String result = null;
        Matcher m = EXT_VALUE_PATTERN.matcher(encodedCharsetAndValue);
        if (m.find()) {
            String charset = null;
            String encodedValue = null;

            try {
                charset = stripIllegalChars(m.group(1));
                encodedValue = m.group(3);

                try {
                    // An illegal charset name returns the value still percent-encoded. Other
                    // failures leave null, so the caller moves on.
                    result = UrlUtils.decodeUrl(encodedValue, charset);
                } catch (IllegalStateException ise) {
                } catch (IllegalCharsetNameException icse) {
                    result = encodedValue;
                }
            } catch (IllegalStateException ise) {
            } catch (IllegalCharsetNameException icse) {
            }
        }

        return result;
    }

    private static String stripIllegalChars(String input) {
        return ILLEGAL_CHARS_PATTERN.matcher(input).replaceAll("");
    }

    private static final byte[] decodeQuotedPrintable(byte[] bytes) {
        byte[] basicResult = null;
        if (bytes != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            try {
                for (int i = 0; i < bytes.length; ++i) {
                    int b = bytes[i];
                    if (b == 61) {
                        // An "=" within the last two bytes has no room for two hex digits and is
                        // copied literally.
                        if (i > bytes.length - 3) {
                            buffer.write(b);
                        } else {
                            String sub = new String(bytes, i + 1, 2);
                            // "caf=C3=A9" gives the UTF-8 bytes of "café". A non-hex pair throws
                            // inside the try, and the whole result becomes null.
                            buffer.write(Integer.parseInt(sub, 16));
                            i += 2;
                        }
                    } else {
                        buffer.write(b);
                    }
                }

                basicResult = buffer.toByteArray();
            } catch (Exception e) {
                basicResult = null;
            } finally {
                try {
                    buffer.close();
                } catch (IOException ignored) {
                }
            }
        }

        return basicResult;
    }

    private static String reencodeLatin1ToUtf8(String str) {
        String result = null;

        try {
            // Each char becomes one Latin-1 byte, and the bytes are then strictly decoded as
            // UTF-8. This recovers names whose UTF-8 bytes were read as Latin-1, turning "cafÃ©"
            // into "café". A char above U+00FF, or bytes that are not valid UTF-8, give null.
            CharsetEncoder encoder = Charset.forName("iso-8859-1").newEncoder();
            encoder.onMalformedInput(CodingErrorAction.REPORT);
            encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
            ByteBuffer bbuf = encoder.encode(CharBuffer.wrap(str.toCharArray()));
            if (bbuf != null) {
                CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
                decoder.onMalformedInput(CodingErrorAction.REPORT);
                decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
                CharBuffer cbuf = decoder.decode(bbuf);
                if (cbuf != null) {
                    result = cbuf.toString();
                }
            }
        } catch (UnsupportedCharsetException usce) {
        } catch (IllegalStateException ise) {
        } catch (MalformedInputException mie) {
        } catch (UnmappableCharacterException uce) {
        } catch (CharacterCodingException cce) {
        }

        return result;
    }
}
