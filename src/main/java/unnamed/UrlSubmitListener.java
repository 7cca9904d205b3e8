/*
 * Routes submitted text: text that looks like a URL loads in the activity as typed input, and
 * anything else goes back into the omni bar as text.
 */
package unnamed;

final class UrlSubmitListener implements StringCallback {

	final BrowserActivity activity;

	UrlSubmitListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(String value) {
		if (UrlUtils.looksLikeUrl(value)) {
			BrowserActivity.loadUrl(activity, value, OpenSource.Typed);
		} else {
			activity.omniBar.setText(value);
		}
	}

}
