/*
 * Request settings for POST calls; the accept value and post body are optional and null when
 * omitted.
 */
package unnamed;

public class ApiRequest extends RequestConfig2 {

    public ApiRequest(String url) {
        super(url, null, HttpMethod2.POST, null, null);
    }

    public ApiRequest(String url, String accept, String postData) {
        super(url, null, HttpMethod2.POST, accept, postData);
    }
}
