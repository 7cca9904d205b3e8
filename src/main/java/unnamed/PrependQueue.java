package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

// Queues new tasks at the head, so the most recent one runs first
final class PrependQueue extends LinkedBlockingDeque {

    @Override
    public boolean add(Object object) {
        // The pool enqueues through offer. Putting new tasks first means the latest layout request
        // runs before older ones.
        return super.offerFirst((Runnable) object);
    }

    @Override
    public boolean offer(Object object) {
        return super.offerFirst((Runnable) object);
    }
}
