package unnamed;

import java.util.PriorityQueue;

/**
 * Runs one ad request at a time, the one with the highest priority first (equal priorities in the
 * order they came), and only while the session allows requests. Requests are refused while the
 * controller is not active.
 */
final class SyncAdSource implements AdRequestQueue, AdRequestListener {
    private final AdSessionState session;
    private final AdSessionSource source;
    private final PriorityQueue<Entry> queue = new PriorityQueue<>();
    private AdRequestBase current;
    private long sequence;

    SyncAdSource(AdSessionState session, AdSessionSource source) {
        this.session = session;
        this.source = source;
        session.addListener(this::startNext);
    }

    @Override
    public final boolean add(AdRequestBase request) {
        if (!source.isActive()) {
            return false;
        }
        queue.add(new Entry(request, sequence++));
        startNext();
        return true;
    }

    private void startNext() {
        if (current != null || !session.allowsRequests() || queue.isEmpty()) {
            return;
        }
        current = queue.poll().request;
        current.addListener(this);
        current.start();
    }

    @Override
    public final void onFinished(AdRequestBase request) {
        finished(request);
    }

    @Override
    public final void onFinished(AdRequestBase request, boolean isFinal) {
        finished(request);
    }

    private void finished(AdRequestBase request) {
        if (request == current) {
            current = null;
            startNext();
        }
    }

    @Override
    public final boolean isDone() {
        return current == null && queue.isEmpty();
    }

    private static final class Entry implements Comparable<Entry> {
        final AdRequestBase request;
        final long sequence;

        Entry(AdRequestBase request, long sequence) {
            this.request = request;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Entry other) {
            int byPriority = Integer.compare(other.request.priority(), request.priority());
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
