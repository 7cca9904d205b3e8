package unnamed;

/**
 * Posted for the stats whenever the news bar is clicked or refreshed; the click type is null
 * when the user clicked nothing.
 */
public final class NewsBarStatsEvent {
    public final NewsBarClickType clickType;
    public final NewsBarEventType eventType;

    public NewsBarStatsEvent(NewsBarClickType clickType, NewsBarEventType eventType) {
        this.clickType = clickType;
        this.eventType = eventType;
    }
}
