package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Various utility methods for dealing with media contents.
 * They include a helper for formatting durations and code for
 * opening media contents through a chooser intent.
 */
public class MediaUtils {
    private static final String tag = MediaUtils.class.getSimpleName();

    /**
     * Formats a media duration specified in milliseconds as h:mm:ss or mm:ss,
     * dropping the seconds from ten hours on.
     *
     * @param durationMillis Duration in milliseconds. If negative then "--/--" is returned.
     * @return Formatted text
     */
    public static String formatDuration(long durationMillis) {
        if (durationMillis < 0) {
            return "--/--";
        }
        // Whole seconds only: 59999 ms gives 59 s, so anything under one second reads as 0:00.
        long durationSecs = durationMillis / 1000;
        long secs = durationSecs % 60;
        long mins = (durationSecs / 60) % 60;
        // Hours are not wrapped, so 100 hours gives 100 and not 4 after days.
        long hours = durationSecs / 3600;
        Locale locale = Locale.getDefault();
        // From ten hours on only hours and minutes are shown, so 36000000 ms (10 h) gives "10:00"
        // without seconds.
        if (hours >= 10) {
            return String.format(locale, "%d:%02d", hours, mins);
        }
        if (hours > 0) {
            // 3725000 ms (1 h 2 min 5 s) gives "1:02:05".
            return String.format(locale, "%d:%02d:%02d", hours, mins, secs);
        }
        // Eleven to fifty-nine minutes are zero-padded to two digits; exactly 10 minutes falls
        // through to the unpadded form, which prints the same "10:xx".
        if (mins > 10) {
            return String.format(locale, "%02d:%02d", mins, secs);
        }
        // 65000 ms gives "1:05".
        return String.format(locale, "%d:%02d", mins, secs);
    }



    /**
     * Opens a viewer chooser for a given media category and request.
     *
     * @param applicationContext Context to use
     * @param type Category of the provided content
     * @param item Request describing the content
     * @param err Message shown when no viewer is found
     */
    public static void openChooser(Context applicationContext, MediaCategory type, OpenRequest item,
            String err) {
        try {
            Intent intent = null;
            // Only a finished download is opened through its file; any other state falls back to
            // the request path.
            if (item.item != null && item.item.getState() == TaskState.COMPLETED) {
                intent = DownloadFileUtils.createOpenIntent(applicationContext, item.item);
            } else {
                String path = item.getUrl();
                if (path != null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // Paths with a scheme are parsed as URIs; bare paths are taken as local files.
                    Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));

                    MediaFormatResolver resolver = MediaFormatResolver.getInstance();
                    String mimeType = item.item != null ? item.item.getMimeType() : null;
                    // A missing MIME type, or one the resolver maps to another category, is
                    // replaced by the category default, so viewers for the requested category are
                    // the ones matched.
                    if (TextUtils.isEmpty(mimeType) || type != resolver.getTypeFromMimeType(
                            mimeType)) {
                        mimeType = MediaCategory.getMimeType(type);
                    }
                    intent.setDataAndType(uri, mimeType);
                    // The intent may be started from a non-activity context, which needs a new
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            List<Intent> viewIntents = new ArrayList<>();
            PackageManager pm = applicationContext.getPackageManager();
            // With no package manager or no intent, the list stays empty and the no-viewer path
            // runs.
            if (pm != null && intent != null) {
                List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                for (ResolveInfo resolveInfo : activities) {
                    // Exclude our own components
                    if (resolveInfo.activityInfo == null ||
                            !resolveInfo.activityInfo.packageName.equals(applicationContext.getPackageName())) {
                        // One copy of the view intent is added per matching activity outside this
                        // app.
                        viewIntents.add(new Intent(intent));
                    }
                }
            }
            // When nothing can open the content, the given message is shown and a no-viewer event
            // is tracked.
            if (viewIntents.isEmpty()) {
                Toast.makeText(applicationContext, err, Toast.LENGTH_SHORT).show();
                MediaStats.track(MediaStatsEvent.NO_VIEWER);
            } else {
                // The first copy becomes the chooser target and the rest are passed as initial
                // intents.
                Intent chooser = Intent.createChooser(viewIntents.remove(0), null);
                Intent[] extraIntents = new Intent[viewIntents.size()];
                Intent[] extraIntentsArray = viewIntents.toArray(extraIntents);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) extraIntentsArray);
                // A non-activity context can only start the chooser in a new task.
                if (!(applicationContext instanceof Activity)) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                applicationContext.startActivity(chooser);
            }
        } catch (Exception ex) {
            CrashReporter.report(ex);
        }
    }

}
