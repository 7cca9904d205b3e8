/*
 * Crash-report exception for an unusable hosts reply, adding the error kind and message as two
 * extra report fields.
 */
package unnamed;

import java.util.Map;

final class NewsHostsFallbackError extends ExtraDataException {
  private final String errorType;
  private final String errorMessage;

  protected NewsHostsFallbackError(String errorType, String error) {
    super("Newsfeed fallback host used");

    this.errorType = errorType;
    this.errorMessage = error;
  }

  /**
   * errorMessage may be null when it comes from an exception's getMessage.
   */
  @Override public final void addReportFields(Map<String, String> fields) {
    fields.put("News_Hosts_ErrorType", this.errorType);
    fields.put("News_Hosts_Error", this.errorMessage);
  }
}
