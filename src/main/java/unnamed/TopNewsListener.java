/*
 * Parses each loader request into a top-news result using the controller's default feed key, and
 * stores that result in the controller's PendingHolder. It then notifies the holder's listener, if
 * one is set, and posts bus events that launch the "topnews" feed. A null request is parsed with a
 * null feed and flags 0, and a null parse result changes and posts nothing.
 */
package unnamed;

public final class TopNewsListener implements ValueObserver {

    final NewsFeedController controller;
    final ShowNewsDigestAction action;

    public TopNewsListener(NewsFeedController controller, ShowNewsDigestAction action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onValueChanged(Object obj) {
        LoaderRequest request = (LoaderRequest) obj;
        NewsJsonParser result = NewsJsonParser.parse(this.action, this.controller.createDefaultKey(), request != null ? request.feed : null, request != null ? request.flags : 0);
        if (result != null) {
            PendingHolder pendingHolder = controller.pendingHolder;
            pendingHolder.result = result;
            if (pendingHolder.listener != null) {
                pendingHolder.listener.onDone();
            }
            EventBus.post(new RunnableHolder());
            EventBus.post(new LaunchRequest(NewsSource2.NewsFeed, "topnews", false));
        }
    }
}
