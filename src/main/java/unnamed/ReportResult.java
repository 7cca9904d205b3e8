/*
 * Outcomes of a comment report, each tied to a string resource for its message. ERROR_UNAUTHORIZED
 * and FAILED share the same message.
 */
package unnamed;

public enum ReportResult {
	SUCCESS(R.string.tips_comment_reported),
	ERROR_UNAUTHORIZED(R.string.tips_comment_report_error),
	ERROR_ALREADY_REPORTED(R.string.tips_comment_already_reported),
	FAILED(R.string.tips_comment_report_error);
	
	public final int messageRes;
	
	ReportResult(int messageRes) {
		this.messageRes = messageRes;
	}
}
