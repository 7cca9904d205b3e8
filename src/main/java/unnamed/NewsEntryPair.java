/*
 * Immutable pair of a news id and an entry id, serialised by NewsRequestBody.
 */
package unnamed;

final class NewsEntryPair {
    NewsEntryPair(String newsId, String entryId) {
        this.newsId = newsId;
        this.entryId = entryId;
    }

    final String entryId;
    final String newsId;
}
