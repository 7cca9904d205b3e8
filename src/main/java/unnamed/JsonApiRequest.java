package unnamed;

/**
 * Request config that always sends the content type application/json; the three-argument form is a
 * POST with a body.
 */
public class JsonApiRequest extends RequestConfig2 {
    public JsonApiRequest(String url) {
        super(url, "application/json", HttpMethod2.GET, null, null);
    }

    public JsonApiRequest(String url, int method) {
        super(url, "application/json", method, null, null);
    }

    public JsonApiRequest(String url, String accept, String postData) {
        super(url, "application/json", HttpMethod2.POST, accept, postData);
    }

    /** The key that the load's log is filed under; none by default. */
    public String getLogKey() {
        return "";
    }
}
