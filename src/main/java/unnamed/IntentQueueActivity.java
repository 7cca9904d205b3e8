/*
 * An activity base that copies each intent it receives while running into a queue. When
 * finishQueued runs, it replays the queued intents to the subclass in arrival order and then
 * finishes. Intents that arrive once the activity is finishing are passed straight through.
 * Resuming the activity signals the task scheduler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * An Activity that queues incoming intents and hands them to
 * {@link #onQueuedIntent(Intent)} when it finishes.
 */
public abstract class IntentQueueActivity extends BaseActivity {
    private final List<Intent> pendingIntents = new LinkedList<>();

    public abstract void onQueuedIntent(Intent intent);

    public void finishQueued(boolean dontAnimate) {
        if (!isFinishing()) {
            if (pendingIntents.size() > 0) {
                for (Intent i : pendingIntents) {
                    onQueuedIntent(i);
                }
                pendingIntents.clear();
            } else {
                // With nothing queued, the subclass still gets exactly one call, with an empty
                // intent.
                onQueuedIntent(new Intent());
            }
            finish();
            if (!dontAnimate) {
                // Both transition resources are the stay animation, so the default finish
                // transition is not played.
                overridePendingTransition(R.anim.stay, R.anim.stay);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queueIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        queueIntent(intent);
    }

    private void queueIntent(Intent intent) {
        if (!isFinishing()) {
            // Queued as a copy, so later changes to the caller's intent do not reach the queue.
            pendingIntents.add(new Intent(intent));
        } else {
            onQueuedIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TaskScheduler.signal(64);
    }
}
