package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts every ad request as soon as the session allows requests (app in the foreground, feed not
 * scrolling); requests added while it doesn't wait and start together when it does. Requests are
 * refused while the controller is not active.
 */
final class AsyncAdSource implements AdRequestQueue, AdRequestListener {
    private final AdSessionState session;
    private final AdSessionSource source;
    private final List<AdRequestBase> waiting = new ArrayList<>();
    private final List<AdRequestBase> running = new ArrayList<>();

    AsyncAdSource(AdSessionState session, AdSessionSource source) {
        this.session = session;
        this.source = source;
        session.addListener(this::startWaiting);
    }

    @Override
    public final boolean add(AdRequestBase request) {
        if (!source.isActive()) {
            return false;
        }
        waiting.add(request);
        startWaiting();
        return true;
    }

    private void startWaiting() {
        if (!session.allowsRequests()) {
            return;
        }
        List<AdRequestBase> toStart = new ArrayList<>(waiting);
        waiting.clear();
        for (AdRequestBase request : toStart) {
            running.add(request);
            request.addListener(this);
            request.start();
        }
    }

    @Override
    public final void onFinished(AdRequestBase request) {
        running.remove(request);
    }

    @Override
    public final void onFinished(AdRequestBase request, boolean isFinal) {
        running.remove(request);
    }

    @Override
    public final boolean isDone() {
        return waiting.isEmpty() && running.isEmpty();
    }
}
