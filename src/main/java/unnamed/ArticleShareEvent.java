/*
 * Share event for an article, built either from the article or from stored JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleShareEvent extends NewsEvent {
  public ArticleShareEvent(Article2 article) {
    super(NewsFeedEventType.SHARE, article);
  }

  protected ArticleShareEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.SHARE, json);
  }
}
