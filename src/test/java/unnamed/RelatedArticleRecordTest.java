package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Records the news server sends for related articles, and its answer to a posted comment.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedArticleRecordTest {

    private static JSONObject article() throws Exception {
        return new JSONObject("{\"id\":\"a1\",\"title\":\"Rain\",\"summary\":\"Wet\",\"url\":\"http://localhost/a1\","
                + "\"type\":\"normal\",\"category\":\"weather\",\"date_published\":\"2026-12-01\","
                + "\"image\":{\"url\":\"http://localhost/i.png\",\"width\":320,\"height\":200},"
                + "\"feed\":{\"id\":7,\"title\":\"Daily\",\"url\":\"http://localhost/feed\",\"language\":\"en\"},"
                + "\"annotations\":[\"hot\"]}");
    }

    @Test
    public void relatedArticleKeepsItsFeedAndImage() throws Exception {
        ArticleData data = ArticleData.fromJson(article());
        assertEquals("a1", data.id);
        assertEquals("2026-12-01", data.datePublished);
        assertEquals(320, data.image.width);
        assertEquals(7, data.feed.id);
        assertEquals("Daily", data.feed.title);
        assertEquals("en", data.feed.language);
        // Left out of the record: ids are -1, texts null.
        assertEquals(-1, data.feed.adSiteId);
        assertNull(data.feed.country);
        assertEquals("hot", data.annotations.values[0]);
    }

    @Test
    public void recordWithoutFeedOrWithBrokenImageIsDropped() throws Exception {
        JSONObject noFeed = article();
        noFeed.remove("feed");
        assertNull(ArticleData.fromJson(noFeed));
        JSONObject badImage = article();
        badImage.getJSONObject("image").remove("height");
        assertNull(ArticleData.fromJson(badImage));
    }

    @Test
    public void postedCommentAnswerGivesTheServerIdAndText() throws Exception {
        CommentContentResult result = CommentContentResult.fromJson(new JSONObject(
                "{\"result\":{\"code\":0},\"content\":{\"id\":\"c9\",\"final_content\":\"nice\"}}"));
        assertEquals(0, result.status.code);
        assertEquals("c9", result.data.id);
        assertNull(result.data.parentId);
        assertEquals("nice", result.data.content);
    }
}
