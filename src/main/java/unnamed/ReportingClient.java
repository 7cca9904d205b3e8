package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds reports that wait to be sent (each a task that sends one) and sends them, off the main
 * thread, when flushed; the session flushes it when the app goes to the background.
 */
public final class ReportingClient {
    private static final ReportingClient INSTANCE = new ReportingClient(Executors.newSingleThreadExecutor());

    private final Executor executor;
    private final List<Runnable> pending = new ArrayList<Runnable>();

    ReportingClient(Executor executor) {
        this.executor = executor;
    }

    public static ReportingClient get() {
        return INSTANCE;
    }

    /** Keeps a report until the next flush. */
    public synchronized void add(Runnable report) {
        pending.add(report);
    }

    /** Sends every report kept so far, in the order they were added. */
    public void flush() {
        final List<Runnable> reports;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            reports = new ArrayList<Runnable>(pending);
            pending.clear();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (Runnable report : reports) {
                    report.run();
                }
            }
        });
    }
}
