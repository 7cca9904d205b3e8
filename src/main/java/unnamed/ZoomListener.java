/*
 * Passes progress to the suggestion popup controller as its top offset. The value is stored even
 * when no popup exists and is applied to the popup only when one is present.
 */
package unnamed;

final class ZoomListener implements ProgressListener {

	private final BrowserActivity activity;

	ZoomListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(float progress) {
		SuggestionPopupController suggestionPopupController = this.activity.suggestionPopupController;

		suggestionPopupController.topOffset = progress;

		if (suggestionPopupController.popup != null) {
			suggestionPopupController.popup.setTopOffset(suggestionPopupController.topOffset);
		}
	}
}
