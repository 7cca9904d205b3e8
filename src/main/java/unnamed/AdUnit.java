package unnamed;

/**
 * A source of loadable ad content that can be fetched on demand.
 */
public interface AdUnit {
    boolean isLoaded();

    /**
     * Загрузка нового предложения.<br>
     *
     * @param callback интерфейс колбека
     * @param filter   фильтр для выборки контента
     * @param request  дополнительные параметры
     */
    void load(AdDisplayCallback callback, AdRankedRequest filter, AdRequestArgs request);

    /**
     * @param filter фильтр для выборки контента, может быть {@code null}
     */
    FeedItemBase fetch(AdRankedRequest filter);

    /**
     * Stores request parameters for later loads.
     */
    void setRequest(AdRequestArgs request);
}
