/*
 * Holds a mutable list of DeferredEventSink items, starting empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PendingItemList {
	final List<DeferredEventSink> items;

	PendingItemList() {
		this.items = new ArrayList<>();
	}

}
