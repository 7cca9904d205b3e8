/*
 * Holds the adapter rows built from the current match list and tells registered size listeners how
 * many rows there were before each rebuild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ListState {

    final Set<SizeListener2> listeners = new HashSet<>();
    List<AdapterItem> items = buildItems(Collections.emptyList());

    /**
     * Maps each match to a row type. A match that has not started becomes upcoming, a started live
     * match becomes live, and any other started match becomes a cricket or football result row
     * according to its sport.
     */
    private static List<AdapterItem> buildItems(List<Match> events) {
        List<AdapterItem> items = new ArrayList<>();
        if (!events.isEmpty()) {
            for (Match event : events) {
                AdapterItem item;
                if (!event.started) {
                    item = MatchItem.upcomingItem(event);
                } else if (event.live) {
                    item = MatchItem.liveItem(event);
                } else {
                    item = event.sport == Sport.CRICKET
                        ? MatchItem.cricketResultItem(event)
                        : MatchItem.footballResultItem(event);
                }
                items.add(item);
            }
        }
        return items;
    }

    public final void update(ArrayList<Match> events) {
        int oldSize = items.size();
        items = buildItems(events);
        // Iterating over a copy lets a listener add or remove listeners during notification
        // without disturbing the loop.
        for (SizeListener2 listener : new HashSet<>(listeners)) {
            listener.notifyChanged(oldSize);
        }
    }
}
