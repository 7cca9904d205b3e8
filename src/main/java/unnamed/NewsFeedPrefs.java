/*
 * Persists news feed state in two places. SharedPreferences hold ids, hosts, feature flags and
 * newline-joined string lists, many of them keyed per news feed host through hostKey. Content
 * provider tables hold categories as FeedType rows, feedback reasons, local news cities and
 * comment messages. Static helpers work directly on preferences, while instance methods need the
 * Context to reach the content resolver. Each instance caches the hosts after the first read, and
 * caches the supported and selected category lists until saveCities rewrites the table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedPrefs {
    private static final String TAG = NewsFeedPrefs.class.getSimpleName();

    /**
     * Order matters: queryCities reads code, name and subscribed as cursor indexes 0, 1 and 2.
     */
    private static final String[] cityColumns = {
            "code", "name", "subscribed",
            "supported", "selected", "user_position",
    };
    /**
     * parseReasonMap reads index 1, the JSON reason map.
     */
    private static final String[] reasonColumns = {
            "reason_group", "reason_map",
    };
    /**
     * cursorToMessage reads these by index 0 to 13, so reordering or inserting a column shifts
     * every field it reads.
     */
    public static final String[] messageColumns = {
            "message_type", "message_id", "entry_id",
            "news_id", "comment_id", "reply_id",
            "user", "content", "comment_content",
            "liked_users", "liked_user_count",
            "timestamp", "article_title", "article_original_url"
    };
    /**
     * getLocalNewsCities reads indexes 0 to 3; position is only used for sorting.
     */
    private static final String[] localCityColumns = {
            "city_id", "index_name",
            "display_name", "logo_url", "position"
    };
    /**
     * Needed only by the instance methods that use the content resolver.
     */
    public final Context context;

    /**
     * hostsCache is meaningful only once hostsLoaded is true; a null cache with the flag set means
     * no hosts are stored.
     */
    private HostsConfig hostsCache;
    private boolean hostsLoaded;
    /**
     * Filled on first use by getSupportedCities and getSelectedCities and reset to null by
     * saveCities.
     */
    List<FeedType> supportedCities;
    List<FeedType> selectedCities;

    public NewsFeedPrefs(Context context) {
        this.context = context;
    }

    /**
     * Builds a row whose keys match messageColumns, turning the nested users into JSON text.
     */
    public static ContentValues messageToValues(CommentMessage message) {
        ContentValues v = new ContentValues();
        v.put("message_type", message.type);
        v.put("message_id", message.id);
        v.put("entry_id", message.entryId);
        v.put("news_id", message.newsId);
        v.put("comment_id", message.commentId);
        v.put("reply_id", message.replyId);
        String user = null;
        if (message.user != null) {
            try {
                user = User.toJson(message.user).toString();
            }
            catch (JSONException e) {
            }
        }
        // A missing or unserializable user is stored as an empty string, which cursorToMessage
        // reads back as no user.
        v.put("user", user == null ? "" : user);
        v.put("content", message.replyText);
        v.put("comment_content", message.content);
        String likedUsers = null;
        try {
            likedUsers = User.listToJson(message.users).toString();
        }
        catch (JSONException e) {
        }
        // Falls back to the text of an empty JSON array, which cursorToMessage parses into an
        // empty list.
        v.put("liked_users", likedUsers == null ? "[]" : likedUsers);
        v.put("liked_user_count", message.userNum);
        v.put("timestamp", message.timestamp);
        v.put("article_title", message.title);
        v.put("article_original_url", message.originUrl);
        return v;
    }

    /**
     * Flags are stored as 1 or 0 because queryCities filters with supported=1 and selected=1;
     * index becomes user_position, the sort key.
     */
    static ContentValues cityToValues(FeedType city, boolean supported, boolean selected,
            int index) {
        ContentValues values = new ContentValues();
        values.put("code", city.name);
        values.put("name", city.extra);
        values.put("subscribed", city.enabled ? 1 : 0);
        values.put("supported", supported ? 1 : 0);
        values.put("selected", selected ? 1 : 0);
        values.put("user_position", index);
        return values;
    }

    static ContentValues localCityToValues(String host, City city, int index) {
        ContentValues values = new ContentValues();
        // The host key column lets getLocalNewsCities select one host's cities.
        values.put("host", host);
        values.put("city_id", city.cityId);
        values.put("index_name", city.indexName);
        values.put("display_name", city.displayName);
        values.put("logo_url", city.logo);
        values.put("position", index);
        return values;
    }

    /**
     * Each group's reason map is stored as one JSON text, read back by parseReasonMap.
     */
    private static ContentValues reasonToValues(String group, Map<String, List<Tag>> map) {
        ContentValues values = new ContentValues();
        values.put("reason_group", group);
        values.put("reason_map", FeedbackJson.mapToJson(map).toString());
        return values;
    }

    private static Map<String, List<Tag>> parseReasonMap(Cursor data) {
        try {
            // A malformed stored map yields null, the same as no row.
            return FeedbackJson.parseFeedbackLists(new JSONObject(data.getString(1)));
        }
        catch (JSONException e) {
        }
        return null;
    }

    public static void setCategoriesFeatures(int features) {
        // These setters use apply, so readers of the same preferences see the new value at once
        // while the disk write happens in the background.
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putInt("categories_features", features).apply();
    }

    public static void setUserId(String userId) {
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("user_id", userId).apply();
    }

    private static void setStringList(String key, List<String> list) {
        SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
        // Entries are joined with newlines, so an entry containing a newline would come back as
        // two entries.
        prefs.edit().putString(key, TextUtils.join("\n", list)).apply();
    }

    public static void setUserHost(URL host) {
        // Stores the host key, not the full URL; isUserHostMatch compares against the same key.
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("user_host", hostKey(host)).apply();
    }

    static void setKnownUserId(URL host, String userId) {
        // Keyed per news feed host through knownUserIdKey, so each host keeps its own remembered
        // id.
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putString(knownUserIdKey(host), userId).apply();
    }

    public static void setSubscribedCities(URL host, List<String> codes) {
        // Saved per host and read back by getSubscribedCities, which returns null if nothing was
        // ever saved.
        setStringList(subscribedCitiesKey(host), codes);
    }

    static void setFollowingPublisherTimestamps(Map<String, Long> timestamps) {
        // Stored as one JSON object mapping publisher id to timestamp, read back by
        // getFollowingPublisherTimestamps.
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("following_publisher_page_last_visit_timestamp", new JSONObject(timestamps).toString()).apply();
    }

    public static void setEverSelectedLocatedCategory(boolean value) {
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putBoolean("ever_selected_last_located_lnc_category", value).apply();
    }

    private static CommentMessage cursorToMessage(Cursor c) {
        int type = c.getInt(0);
        String id = c.getString(1);
        String entryId = c.getString(2);
        String newsId = c.getString(3);
        String commentId = c.getString(4);
        String replyId = c.getString(5);
        User user = null;
        try {
            String jsonString = c.getString(6);
            if (!TextUtils.isEmpty(jsonString)) {
                // An empty user column means no user; invalid JSON also leaves user null.
                user = User.fromJson(new JSONObject(jsonString));
            }
        }
        catch (JSONException e) {
        }
        String content = c.getString(7);
        String commentContent = c.getString(8);
        List<User> users = null;
        try {
            String jsonString = c.getString(9);
            // Malformed liked-user JSON leaves users null, which becomes an empty list below.
            users = User.listFromJson(new JSONArray(jsonString));
        }
        catch (JSONException e) {
        }
        int userNum = c.getInt(10);
        long timestamp = c.getLong(11);
        String articleTitle = c.getString(12);
        String originUrl = c.getString(13);
        return new CommentMessage(type, id, entryId, newsId, commentId, replyId, user, content, commentContent,
                users == null ? Collections.<User>emptyList() : users, userNum, timestamp,
                articleTitle, originUrl);
    }

    public static int getCategoriesFeatures() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getInt("categories_features", 0);
    }

    public static String getUserId() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getString("user_id", null);
    }

    /**
     * True when no user host is stored yet or the stored one equals the key of {@code host}.
     */
    public static boolean isUserHostMatch(URL host) {
        String hostKey = AppContext.getPreferences(PrefName.NEWSFEED).getString("user_host", null);
        return hostKey == null || hostKey.equals(hostKey(host));
    }

    private static List<String> getStringList(String key) {
        SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
        String str = prefs.getString(key, null);
        List<String> list = null;
        // Returns null when the key was never written, but an empty list when an empty list was
        // saved, since joining nothing gives an empty string.
        if (str != null) {
            list = new ArrayList<>();
            if (!TextUtils.isEmpty(str)) {
                list.addAll(Arrays.asList(str.split("\n")));
            }
        }
        return list;
    }

    private Map<String, List<Tag>> queryReasonMap(String group) {
        Map<String, List<Tag>> map = null;
        // Only called with the groups not_interested and report; only the first matching row is
        // used.
        String where = "reason_group=\"" + group + "\"";
        Cursor data = context.getContentResolver().query(FeedbackReasonUri.CONTENT_URI, reasonColumns, where, null, null);
        if (data != null) {
            if (data.moveToFirst()) {
                map = parseReasonMap(data);
            }
            IoUtils.closeQuietly(data);
        }
        return map;
    }

    public static void addPromptedCities(List<String> codes) {
        // An empty input writes nothing. With nothing stored yet, codes is saved as given;
        // otherwise only codes not already stored are appended, and nothing is written when none
        // are new. For example, stored [a, b] plus [b, c] saves [a, b, c].
        if (!codes.isEmpty()) {
            List<String> promptedCodes = getStringList("prompted_local_news_cities");
            if (promptedCodes != null) {
                List<String> newCodes = new ArrayList<>(codes);
                newCodes.removeAll(promptedCodes);
                if (!promptedCodes.addAll(newCodes)) return;
                // promptedCodes already holds the merged list at this point.
                codes = promptedCodes;
            }
            setStringList("prompted_local_news_cities", codes);
        }
    }

    public static void setPromptOpenFollowingVideos(boolean prompt) {
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putBoolean("prompt_to_open_following_videos_page", prompt).apply();
    }

    public static boolean isCategoriesHostMatch(URL host) {
        String hostKey = AppContext.getPreferences(PrefName.NEWSFEED).getString("categories_host", null);
        // Same rule as isUserHostMatch: an unset categories host matches any host.
        return hostKey == null || hostKey.equals(hostKey(host));
    }

    public static void setCategoriesHost(URL host) {
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("categories_host", hostKey(host)).apply();
    }

    /**
     * Authority of the URL, followed by its path unless the path is empty or "/".
     */
    static String hostKey(URL host) {
        // A null host yields a null key, which the string concatenation in the key builders below
        // turns into the text null.
        if (host == null) return null;
        String key = host.getAuthority();
        String path = host.getPath();
        if (!TextUtils.isEmpty(path) && !"/".equals(path)) {
            key += "/" + path;
        }
        return key;
    }

    static String getKnownUserId(URL host) {
        return AppContext.getPreferences(PrefName.NEWSFEED).getString(knownUserIdKey(host), null);
    }

    public static NewsFeedUserIdentity getUserIdentity() {
        SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
        // Both the user host and the user id must be stored for an identity to be returned.
        String host = prefs.getString("user_host", null);
        if (host != null) {
            String userId = prefs.getString("user_id", null);
            if (userId != null) {
                return new NewsFeedUserIdentity(host, userId);
            }
        }
        return null;
    }

    public static List<String> getSubscribedCities(URL host) {
        return getStringList(subscribedCitiesKey(host));
    }

    public static boolean isLocalPushEnabled() {
        // The flag getters below read the same keys that loadFilterSettings checks, each
        // defaulting to false.
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("enable_local_push", false);
    }

    private static String knownUserIdKey(URL host) {
        return "known_user_id_" + hostKey(host);
    }

    public static boolean isNativePushEnabled() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("enable_native_push", false);
    }

    private static String subscribedCitiesKey(URL host) {
        return "subscribed_local_news_cities_" + hostKey(host);
    }

    public static boolean isCommentsEnabled() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("enable_comments", false);
    }

    public static boolean isVideoTheaterEnabled() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("enable_video_theater", false);
    }

    public static boolean isNewsBarEnabled() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("enable_news_bar", false);
    }

    public static String getArticleDetailHost() {
        // Empty becomes null, so the empty string written by setHosts(null) reads as no host.
        return StringUtils.emptyToNull(AppContext.getPreferences(PrefName.NEWSFEED).getString("hosts_article_detail", null));
    }

    public static String getLastLocatedCity() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getString("last_located_local_news_city", null);
    }

    public static boolean isEverSelectedLocatedCategory() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("ever_selected_last_located_lnc_category", false);
    }

    public static List<String> getPromptedCities() {
        return getStringList("prompted_local_news_cities");
    }

    /**
     * Always returns a modifiable map, never null.
     */
    static Map<String, Long> getFollowingPublisherTimestamps() {
        Map<String, Long> timestamps = new HashMap<>();
        SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
        String json = prefs.getString("following_publisher_page_last_visit_timestamp", null);
        if (json != null) {
            // A bad entry stops parsing but keeps the entries read before it; missing or invalid
            // JSON gives an empty map.
            try {
                JSONObject obj = new JSONObject(json);
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()) {
                    String publisherId = iterator.next();
                    long timestamp = obj.getLong(publisherId);
                    timestamps.put(publisherId, timestamp);
                }
            }
            catch (JSONException e) {
            }
        }
        return timestamps;
    }

    public static boolean isPromptOpenFollowingVideos() {
        return AppContext.getPreferences(PrefName.NEWSFEED).getBoolean("prompt_to_open_following_videos_page", false);
    }

    /**
     * Reads the hosts from preferences once and caches them; returns null when none are stored.
     */
    public final HostsConfig getHosts() {
        HostsConfig result;
        if (hostsLoaded) {
            // After the first read, only setHosts changes what this returns.
            result = hostsCache;
        }
        else {
            SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
            // Origin 0 is what setHosts(null) writes, so it marks that no hosts are stored.
            int origin = prefs.getInt("hosts_origin", 0);
            if (origin == 0) {
                // Marked as loaded so the empty lookup is not repeated.
                hostsLoaded = true;
                result = null;
            }
            else {
                String hostNewsFeed = prefs.getString("hosts_news_feed", "");
                String hostArticleDetail = prefs.getString("hosts_article_detail", "");
                String hostAccount = prefs.getString("hosts_account", "");
                // Entries saved without an account URL are completed from EndpointRegistry. If no
                // match is found, all hosts are cleared and null is returned; otherwise the found
                // URL is written back.
                if (!TextUtils.isEmpty(hostNewsFeed) && !TextUtils.isEmpty(hostArticleDetail) && TextUtils.isEmpty(hostAccount)) {
                    hostAccount = EndpointRegistry.findAccountUrl(hostNewsFeed, hostArticleDetail);
                    if (TextUtils.isEmpty(hostAccount)) {
                        setHosts(null);
                        return null;
                    }
                    AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("hosts_account", hostAccount).apply();
                }
                try {
                    HostsSource source = HostsSource.fromCode(origin);
                    // An empty or malformed URL throws MalformedURLException, which clears the
                    // stored hosts.
                    URL newsFeed = new URL(hostNewsFeed);
                    URL articleDetail = new URL(hostArticleDetail);
                    URL accountHost = new URL(hostAccount);
                    String localeStore = prefs.getString("hosts_language_region", "");
                    // The language is split at the first colon: en:US gives Language(en, US), and
                    // text without a colon gives no language.
                    int pos = localeStore == null ? -1 : localeStore.indexOf(':');
                    Language language = pos == -1 ? null : new Language(localeStore.substring(0, pos), localeStore.substring(++pos));
                    // hostsLoaded is set here only after every URL has parsed.
                    hostsCache = new HostsConfig(newsFeed, articleDetail, accountHost, source, language);
                    hostsLoaded = true;
                }
                catch (MalformedURLException e) {
                    setHosts(null);
                }
                // Null after a parse failure, since setHosts(null) reset the cache.
                result = hostsCache;
            }
        }
        return result;
    }

    /**
     * @param hosts Set hosts==null to remove.
     */
    public final void setHosts(HostsConfig hosts) {
        // Clearing writes empty strings and origin 0, which getHosts then treats as no hosts; the
        // cache is updated together with the preferences.
        String hostNewsFeed = hosts == null ? "" : hosts.newsFeedUrl.toString();
        String hostArticleDetail = hosts == null ? "" : hosts.articleDetailUrl.toString();
        String hostAccount = hosts == null ? "" : hosts.accountUrl.toString();
        int origin = hosts == null ? 0 : hosts.source.code;
        String localeStore = hosts == null || hosts.language == null ? "" : hosts.language.toString();
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("hosts_news_feed", hostNewsFeed)
                .putString("hosts_article_detail", hostArticleDetail)
                .putString("hosts_account", hostAccount)
                .putInt("hosts_origin", origin)
                .putString("hosts_language_region", localeStore)
                .apply();
        hostsCache = hosts;
        hostsLoaded = true;
    }

    /**
     * Builds the filter from the two flags and reads the matching rows as FeedType values.
     */
    final List<FeedType> queryCities(boolean supported, boolean selected) {
        String where;
        // For example, supported false and selected true filters on selected=1; both false returns
        // every row.
        if (supported && selected) {
            where = "supported=1 AND selected=1";
        }
        else if (supported) {
            where = "supported=1";
        }
        else if (selected) {
            where = "selected=1";
        }
        else {
            where = null;
        }
        // Rows come back ordered by user_position; a null cursor gives an empty list.
        Cursor data = context.getContentResolver().query(NewsfeedCategoryUri.CONTENT_URI, cityColumns, where, null, "user_position");
        if (data == null) {
            return Collections.emptyList();
        }
        else {
            List<FeedType> cities = new ArrayList<>();
            if (data.moveToFirst()) {
                do {
                    String cityCode = data.getString(0);
                    String cityName = data.getString(1);
                    // The subscribed column holds 1 or 0, matching how cityToValues writes it.
                    boolean starred = data.getInt(2) == 1;
                    cities.add(new FeedType(cityCode, cityName, starred));
                }
                while (data.moveToNext());
            }
            data.close();
            return cities;
        }
    }

    /**
     * Replaces the stored entries with {@code cities} merged with the ones already stored.
     */
    public final void saveCities(List<FeedType> cities) {
        // No filter is applied: this is every stored row, used to tell new cities from known ones.
        List<FeedType> supported = queryCities(false, false);
        // Both queries and the cached supported list must be read before the delete below wipes
        // the table.
        List<FeedType> selected = queryCities(false, true);
        // Each row's user_position is its index in this list; a city absent from it gets -1 from
        // indexOf.
        List<FeedType> positions = ListMerger.mergeById(getSupportedCities(), cities);
        // The union keeps stored rows missing from cities, so they survive as unsupported;
        // duplicates collapse by FeedType equality.
        Set<FeedType> all = new HashSet<>();
        all.addAll(cities); // Supported cities.
        all.addAll(supported);
        List<ContentValues> allValues = new ArrayList<>(all.size());
        for (FeedType city : all) {
            boolean oldUnsupported = !supported.contains(city);
            boolean supportedWithDisabled = cities.contains(city);
            // A city not stored before is selected when enabled, while a stored city keeps its
            // stored selected flag. For example, stored A selected and B unselected, saved with
            // [B, C enabled], gives A unsupported but selected, B supported and unselected, and C
            // supported and selected.
            boolean selectedWithDisabled = oldUnsupported && city.enabled || !oldUnsupported && selected.contains(city);
            allValues.add(cityToValues(city, supportedWithDisabled, selectedWithDisabled, positions.indexOf(city)));
        }
        context.getContentResolver().delete(NewsfeedCategoryUri.CONTENT_URI, null, null);
        // bulkInsert is skipped when there is nothing to insert.
        if (!allValues.isEmpty()) {
            ContentValues[] valuesArray = new ContentValues[allValues.size()];
            context.getContentResolver().bulkInsert(NewsfeedCategoryUri.CONTENT_URI, allValues.toArray(valuesArray));
        }
        // Drops both caches so the next getters query the rewritten table again.
        supportedCities = selectedCities = null;
    }

    final void saveReasons(Map<String, List<Tag>> notInterested, Map<String, List<Tag>> report) {
        // All reason rows are removed first, so a null map reads back as absent.
        context.getContentResolver().delete(FeedbackReasonUri.CONTENT_URI, null, null);
        List<ContentValues> all = new ArrayList<>();
        if (notInterested != null) {
            all.add(reasonToValues("not_interested", notInterested));
        }
        if (report != null) {
            all.add(reasonToValues("report", report));
        }
        if (!all.isEmpty()) {
            ContentValues[] valuesArray = new ContentValues[all.size()];
            context.getContentResolver().bulkInsert(FeedbackReasonUri.CONTENT_URI, all.toArray(valuesArray));
        }
    }

    /**
     * The result is cached until {@link #saveCities} is called.
     */
    public final List<FeedType> getSupportedCities() {
        // Every caller gets the same list instance until saveCities resets it.
        if (supportedCities == null) {
            supportedCities = queryCities(true, false);
        }
        return supportedCities;
    }

    /**
     * The result is cached until {@link #saveCities} is called.
     */
    public final List<FeedType> getSelectedCities() {
        if (selectedCities == null) {
            selectedCities = queryCities(true, true);
        }
        return selectedCities;
    }

    /**
     * Returns null when no metadata was found.
     */
    final FilterSettings loadFilterSettings() {
        SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
        // -1 marks an unset threshold and is turned into null below.
        int durationThreshold = prefs.getInt("duration_threshold", -1);
        int percentThreshold = prefs.getInt("percent_threshold", -1);
        Map<String, List<Tag>> notInterested = queryReasonMap("not_interested");
        Map<String, List<Tag>> report = queryReasonMap("report");
        boolean anyPresent = durationThreshold != -1 || percentThreshold != -1;
        // Settings exist if any threshold, reason map or flag key is present; absent flags then
        // default to false.
        if (anyPresent || notInterested != null || report != null || prefs.contains("enable_local_push")
                || prefs.contains("enable_native_push") || prefs.contains("enable_comments")
                || prefs.contains("enable_video_theater") || prefs.contains("enable_news_bar")
                || prefs.contains("enable_insta_clips")) {
            boolean localPush = prefs.getBoolean("enable_local_push", false);
            boolean nativePush = prefs.getBoolean("enable_native_push", false);
            boolean comments = prefs.getBoolean("enable_comments", false);
            boolean videoTheater = prefs.getBoolean("enable_video_theater", false);
            boolean newsBar = prefs.getBoolean("enable_news_bar", false);
            boolean instaClips = prefs.getBoolean("enable_insta_clips", false);
            return new FilterSettings(durationThreshold == -1 ? null : durationThreshold,
                    percentThreshold == -1 ? null : percentThreshold, notInterested, report,
                    localPush, nativePush, comments, videoTheater, newsBar, instaClips);
        }
        else {
            return null;
        }
    }

    /**
     * Reads the local news cities stored for the host from the content provider.
     *
     * @param host A non-null {@link HostsConfig#newsFeedUrl the host of news feed}.
     */
    public final CityList getLocalNewsCities(URL host) {
        // Matches rows written by localCityToValues with the same host key; results follow the
        // position column.
        String where = "host=\"" + hostKey(host) + "\"";
        Cursor data = context.getContentResolver().query(CityListContract.contentUri, localCityColumns, where, null, "position");
        // A null cursor gives null, while a cursor with no rows gives an empty CityList.
        if (data != null) {
            List<City> cities = new ArrayList<>();
            if (data.moveToFirst()) {
                do {
                    String code = data.getString(0);
                    String indexName = data.getString(1);
                    String displayName = data.getString(2);
                    String logoUrl = data.getString(3);
                    cities.add(new City(code, indexName, displayName, logoUrl));
                }
                while (data.moveToNext());
            }
            IoUtils.closeQuietly(data);
            CityList result = new CityList(cities);
            return result;
        }
        return null;
    }

    /**
     * Reads all notified messages from content provider.
     */
    public final List<CommentMessage> getMessages() {
        // A null cursor gives an empty list; rows come back in the provider's default order.
        Cursor data = context.getContentResolver().query(MessageContract.contentUri, messageColumns, null, null, null);
        if (data == null) {
            return Collections.emptyList();
        } else {
            List<CommentMessage> messages = new ArrayList<>();
            if (data.moveToFirst()) {
                do {
                    messages.add(cursorToMessage(data));
                }
                while (data.moveToNext());
            }
            data.close();
            return messages;
        }
    }
}
