package unnamed;

/**
 * The kinds of network work, given to each request ({@link HttpRequest#priority}) and reported to
 * the progress listeners of the request scheduler as it runs.
 */
public final class TaskConfig {
    public static final int DEFAULT = 0;
    public static final int PING = 1;
    public static final int FORM = 2;
    public static final int UPLOAD = 3;
    public static final int FILE_DOWNLOAD = 4;
    public static final int STAGE_I = 5;
    public static final int STAGE_R = 6;
    public static final int STAGE_UPPER_S = 7;
    public static final int STAGE_LOWER_S = 8;
    public static final int STAGE_Y = 9;
    public static final int STAGE_O = 10;
    public static final int STAGE_A = 11;
    public static final int STAGE_T = 12;
    public static final int STAGE_N = 13;

    private TaskConfig() {
    }
}
