/*
 * Coordinates three item sources, each with its own queue of waiting consumers, an in-flight flag
 * and an exhausted flag. A load call queues the consumer and starts the source only when no load
 * for it is running, so callers who arrive mid-load share one result. The matching result listener
 * clears the flag and hands items, or null on failure, to the queued consumers. pendingNotify and
 * stateListener report when a failed source can load again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeLoader {

    /**
     * Consumers waiting for each source's next result; a result listener empties its list before
     * notifying.
     */
    final List<ItemsConsumer> secondaryItems = new ArrayList<>(),
            primaryItems = new ArrayList<>(),
            tertiaryItems = new ArrayList<>();
    final DataSource2<Object> primarySource, secondarySource, tertiarySource;
    boolean secondaryLoading, primaryLoading, tertiaryLoading;
    public boolean primaryExhausted, secondaryExhausted, tertiaryExhausted, pendingNotify;
    public LoadingStateListener stateListener;

    public CompositeLoader(DataSource2<Object> primarySource,
                           DataSource2<Object> secondarySource,
                           DataSource2<Object> tertiarySource
    ) {
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.tertiarySource = tertiarySource;
        LoaderStateListener listener = new LoaderStateListener(this, (byte) 0);
        this.primarySource.addStateListener(listener);
        this.secondarySource.addStateListener(listener);
        this.tertiarySource.addStateListener(listener);
    }

    /**
     * A null callback starts the load without queuing anyone to receive its items.
     */
    public final void loadSecondary(ItemsConsumer callback) {
        if (callback != null) {
            secondaryItems.add(callback);
        }
        if (!secondaryLoading) {
            secondaryExhausted = false;
            secondaryLoading = true;
            secondarySource.load(new SecondaryResultListener(this, (byte) 0));
        }
    }

    public final void loadPrimary(ItemsConsumer callback) {
        if (callback != null) {
            primaryItems.add(callback);
        }
        if (!primaryLoading) {
            primaryExhausted = false;
            primaryLoading = true;
            primarySource.load(new PrimaryResultListener(this, (byte) 0));
        }
    }

    public final void loadTertiary(ItemsConsumer callback) {
        if (callback != null) {
            tertiaryItems.add(callback);
        }
        if (!tertiaryLoading) {
            tertiaryExhausted = false;
            tertiaryLoading = true;
            tertiarySource.load(new TertiaryResultListener(this, (byte) 0));
        }
    }
}
