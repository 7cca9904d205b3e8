/*
 * Event bus subscriber that FavoritesUsageTracker registers for itself. Each FavoriteStateEvent
 * raises the count for the favorite's subtitle, creating a record if none exists, and stamps the
 * current time. It then asks the tracker to save and re-ranks the id by removing and reinserting
 * it. Listeners are notified only when the id makes it back into the top seven.
 */
package unnamed;

final class UsageEventSubscriber {
    final FavoritesUsageTracker owner;

    private UsageEventSubscriber(FavoritesUsageTracker owner) {
        this.owner = owner;
    }

    UsageEventSubscriber(FavoritesUsageTracker owner, byte unused) {
        this(owner);
    }

    @Subscribe
    public final void onItemActivated(FavoriteStateEvent event) {
        UsageRecord u;
        String id = event.favorite.getSubtitle();
        u = owner.usageById.get(id);
        if (u == null) {
            u = new UsageRecord(id);
            owner.usageById.put(id, u);
        }

        u.activatedCount.incrementAndGet();
        u.setLastActivated(System.currentTimeMillis());

        owner.saveUsage();

        // Removal comes first because addToMostUsed does not check for duplicates.
        owner.mostUsedIds.remove(id);
        if (owner.addToMostUsed(id, u.activatedCount.get())) {
            owner.notifyListeners();
        }
    }
}
