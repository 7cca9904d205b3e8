/*
 * Sends one feedback report to the API's /api/1.0/feedback/add endpoint. The constructor builds
 * the whole URL once from the feedback code and the language's country and language. When a
 * section is given, the URL also gets the section's non-null identifiers, its content source id
 * and a UTC timestamp. submit sends that fixed URL through the ApiRequestExecutor with a
 * ten-second timeout and relays the outcome to an optional FeedbackCallback. Because the timestamp
 * is taken at construction, every submit of one instance reports the same time.
 */
package unnamed;

import android.net.Uri;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class FeedbackSubmitter {
	private final ApiRequestExecutor requestQueue;
	private final String url;

	private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);

	/**
	 * Read at submit time; a value below 1 is raised to 1 as the request's connection count, e.g.
	 * 0 becomes 1.
	 */
	public int attempts = 1;

	static {
		// The pattern writes a literal Z, so the shared formatter must run in UTC for that suffix
		// to hold. Minutes are the finest unit: 14:05:59 UTC becomes T14:05Z.
		TimeZone tz = TimeZone.getTimeZone("UTC");
		dateFormat.setTimeZone(tz);
	}

	public FeedbackSubmitter(ApiRequestExecutor requestQueue, FeedbackEvent2 feedbackInput, Language language, ArticleSection section) {
		this.requestQueue = requestQueue;

		Uri.Builder builder = new Uri.Builder();
		builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority)
			.path("/api/1.0/feedback/add")
			.appendQueryParameter(QueryParam.Kind.key, feedbackInput.code);

		builder.appendQueryParameter(QueryParam.CountryCode.key, language.country);
		builder.appendQueryParameter(QueryParam.LanguageCode.key, language.language);

		String encoedUri;

		if (section == null) {
			encoedUri = builder.build().toString();
		} else {
			if (section.articleId != null) builder.appendQueryParameter(QueryParam.ArticleId.key, section.articleId);
			if (section.aggregatorId != null) builder.appendQueryParameter(QueryParam.AggregatorId.key, section.aggregatorId);
			if (section.categoryCode != null) builder.appendQueryParameter(QueryParam.CategoryCode.key, section.categoryCode);
			if (section.publisherId != null) builder.appendQueryParameter(QueryParam.PublisherId.key, section.publisherId);

			builder.appendQueryParameter(QueryParam.ContentSourceId.key, String.valueOf(section.contentSourceId));

			String dateTime = dateFormat.format(Calendar.getInstance().getTime());
			builder.appendQueryParameter(QueryParam.DateTime.key, dateTime);

			if (section.admarvelDistributorId != null) builder.appendQueryParameter(QueryParam.AdmarvelDistributorId.key, section.admarvelDistributorId);

			encoedUri = builder.toString();
		}

		url = encoedUri;

	}

	public final void submit(final FeedbackCallback callback) {
		ApiRequest currentRequest = new ApiRequest(url);
		currentRequest.connectionCount = Math.max(1, attempts);
		currentRequest.timeoutSeconds = 10;
		requestQueue.onResponseReceived(currentRequest, new FeedCallback() {
			@Override
			public final void onFailure() {
				if (callback != null) callback.onSuccess();
			}

			@Override
			public final void onResult(boolean isValid, String requestPerformed) {
				if (callback != null) callback.onFailure();
			}
		});
	}
}
