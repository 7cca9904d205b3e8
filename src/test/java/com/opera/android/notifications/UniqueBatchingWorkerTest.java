package com.opera.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;

/** The background workers: queued items are drained by one batching worker run by the work manager. */
@RunWith(RobolectricTestRunner.class)
public class UniqueBatchingWorkerTest {
    static final List<String> processed = new CopyOnWriteArrayList<>();
    static final AtomicInteger created = new AtomicInteger();

    public static class RecordingWorker extends UniqueBatchingWorker {
        public RecordingWorker(Context context, WorkerParameters params) {
            super(context, params);
            // Workers that an earlier test queued may still start; only this test's names count.
            String name = params.getInputData() == null ? null : params.getInputData().getString("work_name");
            if ("batch".equals(name) || "short".equals(name)) {
                created.incrementAndGet();
            }
        }

        @Override
        protected void processWork(Data data) {
            processed.add(data.getString("item"));
        }
    }

    @Before
    public void setUp() {
        processed.clear();
        created.set(0);
        WorkManager.initialize(RuntimeEnvironment.getApplication());
    }

    private static BlockingQueue<Data> queueFor(String name) {
        BlockingQueue<Data> queue = new LinkedBlockingDeque<>();
        synchronized (UniqueBatchingWorker.pendingQueues) {
            UniqueBatchingWorker.pendingQueues.put(name, queue);
        }
        return queue;
    }

    private static boolean enqueue(String name, long keepAlive) {
        Data.Builder input = new Data.Builder().putString("work_name", name);
        input.values.put("keep_alive", keepAlive);
        return WorkManager.getInstance().enqueueUniqueWork(name, ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(RecordingWorker.class).setInputData(input.build()).build())
                .getResult();
    }

    private static void waitFor(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (processed.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void oneWorkerDrainsItemsQueuedBeforeAndWhileItRuns() throws Exception {
        BlockingQueue<Data> queue = queueFor("batch");
        queue.put(new Data.Builder().putString("item", "a").build());
        queue.put(new Data.Builder().putString("item", "b").build());

        assertTrue(enqueue("batch", TimeUnit.SECONDS.toMillis(5)));
        waitFor(2);
        // While the worker still waits for more, new items go to it and KEEP starts no second one.
        queue.put(new Data.Builder().putString("item", "c").build());
        assertFalse(enqueue("batch", TimeUnit.SECONDS.toMillis(5)));
        waitFor(3);

        assertEquals(3, processed.size());
        assertEquals("a", processed.get(0));
        assertEquals("c", processed.get(2));
        assertEquals(1, created.get());
    }

    @Test
    public void workerStopsAfterKeepAliveSoTheNextEnqueueStartsAnother() throws Exception {
        BlockingQueue<Data> queue = queueFor("short");
        queue.put(new Data.Builder().putString("item", "x").build());
        assertTrue(enqueue("short", 50));
        waitFor(1);

        long deadline = System.currentTimeMillis() + 5000;
        boolean accepted = false;
        while (!accepted && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            accepted = enqueue("short", 50);
        }
        assertTrue("the first worker should have finished after its keep-alive", accepted);
        queue.put(new Data.Builder().putString("item", "y").build());
        waitFor(2);
        assertEquals(2, processed.size());
        assertEquals(2, created.get());
    }

    @Test
    public void workWithoutQueueOrNameFinishesAtOnce() throws Exception {
        assertTrue(WorkManager.getInstance().enqueueUniqueWork("noname", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(RecordingWorker.class).build()).getResult());
        assertTrue(enqueue("missing-queue", TimeUnit.SECONDS.toMillis(10)));
        long deadline = System.currentTimeMillis() + 5000;
        // Both runs end right away, so the same names are free for new work.
        while (System.currentTimeMillis() < deadline
                && !(enqueue("missing-queue", 10) && WorkManager.getInstance().enqueueUniqueWork("noname",
                ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(RecordingWorker.class).build()).getResult())) {
            Thread.sleep(20);
        }
        assertTrue(System.currentTimeMillis() < deadline);
        assertTrue(processed.isEmpty());
    }
}
