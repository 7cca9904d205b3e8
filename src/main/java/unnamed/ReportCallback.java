/*
 * Receives the outcome of a comment report from CommentApi.reportComment.
 */
package unnamed;

public interface ReportCallback {
	public void onResult(ReportResult mResult);
}
