package unnamed;

/**
 * The recorded touches of an ad as the value of a log event's "touch" entry (a JSON object).
 */
public final class TouchParams {
    private TouchParams() {
    }

    public static String encode(TouchDataRecorder touchData) {
        return JsonUtil.toJson(touchData.toMap());
    }
}
