/*
 * Closes the activity's menu first, then closes find-in-page if it is showing.
 */
package unnamed;

final class ResumeTask implements CommentFocusListener {

	final BrowserActivity activity;

	ResumeTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.closeMenuAndHide();
		activity.closeFindInPageIfShown();
	}

}
