package unnamed;

/**
 * Passes errors on to the crash reporter.
 */
public final class ReportingErrorHandler implements ErrorHandler {
  private final int errorLevel;

  public ReportingErrorHandler() {
    // Every error is reported at level 1.
    this.errorLevel = 1;
  }

  @Override public final void onError(Throwable error) {
    CrashReporter.report(error, errorLevel);
  }
}
