package unnamed;

/**
 * The state of the update apk file as the update workers act on it: the ApkStatus values that
 * ApkFileUtils.verifyDownload returns, under the names the workers use.
 */
public final class ApkFileStatus {
    /** Verified: the apk can be installed. */
    public static final int COMPLETE = ApkStatus.VALID;
    /** Not of the expected size yet: the download goes on. */
    public static final int INCOMPLETE = ApkStatus.SIZE_MISMATCH;
    /** Not newer than the installed app: the file is dropped. */
    public static final int OUTDATED = ApkStatus.NOT_NEWER;
    /** No file at all; verifyDownload reports that as INCOMPLETE (its size is 0). */
    public static final int MISSING = -1;
}
