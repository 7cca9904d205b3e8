/*
 * An exception that packages a download's state for the crash reporter. report builds one from a
 * task and passes it to the sampled reporter. The constructor copies the task's URL, method,
 * header names, referrer check, error, MIME type, times, sizes, free space, file path and header
 * file name. addReportFields writes these out as named string fields. The exception message names
 * the outcome together with the reason.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DownloadReport extends ExtraDataException {
    private static final SimpleDateFormat dateFormat;
    private final long size;
    private final String originalUrl;
    private final long freeSpaceAtStart;
    private final String url;
    private final long freeSpaceAtException;
    /**
     * Tells whether the task had any referrer; validReferrer is reported only when this is true.
     */
    private final boolean hasReferrer;
    private final String filePath;
    private final String failureMessage;
    private final String requestType;
    private final String mimeType;
    private final String headerFilename;
    private final String type;
    /**
     * Holds the DownloadError name or an empty string. The failureReason argument is different: it
     * only feeds the message.
     */
    private final String failureReason;
    private final Date endTime;
    private final List<String> headerNames;
    private final long receivedBytes;
    private final String id;
    private final Date startTime;
    private final boolean validReferrer;

    private DownloadReport(Download task, String failureReason) {
        super(buildMessage(task, failureReason));
        this.url = task.getUrl();
        this.type = task.getMethod();
        this.headerNames = task.getHeaderNames();
        this.failureMessage = task.getFailureMessage();
        String referrer = task.getReferrer();
        boolean z = false;
        // validReferrer is true only for a non-empty referrer that UrlUtils.parseUrl accepts.
        if (TextUtils.isEmpty(referrer)) {
            this.hasReferrer = false;
        } else {
            this.hasReferrer = true;
            if (UrlUtils.parseUrl(referrer) != null)
                z = true;
        }
        this.validReferrer = z;
        DownloadError error = task.getError();
        this.failureReason = error != null ? error.name() : "";
        this.mimeType = task.getMimeType();
        this.startTime = task.startDate;
        this.receivedBytes = task.getReceivedBytes();
        this.size = task.getSize();
        this.freeSpaceAtStart = task.freeSpaceAtStart;
        this.freeSpaceAtException = task.freeSpaceAtException;
        this.endTime = new Date(task.endTime);
        this.requestType = task.getRequestMethod();
        if (task instanceof ObmlDownload) {
            this.originalUrl = ((ObmlDownload) task).getOriginalUrl();
        } else {
            this.originalUrl = null;
        }
        Uri internalUri = task.file.getUri();
        Uri filePath = internalUri;
        // From KitKat on, the file's URI is replaced by its external URI when one resolves;
        // otherwise the internal URI is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Uri externalUri = DocumentUriResolver.resolveExternalUri(AppContext.getContext(), internalUri, false);
            if (externalUri != null) {
                filePath = externalUri;
            }
        }
        this.filePath = filePath.toString().substring("file://".length());
        this.headerFilename = DownloadFileUtils.getFileNameFromHeader(task.getContentDisposition(), null, null);
        this.id = String.valueOf(task.id);
    }

    /**
     * The prefix is DOWNLOAD_FAILED when the task has an error and DOWNLOAD_REPORT otherwise. It
     * is followed by the error and the reason joined by '_', or by whichever of the two exists, or
     * by UNKNOWN. For example, TIMEOUT with the reason "stall" gives "DOWNLOAD_FAILED:
     * TIMEOUT_stall".
     */
    private static String buildMessage(Download task, String failureReason) {
        DownloadError error = task.getError();
        StringBuilder builder = new StringBuilder();
        if (error == null) {
            builder.append("DOWNLOAD_REPORT: ");
        } else {
            builder.append("DOWNLOAD_FAILED: ");
        }
        if (error == null || failureReason == null) {
            if (failureReason != null) {
                builder.append(failureReason);
            } else if (error != null) {
                builder.append(error.name());
            } else {
                builder.append("UNKNOWN");
            }
        } else {
            builder.append(error.name()).append('_').append(failureReason);
        }
        return builder.toString();
    }

    /**
     * All values are captured here, when the report is built, not when the reporter sends it.
     */
    public static void report(Download task, String failureReason) {
        CrashReporter.reportSampled(new DownloadReport(task, failureReason), 4);
    }

    @Override
    public final void addReportFields(Map<String, String> fields) {
        // The first nine fields are always written; the rest are written only when they carry a
        // value.
        fields.put("Download_URL", UrlUtils.getCleanUrl(this.url));
        fields.put("Download_Type", this.type);
        fields.put("Download_Failure_Reason", this.failureReason);
        fields.put("Download_Start_Time", dateFormat.format(this.startTime));
        fields.put("Download_End_Time", dateFormat.format(this.endTime));
        fields.put("Download_Mime_Type", this.mimeType);
        fields.put("Download_Received_Bytes", Long.toString(this.receivedBytes));
        fields.put("Download_Size", Long.toString(this.size));
        fields.put("Download_Filepath", this.filePath);
        if (!TextUtils.isEmpty(this.failureMessage)) {
            fields.put("Download_Failure_Message", this.failureMessage);
        }
        // headerNames must not be null.
        if (!this.headerNames.isEmpty()) {
            fields.put("Download_HeaderNames", String.valueOf(this.headerNames));
        }
        if (this.hasReferrer) {
            fields.put("Download_ValidReferrer", String.valueOf(this.validReferrer));
        }
        // Negative free-space values are left out.
        if (this.freeSpaceAtStart >= 0) {
            fields.put("Download_Free_Space_At_Start", Long.toString(this.freeSpaceAtStart));
        }
        if (this.freeSpaceAtException >= 0) {
            fields.put("Download_Free_Space_At_Exception", Long.toString(this.freeSpaceAtException));
        }
        if (!TextUtils.isEmpty(this.requestType)) {
            fields.put("Download_Request_Type", this.requestType);
        }
        if (!TextUtils.isEmpty(this.originalUrl)) {
            fields.put("Download_Original_URL", UrlUtils.getCleanUrl(this.originalUrl));
        }
        if (!TextUtils.isEmpty(this.headerFilename)) {
            fields.put("Download_Header_Filename", this.headerFilename);
        }
        if (this.id != null) {
            fields.put("Download_ID", this.id);
        }
    }

    static {
        // Formats local time to the millisecond with a numeric zone offset. The US locale keeps
        // the digits and text the same on every device.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
    }
}
