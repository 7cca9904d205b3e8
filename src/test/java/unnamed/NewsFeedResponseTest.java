package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page of the news feed as the news server answers it (stubs/resources/newsserver): the
 * entries the feed list is built from, with their categories, social counts, videos and groups.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedResponseTest {

    private static JSONObject resource(String name) throws Exception {
        InputStream in = NewsFeedResponseTest.class.getResourceAsStream("/newsserver/" + name);
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(scanner.next());
        }
    }

    @Test
    public void feedPageListsItsArticlesAndRequestIds() throws Exception {
        ItemContainer page = ItemContainer.fromJson(resource("feed.json"));
        assertEquals("req-1", page.id);
        assertEquals("top_news", page.feedId);
        assertEquals("b2", page.extraParams.get("ab"));
        assertNull(page.rawItems);
        // The last entry is not an object and is left out.
        assertEquals(3, page.items.length);

        NewsItem article = page.items[0];
        assertEquals("normal", article.type);
        assertEquals("n1", article.newsId);
        assertEquals("Rain in the city", article.title);
        assertEquals("transcoded", article.openType);
        assertEquals(1500000000L, article.timestamp);
        // Blank thumbnails are dropped.
        assertArrayEquals(new String[] {"http://img.example.test/1.jpg", "http://img.example.test/2.jpg"}, article.thumbnails);
        assertEquals("weather", article.categoryMeta.id);
        assertNull(article.categoryMeta.icon);
        assertEquals(4, article.commentNum);
        assertEquals("p1", article.publisherInfo.publisherId);
        // Reactions the client does not know ("dislike" has no key) are skipped.
        assertEquals(Arrays.asList(NewsType.LIKE, NewsType.SAD), article.socialInfo.likeList);
        assertEquals(10, article.socialInfo.shareCount);
        assertEquals(7, article.socialInfo.likeCount);
        assertArrayEquals(new String[] {"u1"}, article.socialInfo.likeStatus);
    }

    @Test
    public void incompleteDetailsFallBackInsteadOfDroppingTheArticle() throws Exception {
        ItemContainer page = ItemContainer.fromJson(resource("feed.json"));
        NewsItem video = page.items[1];
        // social_info without its required counts is dropped as a whole.
        assertNull(video.socialInfo);
        assertEquals(30, video.videoInfo.duration);
        // Without auto_play_flag the video may play by itself (255).
        assertEquals(255, video.videoInfo.autoPlayFlag);
        // A non-object image keeps its slot empty.
        assertEquals(2, video.images.length);
        assertEquals("http://video.example.test/v.mp4", video.images[0].assetUrl);
        assertNull(video.images[1]);

        NewsItem group = page.items[2];
        assertEquals(1, group.articles.length);
        assertEquals("Polls open", group.articles[0].title);
        // Fewer than three hot categories are not shown.
        assertNull(group.hotCategories);
    }

    @Test
    public void pageWithoutArticlesIsRejected() throws Exception {
        JSONObject json = resource("feed.json");
        json.remove("articles");
        try {
            ItemContainer.fromJson(json);
            fail("a page without articles cannot be shown");
        } catch (JSONException expected) {
        }
    }
}
