/*
 * When computed, passes a stored result code to OspManager.instance.handleResult and returns null;
 * uploadOnce runs it on the main thread.
 */
package unnamed;

final class ErrorReport extends ResultRunnable<Void> {
    private final int errorCode;

    public ErrorReport(int errorCode) {
        this.errorCode = errorCode;
    }

    private Void reportError() {
        OspManager.instance.handleResult(errorCode);
        return null;
    }

    @Override
    public Void compute() {
        return reportError();
    }
}
