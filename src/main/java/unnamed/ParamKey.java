/*
 * Request parameter names, each mapped to the short code string kept in code; no two constants
 * share a code.
 */
package unnamed;

enum ParamKey {
    ArticleId("a"),
    AggregatorId("ag"),
    CountryCode("c"),
    CategoryCode("g"),
    Kind("k"),
    LanguageCode("l"),
    Context("m"),
    PublisherId("p"),
    Rating("r"),
    ContentSourceId("s"),
    DateTime("t"),
    AdmarvelDistributorId("d");

    final String code;

    ParamKey(String code) {
        this.code = code;
    }
}
