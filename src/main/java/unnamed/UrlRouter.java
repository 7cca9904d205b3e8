/*
 * Decides whether a URL is consumed inside the app or sent to another app. handleUrlInPage checks
 * a glob blacklist, FTP downloads, news comment actions and news feed feedback links.
 * openExternalUrl turns mail, phone, contact, video, store and unknown-scheme URLs into intents.
 * Each intent goes through startIntent, which lets the registered ExternalHandler claim it first
 * and otherwise posts an ExternalSchemeEvent. tryHandleUrl chains the two paths with no tab;
 * handleUrl tries only the external path, without exact-match interception.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlRouter {

    /**
     * Optional hook set by setExternalHandler. When it is null, every intent falls through to the
     * default handling in startIntent.
     */
    private static ExternalHandler externalHandler;

    private static final String TAG = UrlRouter.class.getSimpleName();

    /**
     * openExternalUrl never builds a generic intent for these schemes, except http and https when
     * exact-match interception is allowed.
     */
    private static final HashSet<String> safeSchemes = new HashSet<>(6);

    static {
        Collections.addAll(safeSchemes,
                "data",
                "file",
                "http",
                "https",
                "javascript",
                "content");
    }

    /**
     * Scheme names that are also kept out of the generic intent path in openExternalUrl.
     */
    private static final HashSet<String> reservedNames = new HashSet<>(35);

    static {
        Collections.addAll(reservedNames,
                "opera",
                "about",
                "operaui",
                "contactimport",
                "dlgbtn",
                "minihidemsg",
                "miniupgrade",
                "minibanner",
                "sw",
                "miniadbanner",
                "minisurvey",
                "config",
                "debugbanners",
                "debug-request",
                "resource",
                "imageviewer",
                "imagezoom",
                "myopera",
                "operette",
                "share",
                "testdyncontent",
                "clientupdate",
                "dyncontent",
                "i",
                "trafficrouting",
                "dyncfg",
                "webpass",
                "miniwpbanner",
                "wpass",
                "wps",
                "wpob",
                "widget",
                "odp",
                "sesamejs",
                "impressions");
    }

    /**
     * URLs that skip the blacklist check in handleUrlInPage; entries are only ever added.
     */
    private static Set<String> skippedUrls = new HashSet<>();

    public static void setExternalHandler(ExternalHandler externalHandler) {
        UrlRouter.externalHandler = externalHandler;
    }

    public static void addSkippedUrl(String url) {
        skippedUrls.add(url);
    }

    private static boolean startIntent(Intent intent, String referrer, boolean allowExternalExactMatchInterception) {
        // The handler gets the first chance at the intent; the flag tells it whether exact-match
        // interception is allowed for this intent.
        if (externalHandler != null && externalHandler.interceptIntent(intent, allowExternalExactMatchInterception)) {
            return true;
        }

        // This one scheme counts as handled without any event being posted.
        if ("twitter".equals(intent.getScheme())) {
            return true;
        }

        // Otherwise the scheme and referrer are posted as an ExternalSchemeEvent and false is
        // returned, so the caller treats the URL as not handled.
        if (intent.getScheme() != null) {
            EventBus.post(new ExternalSchemeEvent(intent.getScheme(), referrer));
        }
        return false;
    }

    public static boolean handleUrl(String url, String referrer) {
        // Exact-match interception stays off here, so http and https URLs never reach the generic
        // intent path.
        return openExternalUrl(url, referrer, false);
    }

    public static boolean handleUrlInPage(String url, String referrer, Tab tab) {
        // Blacklist entries are checked in order and the first match wins. Its text goes into the
        // posted NamedSource, and the URL counts as handled.
        if (!skippedUrls.contains(url)) {
            IntentBlacklist ib = (IntentBlacklist) UriIntentBlacklist.getInstance().getValue();
            GlobMatcher matched = null;
            for (GlobMatcher e : ib.entries) {
                if (e.matches(url)) {
                    matched = e;
                    break;
                }
            }

            if (matched != null) {
                EventBus.post(new NamedSource(url, referrer, tab, matched.toString()));
                return true;
            }
        }

        String urlScheme = UrlUtils.getScheme(url);
        // URLs without a scheme, and rtsp URLs, are left to the caller.
        if (urlScheme == null) {
            return false;
        }

        if ("rtsp".equals(urlScheme)) {
            return false;
        }

        boolean handled = false;

        // FTP URLs are downloaded through the tab's host. Without a tab or host they fall through
        // to the later checks.
        if (UrlUtils.isFtp(url) && tab != null) {
            TabHost tabHost = tab.getTabHost();
            if (tabHost == null) {
                handled = false;
            } else {
                WebviewDownloadManager manager = WebviewDownloadManager.getInstance();
                ExternalRequest builder = new ExternalRequest(url);
                builder.referrer = referrer;
                builder.userAgent = UserAgentProvider.getUserAgent();
                manager.downloadUsingTabHost(tabHost, builder.build());
                handled = true;
            }
        }

        if (handled) {
            return true;
        }

        // News URLs with a tab and an active news source are dispatched on their last path
        // segment. Without those, they are still reported as handled and go nowhere else. Only an
        // empty path lets them fall through.
        boolean isUrlNews = url != null && url.startsWith("opera-news:");
        if (isUrlNews) {
            if (tab != null && AppInitializer.getSessionTracker().getNewsSource() != NewsSource2.None) {
                Uri articleUri = Uri.parse(url);

                String[] pathSegments = UrlUtils.getPathSegments(url);
                if (pathSegments.length <= 0) {
                    handled = false;
                } else {
                    // compose and reply post an EditCommentEvent. like and dislike load the
                    // comment through ArticleLoader2. delete votes on it. Any other segment posts
                    // an ArticleHolder for the article's comment thread.
                    String e = pathSegments[pathSegments.length - 1];
                    String newsId = UrlUtils.getQueryParameterOrNull(articleUri, "news_id");
                    String entryId = UrlUtils.getQueryParameterOrNull(articleUri, "entry_id");
                    String commentId = UrlUtils.getQueryParameterOrNull(articleUri, "comment_id");
                    String replyToCommentId = UrlUtils.getQueryParameterOrNull(articleUri, "root_id");
                    String userId = UrlUtils.getQueryParameterOrNull(articleUri, "user_id");
                    String userName = UrlUtils.getQueryParameterOrNull(articleUri, "user_name");

                    if (!"compose".equals(e) && !"reply".equals(e)) {
                        String path = tab.getPath();
                        // The comment thread of the article: news id, entry id, article title and
                        // the article's path.
                        String title;
                        User user;
                        Comment comment;

                        if (!"like".equals(e) && !"dislike".equals(e)) {
                            if ("delete".equals(e)) {
                                // Each action runs only when its ids are present and the news and
                                // entry ids match the tab's current article. A link for another
                                // article is consumed without effect.
                                if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(entryId) && !TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(path) && newsId.equals(tab.getNewsId()) && entryId.equals(tab.getEntryId())) {
                                    title = StringUtils.nullToEmpty(tab.getArticleTitle());
                                    CommentRef commentRef = new CommentRef(newsId, entryId, title, path);
                                    user = new User(StringUtils.nullToEmpty(userId), userName, null);
                                    comment = new Comment(commentId, entryId, newsId, user, "");
                                    new VoteAction(commentRef, comment).vote(1);
                                }
                            } else if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(entryId) && !TextUtils.isEmpty(path) && newsId.equals(tab.getNewsId()) && entryId.equals(tab.getEntryId())) {
                                title = StringUtils.nullToEmpty(tab.getArticleTitle());
                                CommentRef commentRef = new CommentRef(newsId, entryId, title, path);
                                EventBus.post(new ArticleHolder(commentRef));
                            }
                        } else {
                            // A URL ending in dislike gives like false, and that value is passed
                            // to ArticleLoader2.load.
                            boolean like = "like".equals(e);
                            if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(entryId) && !TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(path) && newsId.equals(tab.getNewsId()) && entryId.equals(tab.getEntryId())) {
                                title = StringUtils.nullToEmpty(tab.getArticleTitle());
                                CommentRef commentRef = new CommentRef(newsId, entryId, title, path);
                                user = new User(StringUtils.nullToEmpty(userId), userName, null);
                                comment = new Comment(commentId, entryId, newsId, user, "");
                                ArticleLoader2 loader = new ArticleLoader2(commentRef, comment, null);
                                loader.load(like);
                            }
                        }
                    } else {
                        EventBus.post(new EditCommentEvent(commentId, replyToCommentId, userId, userName));
                    }

                    // Set whatever the action did, including when the ids did not match.
                    handled = true;
                }
            } else {
                handled = true;
            }
        }

        if (handled) {
            return true;
        }

        // Feed news URLs follow the same rule: they are consumed whenever there is a path and
        // passed on only if the path is empty.
        if (UrlUtils.isFeedNews(url)) {
            if (tab != null && tab.hasNewsFeed()) {
                // The first 12 characters are dropped before splitting, so segment 0 is the first
                // path segment after them.
                String[] pathSegments = UrlUtils.getPathSegments(url.substring(12));
                if (pathSegments.length <= 0) {
                    handled = false;
                } else {
                    boolean isFeedback = "feedback".equals(pathSegments[0]);

                    if (isFeedback) {
                        Uri feedbackUri = Uri.parse(url);
                        final String articleId = UrlUtils.getQueryParameterOrNull(feedbackUri, "entry_id");

                        if (!TextUtils.isEmpty(articleId)) {
                            final NewsFeedController controller = AppContext.getNewsFeed().getController();

                            final Article2 article = controller.findItemById(articleId);

                            // An unknown article id still counts as handled.
                            if (article == null) {
                                return true;
                            }

                            String e = pathSegments[pathSegments.length - 1];
                            if ("like".equals(e)) {
                                String newsTypeString = UrlUtils.getQueryParameterOrNull(feedbackUri, "value");
                                // An empty value skips the update but still returns true below. A
                                // value that NewsType.fromKey does not know is consumed as well.
                                if (!TextUtils.isEmpty(newsTypeString)) {
                                    NewsType newsType = NewsType.fromKey(newsTypeString);
                                    if (newsType == null) {
                                        return true;
                                    }

                                    controller.updateArticleState(article, newsType, true);
                                    return true;
                                }
                            } else if ("negative_feedback".equals(e)) {
                                // Tags from the popup go to onArticleVisible through the add
                                // callback and to markViewed through the remove callback.
                                ItemsListener2 addCallback = new ItemsListener2() {
                                    @Override
                                    public void onItems(List<Tag> tags) {
                                        controller.onArticleVisible(article, tags, true, false);
                                    }
                                };
                                ItemsListener2 removeCallback = new ItemsListener2() {
                                    @Override
                                    public void onItems(List<Tag> tags) {
                                        controller.markViewed(article, tags, true, false);
                                    }
                                };

                                EventBus.post(new FeedbackPopupEvent(NegativeFeedbackPopup.create(
                                        FeedbackBar.createFeedbackActions(article, addCallback, removeCallback))));
                                return true;
                            }
                            return true;
                        }
                    }

                    handled = true;
                }
            } else {
                handled = true;
            }
        }

        // False here means no in-page rule consumed the URL, so tryHandleUrl goes on to the
        // external path.
        return handled;
    }

    private static boolean openExternalUrl(String url, String referrer, boolean allowExactMatchInterception) {
        boolean handled = false;

        // The loop runs once per URL. Only the wtai phone-call form rewrites url and continues, so
        // the rewritten URL is parsed again as a tel URL.
        while (true) {
            UiThreads.init();
            if (url == null) {
                return handled;
            }

            String trimmedUrl = url.trim();
            // The URL is parsed as given, so the scheme and path are read from the same text that
            // later builds the intent.
            Uri urlUri = Uri.parse(trimmedUrl);

            if (urlUri == null || urlUri.getScheme() == null) {
                return handled;
            }

            // Lower-cased with a fixed locale so the comparison does not depend on the device
            // language; MAILTO and mailto both match.
            String scheme = urlUri.getScheme().toLowerCase(Locale.US);

            if ("mailto".equals(scheme)) {
                // mailto opens an ACTION_SENDTO intent with the URL as its data.
                Intent intent = new Intent(Intent.ACTION_SENDTO, urlUri);
                handled = startIntent(intent, referrer, true);
                return handled;
            }
            else if ("wtai".equals(scheme)) { // wtai://wp/mc;number phone call
                if (!urlUri.isHierarchical()) {
                    return handled;
                }

                Matcher matcher = Pattern.compile("/(ap|mc)((?:;[^;]*)*)(!.*)?").matcher(urlUri.getPath());
                if (!matcher.matches() || !"wp".equals(urlUri.getAuthority())) {
                    return handled;
                }

                String requestType = matcher.group(1);
                String[] actionParams = null;
                // group(2) keeps its leading semicolon, which substring(1) drops before splitting.
                if (matcher.group(2).length() > 0) {
                    String actionData = matcher.group(2).substring(1);
                    actionParams = actionData.split(";");
                }

                if ("mc".equals(requestType)) {
                    url = "tel:" + (actionParams != null ? actionParams[0] : "");
                    allowExactMatchInterception = false;
                    continue;
                }
                else if ("ap".equals(requestType)) {
                    Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                    if (actionParams != null) {
                        // The cases fall through. Three or more parameters set notes, name and
                        // phone from the first three; two set name and phone; one sets only phone.
                        switch (actionParams.length) {
                            default:
                            case 3:
                                intent.putExtra("notes", actionParams[2]);
                            case 2:
                                intent.putExtra("name", actionParams[1]);
                            case 1:
                                intent.putExtra("phone", actionParams[0]);
                        }
                    }
                    handled = startIntent(intent, referrer, true);
                }
                // Reached only for ap, since the pattern admits only ap and mc.
                break;
            }

            else if (scheme.startsWith("vnd.opera.video")) {
                // The data URI is the text after the scheme and its colon.
                Uri dataUri = Uri.parse(trimmedUrl.substring(scheme.length() + 1));
                String mime = "video/mp4";
                // The default type is video/mp4. A longer scheme supplies the subtype from index
                // 16, one past the end of the 15-character prefix; a scheme of that prefix plus
                // -webm gives video/webm.
                if (scheme.length() > 16) {
                    mime = "video/" + scheme.substring(16);
                }
                // The handler may take the stream itself only when the media format resolver
                // supports the path with that type. Otherwise a typed view intent is sent.
                if (MediaFormatResolver.getInstance().isSupportedUriWithMime(dataUri.getPath(), mime) &&
                        externalHandler != null && externalHandler.interceptUri(dataUri, mime)) {
                    handled = true;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, urlUri);
                    // setDataAndType replaces the data set by the constructor, so the intent
                    // carries the inner URI and the video type.
                    intent.setDataAndType(dataUri, mime);
                    handled = startIntent(intent, referrer, true);
                }
                break;
            }

            else if (URLUtil.isNetworkUrl(trimmedUrl) &&
                    "play.google.com".equals(urlUri.getHost()) &&
                    PlayStore.isPlayStoreInstalled() &&
                    !TextUtils.isEmpty(UrlUtils.getQueryParameterOrNull(urlUri, "id"))) {
                // Store links with a non-empty id parameter go straight to the store app package
                // when it is installed.
                Uri playUri = Uri.parse(trimmedUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, playUri);
                intent.setPackage("com.android.vending");
                handled = startIntent(intent, referrer, true);
                break;
            }

            else if ("callto".equals(scheme)) {
                // callto is rewritten to tel and then goes through the generic intent check below
                // with scheme tel.
                trimmedUrl = trimmedUrl.replaceAll("^callto:", "tel:");
                scheme = "tel";
            }

            // Generic path: an intent is parsed from the URL when the scheme is outside
            // safeSchemes (or is http or https with exact-match interception allowed), is unknown
            // to SchemeRegistry, and is not reserved.
            if ((!safeSchemes.contains(scheme) || allowExactMatchInterception && ("http".equals(scheme) || "https".equals(scheme))) &&
                    SchemeRegistry.fromName(scheme + ":") == null &&
                    !reservedNames.contains(scheme)) {
                try {
                    Intent intent = Intent.parseUri(trimmedUrl, Intent.URI_INTENT_SCHEME);
                    // The intent is limited to browsable activities, and the component and
                    // selector parsed from the URL are cleared, so they are not used to pick the
                    // target.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    handled = startIntent(intent, referrer, false);
                    break;
                } catch (URISyntaxException e) {}
            }
            break;
        }
        return handled;
    }

    public static boolean tryHandleUrl(String url, String referrer) {
        // In-page handling is tried first, with no tab. Only if it declines does the external path
        // run, with exact-match interception allowed.
        return handleUrlInPage(url, referrer, null) || openExternalUrl(url, referrer, true);
    }
}
