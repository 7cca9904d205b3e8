/*
 * Holds one parsed news feed entry as immutable public fields, built only by parseEntry through
 * parseArticles or parseArticlesSafe, since the constructor is private. parseEntry reads each
 * field from a JSON object with lenient defaults and hands nested objects to the small parse
 * helpers below, each of which returns null for a missing or malformed part instead of failing the
 * entry. Entries can nest: an articles array is parsed recursively into child NewsItems. Empty
 * strings are mostly turned into null, so callers test for null rather than emptiness.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsItem{
	public final String entryId;
	public final String newsId;
	public final String moreId;
	/**
	 * Child entries parsed recursively from the articles array; null when the key is absent.
	 */
	public final NewsItem[] articles;
	public final boolean enableMoreButton;
	public final String hotTopicId;
	public final NewsCategory categoryMeta;
	public final String category;
	public final String openType;
	public final String originalUrl;
	public final String recommendName;
	public final String recommendType;
	public final SocialInfo socialInfo;
	public final String source;
	public final String sourceName;
	/**
	 * commentNum and reportCount come from comment_num and reports and default to 0.
	 */
	public final int commentNum;
	public final int reportCount;
	public final String summary;
	/**
	 * Null when the thumbnail key is absent; otherwise it holds only non-empty strings and can be
	 * empty.
	 */
	public final String[] thumbnails;
	public final long timestamp;
	public final String title;
	public final String type;
	public final String infraFeedback;
	public final String topImage;
	public final String shareUrl;
	public final String reasonLabel;
	public final String reasonId;
	/**
	 * Same length as the JSON array, with a null slot wherever the element was not an object.
	 */
	public final NewsImage[] images;
	public final VideoInfo videoInfo;
	public final PublisherInfo publisherInfo;
	public final PublisherInfo friendInfo;
	public final long publishTimestamp;
	public final String logo;
	public final String bgImage;
	public final String subtype;
	public final Comment2 comment;

	/**
	 * Model built by ParserRegistry from insta_obj; null when that object is absent.
	 */
	public final BaseModel instaObject;
	public final String artifactId;

	public final City cityInfo;

	/**
	 * Both lists are null when feedback_reason_v2 is absent, and each is null when its side has no
	 * parsable tags.
	 */
	public final List<Tag> feedbackNotInterested;
	public final List<Tag> feedbackReport;

	/**
	 * Raw integer from the flags key, 0 when absent; its bits are not interpreted here.
	 */
	public final int flags;
	public final List<FeedType> hotCategories;

	/**
	 * Parameters are positional and their order differs from the field order, for example
	 * friendInfo comes after bgImage and instaObject after cityInfo, so the single call in
	 * parseEntry must match this list exactly.
	 */
	private NewsItem(
			String entryId,
			String newsId,
			String moreId,
			NewsItem[] articles,
			boolean enableMoreButton,
			String hotTopicId,
			NewsCategory categoryMeta,
			String category,
			String openType,
			String originalUrl,
			String recommendName,
			String recommendType, SocialInfo socialInfo,
			String source,
			String sourceName,
			int commentNum,
			int reportCount,
			String summary,
			String[] thumbnails,
			long timestamp,
			String title,
			String type,
			String infraFeedback,
			String topImage,
			String shareUrl,
			String reasonLabel,
			String reasonId,
			NewsImage[] images,
			VideoInfo videoInfo,
			PublisherInfo publisherInfo,
			long publishTimestamp,
			String logo,
			String bgImage, PublisherInfo friendInfo,
			String subtype,
			Comment2 comment,
			String artifactId,
			City cityInfo,
			BaseModel instaObject,
			List<Tag> feedbackNotInterested,
			List<Tag> feedbackReport,
			int flags, List<FeedType> hotCategories) {
		this.entryId = entryId;
		this.newsId = newsId;
		this.moreId = moreId;
		this.articles = articles;
		this.enableMoreButton = enableMoreButton;
		this.hotTopicId = hotTopicId;
		this.categoryMeta = categoryMeta;
		this.category = category;
		this.openType = openType;
		this.originalUrl = originalUrl;
		this.recommendName = recommendName;
		this.recommendType = recommendType;
		this.socialInfo = socialInfo;
		this.source = source;
		this.sourceName = sourceName;
		this.commentNum = commentNum;
		this.reportCount = reportCount;
		this.summary = summary;
		this.thumbnails = thumbnails;
		this.timestamp = timestamp;
		this.title = title;
		this.type = type;
		this.infraFeedback = infraFeedback;
		this.topImage = topImage;
		this.shareUrl = shareUrl;
		this.reasonLabel = reasonLabel;
		this.reasonId = reasonId;
		this.images = images;
		this.videoInfo = videoInfo;
		this.publisherInfo = publisherInfo;
		this.publishTimestamp = publishTimestamp;
		this.logo = logo;
		this.bgImage = bgImage;
		this.friendInfo = friendInfo;
		this.subtype = subtype;
		this.comment = comment;
		this.instaObject = instaObject;
		this.artifactId = artifactId;
		this.cityInfo = cityInfo;
		this.feedbackNotInterested = feedbackNotInterested;
		this.feedbackReport = feedbackReport;
		this.flags = flags;
		this.hotCategories = hotCategories;
	}

	private static NewsItem parseEntry(JSONObject json) throws JSONException {
		// entryId, newsId, type and infraFeedback use optString directly, so a missing key gives
		// an empty string, whereas the optTrimmedString fields become null.
		final String entryId = json.optString("news_entry_id");
		final String moreId = optTrimmedString(json, "more_id");
		final String newsId = json.optString("news_id");
		final NewsItem[] articles;

		// If articles is present but not an array, getJSONArray throws and this whole entry is
		// dropped by the catch in parseArticles.
		if (json.has("articles")) {
			articles = parseArticles(json, "articles");
		} else {
			articles = null;
		}

		// Missing booleans and numbers fall back to false and 0.
		final boolean enableMoreButton = json.optBoolean("enable_more_button");
		final String hotTopicId = optTrimmedString(json, "hot_topic_id");
		final NewsCategory categoryMeta = parseCategoryMeta(json, "category_meta");
		final String category = optTrimmedString(json, "category");
		final String openType = optTrimmedString(json, "open_type");
		final String originalUrl = optTrimmedString(json, "original_url");
		final String recommendName = optTrimmedString(json, "recommend_name");
		final String recommendType = optTrimmedString(json, "recommend_type");
		final SocialInfo socialInfo = parseSocialInfo(json, "social_info");
		final String source = optTrimmedString(json, "source");
		final String sourceName = optTrimmedString(json, "source_name");
		final int commentNum = json.optInt("comment_num");
		final int reportCount = json.optInt("reports");
		final String summary = optTrimmedString(json, "summary");
		final JSONArray jsonArray = json.optJSONArray("thumbnail");
		final String[] thumbnails;

		// Empty and missing strings are dropped, so ["a", "", "b"] becomes a two-element array.
		if (jsonArray == null) {
			thumbnails = null;
		} else {
			final ArrayList<String> list = new ArrayList<String>(jsonArray.length());
			for (int i=0; i < jsonArray.length(); i++) {
				String url = jsonArray.optString(i);
				if (url != null && !url.isEmpty()) {
					list.add(url);
				}
			}
			thumbnails = list.toArray(new String[list.size()]);
		}
		final long timestamp = json.optLong("timestamp");
		final String title = optTrimmedString(json, "title");
		final String type = json.optString("type");
		final String infraFeedback = json.optString("infra_feedback");
		final String topImage = optTrimmedString(json, "top_image");
		final String shareUrl = optTrimmedString(json, "share_url");
		final String reasonLabel = optTrimmedString(json, "reason_label");
		final String reasonId = optTrimmedString(json, "reason_id");
		final NewsImage[] images = parseImages(json, "images");
		final VideoInfo videoInfo = parseVideoInfo(json, "video_info");
		final PublisherInfo publisherInfo = parsePublisherInfo(json, "publisher_info");
		final City cityInfo = parseCityInfo(json, "city_info");
		final PublisherInfo friendInfo = parsePublisherInfo(json, "friend_info");
		final Comment2 comment = parseComment(json, "comment");

		final JSONObject InstafeedObject = json.optJSONObject("insta_obj");
		final BaseModel instaObject = InstafeedObject == null ? null : ParserRegistry.getInstance()
				.parseItem(InstafeedObject);
		final String artifactID = optTrimmedString(json, "artifact_id");

		final String subtype = optTrimmedString(json, "subtype");

		// publishTimestamp and timestamp are separate fields, both 0 when missing.
		final long publishTimestamp = json.optLong("publish_timestamp");
		final String logo = optTrimmedString(json, "logo");
		final String bgImage = optTrimmedString(json, "bg_image");

		final JSONObject feedbackReasonObj = json.optJSONObject("feedback_reason_v2");
		final Pair<List<Tag>, List<Tag>> feedbackReasonPair = (feedbackReasonObj == null) ? null
				: FeedbackJson.parseFeedbackPair(feedbackReasonObj);

		final int flags = json.optInt("flags");

		// Hot categories are only kept when there are at least three of them
		final JSONArray hotCategoryJsonArray = json.optJSONArray("hot_category");
		final HotCategoryList hotCategoryList = hotCategoryJsonArray == null ? null
				: HotCategoryList.fromJsonArray(hotCategoryJsonArray);
		// With two hot categories the result is null; with three it is a three-element FeedType
		// list in the same order.
		final List<FeedType> hotCategories = hotCategoryList == null || hotCategoryList.items.size() < 3 ?
				null : toTopicList(hotCategoryList.items);

		return new NewsItem(entryId, newsId, moreId, articles, enableMoreButton, hotTopicId,
				categoryMeta, category, openType, originalUrl, recommendName, recommendType,
				socialInfo, source, sourceName, commentNum, reportCount, summary, thumbnails,
				timestamp, title, type, infraFeedback, topImage, shareUrl, reasonLabel, reasonId,
				images, videoInfo, publisherInfo, publishTimestamp, logo, bgImage, friendInfo,
				subtype, comment, artifactID, cityInfo, instaObject,
				feedbackReasonPair != null ? feedbackReasonPair.first : null,
				feedbackReasonPair != null ? feedbackReasonPair.second : null,
				flags, hotCategories);
	}

	/**
	 * Copies the id, name and enabled flag of each HotCategory into a FeedType, keeping order.
	 */
	private static List<FeedType> toTopicList(List<HotCategory> list) {
		final List<FeedType> out = new ArrayList<FeedType>(list.size());
		for (HotCategory item : list) {
			out.add(new FeedType(item.id, item.name, item.enabled));
		}
		return out;
	}

	public static NewsItem[] parseArticles(JSONObject json, String field) throws JSONException {
		// Throws if the field is missing or not an array; elements that are not objects or that
		// fail in parseEntry are skipped, so a five-element array with one bad entry gives four
		// items.
		final JSONArray jsonArray = json.getJSONArray(field);
		final ArrayList<NewsItem> list = new ArrayList<NewsItem>(jsonArray.length());
		for (int i=0; i < jsonArray.length(); i++) {
			try {
				JSONObject articleJson = jsonArray.optJSONObject(i);
				if (articleJson != null) {
					final NewsItem item = parseEntry(articleJson);
					list.add(item);
				}
			} catch (JSONException ignore) {
			}
		}
		// The list is sized to the JSON length but holds only the entries that parsed.
		return list.toArray(new NewsItem[list.size()]);
	}

	/**
	 * Turns the exception from a missing or non-array field into null; an array whose entries were
	 * all skipped still gives an empty array, not null.
	 */
	public static NewsItem[] parseArticlesSafe(JSONObject json, String field) {
		try {
			return parseArticles(json, field);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Returns null for a missing or empty field and the value unchanged otherwise; no whitespace
	 * is removed.
	 */
	private static String optTrimmedString(JSONObject json, String field) {
		final String value = json.optString(field);
		if (value != null && value.isEmpty()) {
			return null;
		}
		return value;
	}

	/**
	 * Null when the object is absent; inside it, each empty name, id or icon becomes null on its
	 * own.
	 */
	private static NewsCategory parseCategoryMeta(JSONObject json, String field) {
		final JSONObject jsonObject = json.optJSONObject(field);
		if (jsonObject != null) {
			String name = jsonObject.optString("name");
			String id;
			String icon;
			if ( name != null && name.isEmpty()) {
				name = null;
			}
			id = jsonObject.optString("id");
			if (id != null && id.isEmpty()) {
				id = null;
			}
			icon = jsonObject.optString("icon");
			if (icon != null && icon.isEmpty()) {
				icon = null;
			}
			return new NewsCategory(name, id, icon);
		}
		return null;
	}

	private static NewsImage[] parseImages(JSONObject json, String field) {
		final JSONArray jsonArray = json.optJSONArray(field);
		if (jsonArray == null) {
			return null;
		}
		// Sized from the JSON array up front so index i of the result matches element i of the
		// input; each empty string field becomes null and missing sizes become 0.
		final NewsImage[] list = new NewsImage[jsonArray.length()];
		for (int i=0; i < list.length; i++) {
			final JSONObject jsonObject = jsonArray.optJSONObject(i);
			final NewsImage image;
			if (jsonObject != null) {
				String type = jsonObject.optString("type");
				if (type != null && type.isEmpty()) {
					type = null;
				}
				String url = jsonObject.optString("url");
				if (url != null && url.isEmpty()) {
					url = null;
				}
				String mp4Url = jsonObject.optString("mp4_url");
				if (mp4Url != null && mp4Url.isEmpty()) {
					mp4Url = null;
				}
				int width = jsonObject.optInt("width");
				int height = jsonObject.optInt("height");
				String description = jsonObject.optString("description");
				if (description != null && description.isEmpty()) {
					description = null;
				}
				String thumbnail = jsonObject.optString("thumbnail");
				if (thumbnail != null && thumbnail.isEmpty()) {
					thumbnail = null;
				}
				image = new NewsImage(type, url, mp4Url, width, height, description, thumbnail);
			} else {
				image = null;
			}
			list[i] = image;
		}
		return list;
	}

	private static SocialInfo parseSocialInfo(JSONObject json, String field) {
		try {
			final JSONObject jsonObj = json.optJSONObject(field);
			if (jsonObj == null) {
				return null;
			}
			// These four keys are required: if any is missing or of the wrong type, the catch
			// returns null for the whole SocialInfo, while the like and dislike counts default to
			// 0.
			final int total_shared_count = jsonObj.getInt("total_shared_count");
			final int shared_count = jsonObj.getInt("shared_count");
			final int total_like_count = jsonObj.optInt("total_like_count", 0);
			final int total_dislike_count = jsonObj.optInt("total_dislike_count", 0);
			final JSONArray sharedPeopleJsonArray = jsonObj.getJSONArray("shared_people");
			final ArrayList<String> sharedPeopleTemp = new ArrayList<String>(sharedPeopleJsonArray.length());
			for (int i=0; i < sharedPeopleJsonArray.length(); i++) {
				String person = sharedPeopleJsonArray.optString(i);
				if (person != null && !person.isEmpty()) {
					sharedPeopleTemp.add(person);
				}
			}
			// People and names are filtered independently, so an empty string in one array but not
			// the other leaves the two arrays with different lengths.
			String[] shared_people = new String[sharedPeopleTemp.size()];
			sharedPeopleTemp.toArray(shared_people);
			final JSONArray sharedPeopleNamesJsonArray = jsonObj.getJSONArray("shared_people_names");
			final ArrayList<String> sharedPeopleNamesTemp = new ArrayList<String>(sharedPeopleNamesJsonArray.length());
			for (int i=0; i < sharedPeopleNamesJsonArray.length(); i++) {
				String personName = sharedPeopleNamesJsonArray.optString(i);
				if (personName != null && !personName.isEmpty()) {
					sharedPeopleNamesTemp.add(personName);
				}
			}
			String[] shared_people_names = new String[sharedPeopleNamesTemp.size()];
			sharedPeopleNamesTemp.toArray(shared_people_names);
			// Emotions stay null when the array is absent or empty; unknown names are skipped, so
			// an array of only unknown names gives an empty list.
			List<NewsType> emotions = null;
			final JSONArray emotionsJsonArray = jsonObj.optJSONArray("total_emotions");
			if (emotionsJsonArray != null && emotionsJsonArray.length() > 0) {
				emotions = new ArrayList<NewsType>(emotionsJsonArray.length());
				for (int i=0; i < emotionsJsonArray.length(); i++) {
					JSONObject emotionJsonObj = emotionsJsonArray.optJSONObject(i);
					if (emotionJsonObj != null) {
						NewsType reaction = NewsType.fromKey(emotionJsonObj.optString("name"));
						if (reaction != null) {
							emotions.add(reaction);
						}
					}
				}
			}
			return new SocialInfo(total_shared_count, shared_count,
					shared_people, shared_people_names, total_like_count, total_dislike_count,
					emotions);
		} catch (JSONException ignore) {
			return null;
		}
	}

	private static VideoInfo parseVideoInfo(JSONObject json, String field) {
		final JSONObject jsonObj = json.optJSONObject(field);
		if (jsonObj == null) {
			return null;
		}
		// view_count and upload_time are read as longs, the other numbers as ints.
		long viewCount = jsonObj.optLong("view_count");
		long uploadTime = jsonObj.optLong("upload_time");
		int duration = jsonObj.optInt("duration");
		int width = jsonObj.optInt("width");
		int height = jsonObj.optInt("height");
		// auto_play_flag defaults to 255 when absent, unlike the other fields, which default to 0.
		int autoPlayFlag = jsonObj.optInt("auto_play_flag", 255);
		int cardStyle = jsonObj.optInt("card_style");
		return new VideoInfo(viewCount, uploadTime, duration, width, height, autoPlayFlag, cardStyle);
	}

	/**
	 * Used for both publisher_info and friend_info; a JSONException from PublisherInfo.fromJson
	 * becomes null, so a malformed sub-object drops only this field, not the entry.
	 */
	private static PublisherInfo parsePublisherInfo(JSONObject json, String field){
		try {
			final JSONObject jsonObj = json.optJSONObject(field);
			return jsonObj == null ? null : PublisherInfo.fromJson(jsonObj);
		} catch (JSONException ignore) {
			return null;
		}
	}

	/**
	 * Same pattern as parsePublisherInfo: an absent or unparsable object yields null.
	 */
	private static City parseCityInfo(JSONObject json, String field) {
		try {
			final JSONObject o = json.optJSONObject(field);
			return o == null ? null : City.fromJson(o);
		} catch (JSONException ignore) {
			return null;
		}
	}

	/**
	 * Parses through Comment2.PARSER, with the same null result for a missing object or a
	 * JSONException.
	 */
	private static Comment2 parseComment(JSONObject json, String field) {
		try {
			JSONObject o = json.optJSONObject(field);
			return o == null ? null : Comment2.PARSER.parse(o);
		} catch (JSONException ignore) {
			return null;
		}
	}
}
