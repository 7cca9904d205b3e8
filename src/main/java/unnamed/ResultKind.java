package unnamed;

/**
 * Which update request an UpdateResult is about.
 */
public final class ResultKind {
    public static final int BUILD_INFO = 0;
    public static final int PROMPT = 1;
    public static final int DOWNLOAD = 2;
}
