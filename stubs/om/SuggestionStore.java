package om;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the suggestion manager of the native library "om" (which can't be had): keeps the
 * providers registered under a manager pointer, asks each of them when a query runs and, once all
 * have answered (or at every answer when partial results are allowed), hands the query's callback
 * all their suggestions merged: duplicates dropped, best score first. A new query or a cancel
 * makes the answers to the one before it count no more.
 */
public final class SuggestionStore {
    private static final class Manager {
        final List<NativeSuggestionProvider> providers = new ArrayList<>();
        final List<String> categories = new ArrayList<>();
        boolean allowPartial;
        Query current;
    }

    private static final class Query {
        final Manager manager;
        final NativeSuggestionManager.QueryCallback callback;
        final Suggestion[][] answers;
        boolean cancelled;

        Query(Manager manager, NativeSuggestionManager.QueryCallback callback) {
            this.manager = manager;
            this.callback = callback;
            this.answers = new Suggestion[manager.providers.size()][];
        }
    }

    /** Where the answer given through a provider callback pointer goes. */
    private static final class Slot {
        final Query query;
        final int provider;

        Slot(Query query, int provider) {
            this.query = query;
            this.provider = provider;
        }
    }

    private static final Map<Long, Manager> managers = new HashMap<>();
    private static final Map<Long, Slot> slots = new HashMap<>();
    private static long nextPointer = 1;

    private SuggestionStore() {
    }

    /** Makes a manager with no providers and the Java object that stands for it. */
    public static synchronized NativeSuggestionManager createManager() {
        long pointer = nextPointer++;
        managers.put(pointer, new Manager());
        return NativeWrappers.create(NativeSuggestionManager.class, pointer);
    }

    public static synchronized void destroyManager(long pointer) {
        managers.remove(pointer);
    }

    public static synchronized void addProvider(long pointer, NativeSuggestionProvider provider, String category) {
        Manager manager = managers.get(pointer);
        manager.providers.add(provider);
        manager.categories.add(category);
    }

    public static synchronized void setAllowPartialResult(long pointer, boolean allow) {
        managers.get(pointer).allowPartial = allow;
    }

    public static void query(long pointer, String text, boolean isTyping, NativeSuggestionManager.QueryCallback callback) {
        Query query;
        List<NativeSuggestionProvider> providers;
        List<String> categories;
        long[] callbacks;
        synchronized (SuggestionStore.class) {
            Manager manager = managers.get(pointer);
            cancelCurrent(manager);
            query = new Query(manager, callback);
            manager.current = query;
            providers = new ArrayList<>(manager.providers);
            categories = new ArrayList<>(manager.categories);
            callbacks = new long[providers.size()];
            for (int i = 0; i < providers.size(); i++) {
                callbacks[i] = nextPointer++;
                slots.put(callbacks[i], new Slot(query, i));
            }
        }
        if (providers.isEmpty()) {
            callback.run(new Suggestion[0]);
            return;
        }
        for (int i = 0; i < providers.size(); i++) {
            providers.get(i).query(text, isTyping, categories.get(i), NativeSuggestionProvider.createCallback(callbacks[i]));
        }
    }

    public static void cancel(long pointer) {
        List<NativeSuggestionProvider> providers;
        synchronized (SuggestionStore.class) {
            Manager manager = managers.get(pointer);
            if (manager == null || manager.current == null || manager.current.cancelled) {
                return;
            }
            cancelCurrent(manager);
            providers = new ArrayList<>(manager.providers);
        }
        for (NativeSuggestionProvider provider : providers) {
            provider.cancel();
        }
    }

    private static void cancelCurrent(Manager manager) {
        if (manager.current != null) {
            manager.current.cancelled = true;
            manager.current = null;
        }
    }

    /** An answer from one provider; the merged list goes to the query's callback when due. */
    public static void runCallback(long callbackPointer, Suggestion[] suggestions) {
        Query query;
        Suggestion[] merged = null;
        synchronized (SuggestionStore.class) {
            Slot slot = slots.get(callbackPointer);
            if (slot == null || slot.query.cancelled) {
                return;
            }
            query = slot.query;
            query.answers[slot.provider] = suggestions != null ? suggestions : new Suggestion[0];
            boolean all = true;
            for (Suggestion[] answer : query.answers) {
                all &= answer != null;
            }
            if (all || query.manager.allowPartial) {
                Set<Suggestion> set = new LinkedHashSet<>();
                for (Suggestion[] answer : query.answers) {
                    if (answer != null) {
                        set.addAll(Arrays.asList(answer));
                    }
                }
                merged = set.toArray(new Suggestion[0]);
                Arrays.sort(merged);
            }
        }
        if (merged != null) {
            query.callback.run(merged);
        }
    }

    public static synchronized void destroyCallback(long callbackPointer) {
        slots.remove(callbackPointer);
    }
}
