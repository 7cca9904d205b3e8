/*
 * Keeps one live article list for the settings that an ObservableSource delivers, and swaps in a
 * replacement without blanking the view. Settings arrive through onValueChanged. When computeState
 * finds a changed page state on the view sink, load either builds a pending list from the factory
 * or adopts a queued list, and puts it behind a ForwardingSink. The pending list becomes current
 * only when it reports a loading state through that sink, which then points it at the real sink;
 * until then the old current list stays in place. Settings that no longer match, or a reset with
 * no usable state, tear down both lists and hand the sink an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class ArticleLoader<ArticleType extends Article, SettingsType> implements ValueObserver<SettingsType>, ArticleListCallbacks<ArticleType>
    {
    public ArticleLoader(ObservableSource<SettingsType> observable, ArticleSourceFactory<ArticleType, SettingsType> factory) {
        this.observable = observable;
        this.factoryRef = factory;
        // Set before observing because observe calls onValueChanged at once when the source
        // already holds a value, and that call clears this flag.
        awaitingSource = true;
        observable.observe(this);
    }

    private ArticleSourceFactory<ArticleType, SettingsType> factoryRef;
    /**
     * A ready-made list and, in queuedCommand, the EmptyListSink that buffered its output; load
     * adopts the pair only on a forced reset, and only when both are set.
     */
    ArticleListCallbacks<ArticleType> queued;

    ArticleListCallbacks<ArticleType> current;
    EmptyListSink queuedCommand;
    private SettingsType settings;
    /**
     * True once settings have been delivered; onReset and reset3 clear it, and onDataChanged loads
     * only while it is true.
     */
    private boolean wasReset;
    /**
     * List being loaded behind a ForwardingSink; while it is non-null, onDataChanged ignores
     * further changes.
     */
    ArticleListCallbacks<ArticleType> pending;
    /**
     * Last flags passed to onDataChanged, reused when new settings force a load; null until the
     * first change arrives.
     */
    private EnumSet<ArticleListFlag> filters;
    /**
     * Guards resubscribe so the loader observes the source once per delivered value.
     */
    private boolean awaitingSource;

    private void load(boolean forceReset, EnumSet<ArticleListFlag> changes) {
        // The current list is reset but kept, so it stays attached until a ForwardingSink promotes
        // the pending list in its place.
        if (current != null)
            current.reset();
        cancelPending();

        if (forceReset) {
            if (queued != null && queuedCommand != null) {
                pending = queued;
                ForwardingSink forwardingSink = new ForwardingSink(this, queuedCommand.current, queuedCommand.changed);
                pending.setView(forwardingSink);
                // If the queued list already reported a loading state, replaying it here promotes
                // the list to current at once.
                if (queuedCommand.received)
                    forwardingSink.setLoadingState(queuedCommand.replaceAll, queuedCommand.keepPosition);
                queued = null;
                queuedCommand = null;
                return;
            }
        }

        pending = factoryRef.create(settings);
        List<ArticleType> itemsCopy;
        // A forced reset starts the pending list from nothing; otherwise its sink is seeded with
        // the visible items, so its insertions are recorded as changes to what is shown.
        if (forceReset)
            itemsCopy = Collections.emptyList();
        else
            itemsCopy = sink.getVisibleItems();
        pending.setView(new ForwardingSink(this, itemsCopy));
        pending.onDataChanged(changes);
    }

    private void resubscribe() {
        if (awaitingSource) return;
        awaitingSource = true;
        observable.observe(this);
    }

    private final ObservableSource<SettingsType> observable;

    /**
     * Ors the page states together, for example one page with its header enabled sets inserted,
     * and any dirty left or right state sets removed.
     */
    private ChangeSummary computeState() {
        ChangeSummary changeSummary = new ChangeSummary((byte) 0);

        for (SyncSnapshot syncSnapshot : sink.getPageStates()) {
            changeSummary.inserted = changeSummary.inserted
                    || syncSnapshot.headerState.enabled;
            changeSummary.removed = changeSummary.removed
                    || syncSnapshot.leftState.dirty
                    || syncSnapshot.rightState.dirty;
        }
        return changeSummary;
    }

    private void cancelPending() {
        if (pending != null) {
            pending.reset();
            pending = null;
        }
    }

    private void reset3() {
        wasReset = false;
        settings = null;
        if (current != null) {
            current.reset();
            current = null;
        }
        cancelPending();
        if (sink != null) {
            sink.appendItems(Collections.<ArticleType>emptyList());
            // If the sink still reports a change after being emptied, new settings are requested
            // from the source.
            if (computeState().isChanged())
                resubscribe();
        }
    }

    @Override
    public final void onReset() {
        // With settings and a current list still present, only the settings are re-requested;
        // otherwise everything is torn down.
        if (settings == null || current == null)
            reset3();
        else {
            wasReset = false;
            resubscribe();
        }
    }

    ArticleListViewer<ArticleType> sink;

    @Override
    public final void setView(ArticleListViewer<ArticleType> sink) {
        this.sink = sink;
        if (current != null) {
            current.setView(sink);
        }
    }

    @Override
    public final void onValueChanged(SettingsType settings) {
        // A list built for other settings, or any list when settings become null, is torn down
        // before the new settings are stored.
        if (current != null && (settings == null || !factoryRef.matches(current, settings))) {
            reset3();
        }
        awaitingSource = false;
        this.settings = settings;
        wasReset = true;
        // New non-null settings force a reload from an empty list; null settings only put the sink
        // into its loading state.
        if (sink != null && computeState().isChanged()) {
            if (this.settings != null)
                load(true, filters);
            else
                sink.showLoading();
        }
    }

    @Override
    public final void onDataChanged(EnumSet<ArticleListFlag> data) {
        if ((pending != null) || sink == null) return;
        ChangeSummary changeSummary = computeState();
        if (!changeSummary.isChanged()) return;
        filters = data;
        // Example: a page with its header enabled means inserted, so load runs with forceReset
        // true; only a dirty side state passes the flags to the current list instead.
        if (wasReset && settings != null) {
            if (pending != null)
                return;
            if (changeSummary.inserted || current == null)
                load(changeSummary.inserted, data);
            else if (changeSummary.removed)
                current.onDataChanged(data);

        } else {
            // Without delivered settings there is nothing to load from, so the source is asked
            // again.
            resubscribe();
        }
    }

    @Override
    public final void reset() {
        if (current != null) {
            current.reset();
        }
        cancelPending();
    }
}
