package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Request-tuning flags; each value is clamped to a floor or range after parsing.
 */
public final class AdOptFlags {

    public static final long DEFAULT_REPLACE_DELAY_MS = TimeUnit.SECONDS.toMillis(20);

    /**
     * ctam flag.
     */
    public final boolean ctamEnabled;

    /**
     * rqpm - ad requests/min.
     */
    public final int maxRequestsPerMinute;

    /**
     * rqom - ad requests/session
     */
    public final int maxRequestsPerSession;

    /**
     * rqsiMs - spacing between ad requests, in milliseconds.
     */
    public final int requestSpacingMs;

    /**
     * rto - request timeout value (sec)
     */
    public final int requestTimeoutSec;

    /**
     * queueType - advertising queue type
     */
    public final int queueType;

    /**
     * adTimeToReplaceSecs - delay (ms) before an ad card is replaced.
     */
    public final long replaceDelayMs;


    private AdOptFlags(boolean ctam, int maxRpm, int maxRpSession, int requestSpacingMs,
                       int queueTypeValue, int requestTimeoutSec, int replaceDelaySecs) {
        // Only the value 1 selects auto-fill; any other value selects ad cards.
        this.queueType = queueTypeValue == 1 ? AdMode.AUTO_FILL_AD : AdMode.AD_CARDS;
        this.ctamEnabled = ctam;
        this.maxRequestsPerMinute = Math.max(maxRpm, 5); //keep min 5
        this.maxRequestsPerSession = Math.max(maxRpSession, 2); //keep min 2
        this.requestSpacingMs = MathUtils.clamp(requestSpacingMs, 0, 500); //keep in range 0..500
        this.requestTimeoutSec = Math.max(60, requestTimeoutSec); //keep min 60
        // A zero or negative value falls back to 20 seconds; for example, 15 becomes 15000 ms.
        this.replaceDelayMs = replaceDelaySecs > 0
                ? TimeUnit.SECONDS.toMillis(replaceDelaySecs)
                : DEFAULT_REPLACE_DELAY_MS;
    }

    static AdOptFlags parse(JSONObject json) {
        return new AdOptFlags(
                json.optBoolean("ctam"),
                json.optInt("rqpm", 30),
                json.optInt("rqom", 20),
                json.optInt("rqsiMs", 0),
                json.optInt("queueType", 0),
                json.optInt("rto", 300),
                json.optInt("adTimeToReplaceSecs"));
    }

}
