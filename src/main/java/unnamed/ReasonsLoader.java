/*
 * Takes ReasonsEvent values and posts the event's selected categories and mode on the EventBus as
 * a ReasonsUpdate, but only when they differ from the last ones posted. onReset marks it not ready
 * and adds it as a state listener on the discover service again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ReasonsLoader implements ValueObserver {
    public boolean ready;
    public boolean loading;
    private List<DiscoverCategory> categories;
    private DataSource source;

    @Override
    public final void onReset() {
        this.ready = false;
        AppContext.getServices().getDiscover().addStateListener(this);
    }

    @Override
    public final void onValueChanged(Object value) {
        ReasonsEvent event = (ReasonsEvent) value;
        this.ready = true;
        // Categories are compared by size plus containsAll, so a mere reordering is not posted
        // again; the mode is compared by reference. A null event only sets ready.
        if(event != null && (this.categories == null || this.categories.size() != event.selectedItems.size() || !this.categories.containsAll(event.selectedItems) || this.source != event.mode)) {
            // A copy is kept, so later changes to the event's list do not affect the next
            // comparison.
            this.categories = new ArrayList(event.selectedItems);
            this.source = event.mode;
            EventBus.post(new ReasonsUpdate(this.categories, this.source));
        }
    }
}
