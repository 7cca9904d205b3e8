package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The answer to a discover article's "related articles" request: the articles that parse are
 * handed on in order, the others are left out, and a failed request is reported as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedResponseHandlerTest {
    private static final class Result implements ArticlesCallback {
        List<NewsArticle> articles;
        int errors;

        @Override
        public void onError() {
            errors++;
        }

        @Override
        public void onArticles(List<NewsArticle> list) {
            articles = list;
        }
    }

    private static String article(String id, String title, boolean withImage) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\","
                + (withImage ? "\"image\":{\"url\":\"http://img/" + id + "\",\"width\":320,\"height\":180}," : "")
                + "\"summary\":\"about " + id + "\",\"url\":\"http://news/" + id + "\",\"type\":\"news\","
                + "\"category\":\"sports\",\"date_published\":\"2020-01-02T03:04:05Z\","
                + "\"feed\":{\"id\":7,\"title\":\"Daily\"}}";
    }

    private static RelatedResponseHandler handler(Result result) {
        RelatedRequestBuilder builder = new RelatedRequestBuilder(null, new RequestTimer());
        return new RelatedResponseHandler(builder, result);
    }

    @Test
    public void articlesThatParseAreHandedOnInOrderAndTheOthersLeftOut() throws Exception {
        Result result = new Result();
        JSONObject json = new JSONObject("{\"articles\":[" + article("a", "First", true) + ","
                + article("b", "No picture", false) + "," + article("c", "Third", true) + "]}");

        handler(result).onSuccess(null, json);

        List<String> titles = new ArrayList<>();
        for (NewsArticle a : result.articles) {
            titles.add(a.title);
        }
        assertEquals(java.util.Arrays.asList("First", "Third"), titles);
        assertEquals("Daily", result.articles.get(0).sourceName);
        assertEquals("http://news/a", result.articles.get(0).url);
        assertEquals(0, result.errors);
    }

    @Test
    public void answerWithoutArticlesIsRejectedAndFailedRequestIsAnError() {
        Result result = new Result();
        RelatedResponseHandler handler = handler(result);
        try {
            handler.onSuccess(null, new JSONObject());
            fail("an answer without articles must not be accepted");
        } catch (JSONException expected) {
            // The request code turns this into a failure.
        }
        assertNull(result.articles);

        handler.onResult(false, "timeout");
        assertEquals(1, result.errors);
        assertNull(result.articles);
    }
}
