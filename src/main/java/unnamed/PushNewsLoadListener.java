/*
 * Bridges a category loader to a NewsFeedData listener: each loaded CategoryData is wrapped, null
 * passes through as null, and after dispose no further values reach the listener.
 */
package unnamed;

final class PushNewsLoadListener implements ValueObserver, Disposable {
	private boolean cancelled;

	final PushNewsLoader pusher;

	private final ValueListener2<NewsFeedData> listener;

	PushNewsLoadListener(PushNewsLoader pusher, ValueListener2<NewsFeedData> listener) {
		this.pusher = pusher;
		this.listener = listener;
		pusher.loader.observe(this);
	}

	@Override
	public void onReset() {
		pusher.deactivate();
	}

	@Override
	public void dispose() {
		cancelled = true;
	}

	@Override
	public void onValueChanged(Object data) {
		CategoryData loadResult = (CategoryData) data;
		if (!cancelled) {
			listener.onValue(loadResult != null ? new NewsFeedData(loadResult) : null);
		}
	}
}
