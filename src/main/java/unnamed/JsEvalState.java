package unnamed;

/** Whether the web view can evaluate JavaScript with a result (found out once, at the first call). */
final class JsEvalState {
    static final int UNKNOWN = 0;
    static final int SUPPORTED = 1;
    static final int UNSUPPORTED = 2;

    private JsEvalState() {
    }
}
