/*
 * Stand-in for androidx.work's WorkContinuation (part of the in-process work manager replacement):
 * a chain of unique work, each stage running after the one before it succeeded.
 */
package androidx.work;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorkContinuation {
    final WorkManager manager;
    final String name;
    final ExistingWorkPolicy policy;
    final List<List<WorkRequest>> stages;
    private boolean enqueued;
    private boolean accepted;

    WorkContinuation(WorkManager manager, String name, ExistingWorkPolicy policy, List<List<WorkRequest>> stages) {
        this.manager = manager;
        this.name = name;
        this.policy = policy;
        this.stages = stages;
    }

    /** A continuation that runs the given requests after this one's last stage succeeded. */
    public WorkContinuation then(List<WorkRequest> requests) {
        List<List<WorkRequest>> next = new ArrayList<>(stages);
        next.add(Collections.unmodifiableList(new ArrayList<>(requests)));
        return new WorkContinuation(manager, name, policy, next);
    }

    /** Hands the chain to the work manager; later calls do nothing. */
    public synchronized void enqueue() {
        if (!enqueued) {
            enqueued = true;
            accepted = manager.enqueueChain(this);
        }
    }

    /**
     * Enqueues the chain if that has not happened yet; returns whether the work manager took it
     * (false when the KEEP policy kept earlier work of the same name instead).
     */
    public synchronized boolean getResult() {
        enqueue();
        return accepted;
    }
}
