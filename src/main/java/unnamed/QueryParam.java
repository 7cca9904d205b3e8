package unnamed;

/**
 * Query parameters of the news server's feedback request, with the key each is sent under.
 */
enum QueryParam {
    Kind("kind"),
    CountryCode("country"),
    LanguageCode("language"),
    ArticleId("article_id"),
    AggregatorId("aggregator_id"),
    CategoryCode("category"),
    PublisherId("publisher_id"),
    ContentSourceId("content_source_id"),
    DateTime("date_time"),
    AdmarvelDistributorId("admarvel_distributor_id");

    final String key;

    QueryParam(String key) {
        this.key = key;
    }
}
