/*
 * Keeps one feed stream's list of news items and article groups in memory, and saves it to and
 * loads it from the articles and images content-provider tables, keyed by the stream's key. Until
 * loadedItems is assigned, every list operation works on pendingItems through items(); after that,
 * operations go to loadedItems. saveItems flattens items into article rows (a group row followed
 * by its member rows) plus image rows. loadItems walks a cursor back through readItem, which
 * dispatches on the type column to readNews or readArticleGroup. Readers fetch columns by their
 * position in COLUMNS and IMAGE_COLUMNS, and a row missing a required value makes its reader
 * return null, so that item is dropped. Removals and replacements report the dropped items to
 * every registered listener.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleStore implements ArticleList<ContentItem> {
    private static final String TAG = ArticleStore.class.getSimpleName();
    /**
     * Held as a HashSet, so each listener object is registered once and listeners are called in no
     * fixed order.
     */
    public final Set<FeedEventListener> listeners;
    /**
     * Stays null until assigned from outside this class; while it is null, items() falls back to
     * pendingItems and findById reads from the database instead of memory.
     */
    public List<ContentItem> loadedItems;
    private final ItemSyncer loader;
    final Context context;
    /**
     * One-element selection-argument array holding the stream key, shaped for the single
     * placeholder in the stream_id=? selection that loadItems and saveItems take.
     */
    final String[] streamIds;
    final FeedSource stream;
    final MainHandler mainHandler;
    /**
     * Collects items added before loadedItems is set; clearItems asks the loader to commit only
     * while this list is non-empty.
     */
    final List<ContentItem> pendingItems = new ArrayList();

    /**
     * Readers fetch columns by position, so this order is part of the contract: article_id is 0,
     * type is 3, logo_url is 33, comment_count is 54 and flags is 58. Inserting or moving a name
     * shifts every later index used in readNews and readArticleGroup.
     */
    static final String[] COLUMNS = new String[] {
            "article_id", "secondary_id", "title", "type",
            "summary", "original_img_url", "insta_url", "page_url",
            "source_url", "source_name", "date_time", "request_id",
            "more_id", "hot_topic_id", "category", "recommend_type",
            "infra_feedback", "related_original_news_entry_id", "category_name",
            "share_count", "secondary_img_url", "tertiary_img_url",
            "category_id", "opentype", "news_id", "video_view_count",
            "video_upload_timestamp", "video_duration", "video_width",
            "video_height", "video_auto_play_flag", "like_count",
            "dislike_count", "logo_url", "video_card_style",
            "feedback_reason_map", "emotions", "publisher_id",
            "publisher_name", "publisher_logo", "publisher_description",
            "publisher_reason", "publisher_last_update_time",
            "publisher_subscribers", "publisher_posts",
            "publisher_infra_feedback", "bg_image", "share_url",
            "shared_people_avatars", "publisher_type", "publish_time",
            "publisher_league_table_url", "subscribable", "reports",
            "comment_count", "reasonLabel", "reasonId",
            "publisher_detail_logo", "flags"
    };

    /**
     * Positions used by readImages: image_url is 1, video_url 2, thumbnail_url 3, description 4,
     * width 5 and height 6.
     */
    private static final String[] IMAGE_COLUMNS = new String[] {
            "article_id", "image_url", "video_url", "thumbnail_url",
            "description", "width", "height"
    };

    /**
     * Built in the static block as article_id=? AND stream_id=?, so its arguments go in that
     * order: article id first, then stream key.
     */
    private static final String ARTICLE_SELECTION;

    /**
     * Same text as ARTICLE_SELECTION, applied to the images table by readImages.
     */
    private static final String IMAGE_SELECTION;

    public ArticleStore(Context context, FeedSource stream) {
        this.context = context;
        this.stream = stream;
        loader = new ItemSyncer(this, (byte) 0);
        listeners = new HashSet();
        mainHandler = new MainHandler();
        streamIds = new String[] { stream.key };
        // Called last, after every field is assigned, because the loader was given this store and
        // may read its state.
        loader.load();
    }
    
    /**
     * Looks up one article by its tracking id, in memory when loadedItems exists and otherwise in
     * the articles table for this stream. The two paths differ: if the loaded list lacks the id,
     * the method returns null without consulting the database.
     */
    public final Article2 findById(String articleId) {
        if (loadedItems != null) {
            Iterator<ContentItem> i = loadedItems.iterator();
            while (i.hasNext()) {
                ContentItem item = i.next();
                if (item instanceof Article2) {
                    Article2 article = (Article2) item;
                    if (article.trackingInfo.articleId.equals(articleId)) {
                        return article;
                    }
                }
                else if (item instanceof NewsGroup) {
                    // Group members are searched too, so an article held inside a NewsGroup is
                    // found by its own id.
                    Iterator<Article2> j = ((NewsGroup) item).articles.iterator();
                    while (j.hasNext()) {
                        Article2 article = j.next();
                        if (article.trackingInfo.articleId.equals(articleId)) {
                            return article;
                        }
                    }
                }
            }
            return null;
        }
        else {
            // Argument order matches ARTICLE_SELECTION: article id first, stream key second.
            String[] selectionArgs = new String[2];
            selectionArgs[0] = articleId;
            selectionArgs[1] = stream.key;
            Cursor cursor = context.getContentResolver().query(ArticlesTable.CONTENT_URI, COLUMNS, ARTICLE_SELECTION, selectionArgs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            // Only rows whose type maps to NEWS are parsed, so a group row sharing
                            // the id is skipped and readItem here always reaches readNews.
                            String type = cursor.getString(3);
                            if (ItemKind2.fromType(type) == ItemKind2.NEWS) {
                                // readNews returns null for a row missing a required value; the
                                // loop then moves on to the next matching row.
                                ContentItem item = readItem(context, stream, cursor);
                                if (item instanceof Article2) {
                                    return (Article2) item;
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                }
                finally {
                    // Also runs on the early return above, so the cursor is closed whichever row
                    // matches.
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Removes every element equal to any given item. Listeners are notified only if the list
     * changed, and they receive the full requested collection, including entries that were not
     * present.
     */
    public final boolean removeItems(Collection<? extends ContentItem> items) {
        // Listeners get this copy, so later changes to the caller's collection do not reach them.
        List<ContentItem> list = new ArrayList(items);
        if (items().removeAll(list)) {
            notifyListeners(list);
            return true;
        }
        return false;
    }

    private void notifyListeners(List<ContentItem> items) {
        // Iterates over a snapshot of the listener set, so a listener can register or unregister
        // during its callback without disturbing this loop.
        Iterator<FeedEventListener> i = new HashSet(listeners).iterator();
        while (i.hasNext()) {
            FeedEventListener listener = i.next();
            listener.onItemsRemoved(items);
        }
    }

    /**
     * Flattens one article into an articles-table row and appends any image rows to list, which
     * saveItems writes to the images table. sourceId is non-null only for group members, where it
     * holds the group's id so readArticleGroup can collect them. Subtype-specific columns come
     * from whichever instanceof branch matches first.
     */
    private static ContentValues buildArticleValues(FeedSource stream, Article2 article, String sourceId, List<ContentValues> list) {
        ContentValues values = new ContentValues();
        values.put("title", article.title);
        values.put("news_id", article.newsId);
        values.put("article_id", article.trackingInfo.articleId);
        values.put("type", article.type);
        values.put("summary", article.summary);
        values.put("original_img_url", article.originalImageUrl.toString());
        values.put("request_id", article.trackingInfo.requestId);
        values.put("date_time", article.dateTime);
        values.put("share_count", article.shareCount);
        values.put("stream_id", stream.key);
        // Stored as the enum ordinal, and openTypeFor maps it back on read, so reordering the
        // OpenType2 constants changes the meaning of stored rows.
        values.put("opentype", article.openType.ordinal());
        values.put("insta_url", article.instaUrl.toString());
        values.put("page_url", article.pageUrl.toString());
        values.put("like_count", article.likeCount);
        values.put("dislike_count", article.dislikeCount);
        values.put("comment_count", article.commentCount);
        values.put("reasonLabel", article.reasonLabel);
        values.put("reasonId", article.reasonId);
        values.put("flags", article.flags);
        if (article.emotions != null) {
            // Joined with commas; readNews splits the emotions column on commas and maps each part
            // through NewsType.fromKey, dropping keys it does not recognise.
            values.put("emotions", TextUtils.join(",", article.emotions));
        }
        if (article.sharedPeopleAvatars != null) {
            // Read back in readNews by splitting on commas.
            values.put("shared_people_avatars", TextUtils.join(",", article.sharedPeopleAvatars));
        }
        if (article.sourceUrl != null) {
            values.put("source_url", article.sourceUrl.toString());
        }
        if (article.sourceName != null) {
            values.put("source_name", article.sourceName);
        }
        if (article.categoryName != null) {
            values.put("category_name", article.categoryName);
        }
        if (article.categoryId != null) {
            values.put("category_id", article.categoryId);
        }
        if (article instanceof DualUriNewsItem) {
            DualUriNewsItem item = (DualUriNewsItem) article;
            // primaryUri and secondaryUri go into the secondary and tertiary image columns, which
            // readNews reads as required values for multi_image rows.
            values.put("secondary_img_url", item.primaryUri.toString());
            values.put("tertiary_img_url", item.secondaryUri.toString());
        }
        else if (article instanceof GalleryNewsItem) {
            GalleryNewsItem gallery = (GalleryNewsItem) article;
            // Each plain URL becomes an image row with only thumbnail_url set; readImages treats a
            // row with neither image_url nor video_url as one of these text URLs.
            Iterator<Uri> i = gallery.urls.iterator();
            while (i.hasNext()) {
                Uri uri = i.next();
                list.add(buildImageValues(stream, gallery.trackingInfo.articleId, uri));
            }
            Iterator<GalleryImage> j = gallery.images.iterator();
            while (j.hasNext()) {
                GalleryImage image = j.next();
                String articleId = gallery.trackingInfo.articleId;
                // Full gallery images carry an image or video URL plus description and size, and
                // readImages turns such rows back into GalleryImage objects.
                ContentValues imageValues = new ContentValues();
                imageValues.put("article_id", articleId);
                imageValues.put("stream_id", stream.key);
                if (image.imageUrl != null) {
                    imageValues.put("image_url", image.imageUrl.toString());
                }
                if (image.videoUrl != null) {
                    imageValues.put("video_url", image.videoUrl.toString());
                }
                imageValues.put("thumbnail_url", image.thumbnailUrl.toString());
                imageValues.put("description", image.description);
                imageValues.put("width", image.width);
                imageValues.put("height", image.height);
                list.add(imageValues);
            }
        }
        else if (article instanceof MultiUrlNewsItem) {
            MultiUrlNewsItem item = (MultiUrlNewsItem) article;
            // readNews requires view count, upload timestamp, duration, width and height for video
            // rows, so all of them are written here.
            values.put("video_view_count", item.viewCount);
            values.put("video_upload_timestamp", item.uploadTimestamp);
            values.put("video_duration", item.duration);
            values.put("video_width", item.width);
            values.put("video_height", item.height);
            values.put("video_auto_play_flag", item.autoPlayFlag);
            if (item.logoUrl != null) {
                values.put("logo_url", item.logoUrl.toString());
            }
            values.put("video_card_style", item.cardStyle);
            // Thumbnails are stored as thumbnail-only image rows, which readImages returns as text
            // URLs; a video row read back without any of them is dropped.
            for (Uri uri : item.thumbnailUrls) {
                list.add(buildImageValues(stream, item.trackingInfo.articleId, uri));
            }
        }
        else if (article instanceof TypedNewsItem) {
            values.put("logo_url", ((TypedNewsItem) article).logoUrl.toString());
        }
        if (article.shareUrl != null) {
            values.put("share_url", article.shareUrl.toString());
        }
        if (article.trackingInfo.moreId != null) {
            values.put("more_id", article.trackingInfo.moreId);
        }
        if (article.trackingInfo.hotTopicId != null) {
            values.put("hot_topic_id", article.trackingInfo.hotTopicId);
        }
        if (article.trackingInfo.category != null) {
            values.put("category", article.trackingInfo.category);
        }
        if (article.trackingInfo.recommendType != null) {
            values.put("recommend_type", article.trackingInfo.recommendType);
        }
        if (article.trackingInfo.infraFeedback != null) {
            values.put("infra_feedback", article.trackingInfo.infraFeedback);
        }
        if (article.trackingInfo.relatedOriginalNewsEntryId != null) {
            values.put("related_original_news_entry_id", article.trackingInfo.relatedOriginalNewsEntryId);
        }
        if (sourceId != null) {
            values.put("secondary_id", sourceId);
        }
        // Both reason lists go into one JSON object; readNews parses it with
        // FeedbackJson.parseFeedbackPair and ignores malformed JSON.
        if (article.primaryFeedbackReasons != null || article.secondaryFeedbackReasons != null) {
            JSONObject json = FeedbackJson.buildFeedbackJson(article.primaryFeedbackReasons, article.secondaryFeedbackReasons);
            values.put("feedback_reason_map", json.toString());
        }
        // readNews rebuilds the publisher only when id, name and logo are all non-null, and then
        // also requires last update time, subscriber count and post count.
        if (article.publisher != null) {
            PublisherInfo publisher = article.publisher;
            values.put("publisher_id", publisher.publisherId);
            values.put("publisher_name", publisher.name);
            values.put("publisher_logo", publisher.logoUrl);
            if (publisher.description != null) {
                values.put("publisher_description", publisher.description);
            }
            if (publisher.reason != null) {
                values.put("publisher_reason", publisher.reason);
            }
            values.put("publisher_last_update_time", publisher.lastUpdateTime);
            values.put("publisher_subscribers", publisher.subscriberCount);
            values.put("publisher_posts", publisher.postCount);
            String feedback = publisher.extra.infraFeedback;
            if (feedback != null) {
                values.put("publisher_infra_feedback", feedback);
            }
        }
        values.put("publisher_detail_logo", "");
        values.put("publish_time", article.publishTime);
        values.put("reports", article.reports);
        return values;
    }

    /**
     * Builds an images-table row with just the article id, stream key and thumbnail URL, the shape
     * readImages reads back as a text URL.
     */
    private static ContentValues buildImageValues(FeedSource stream, String articleId, Uri uri) {
        ContentValues values = new ContentValues();
        values.put("article_id", articleId);
        values.put("stream_id", stream.key);
        values.put("thumbnail_url", uri.toString());
        return values;
    }

    /**
     * Linear search for the constant whose ordinal equals value; for example, 1 returns the second
     * declared constant. An out-of-range value throws IllegalArgumentException, which readNews
     * catches, dropping the row.
     */
    private static OpenType2 openTypeFor(int value) {
        OpenType2[] openTypes = OpenType2.values();
        int openTypeLen = openTypes.length;
        for (int i = 0; i < openTypeLen; ++i) {
            OpenType2 value2 = openTypes[i];
            if (value2.ordinal() == value) {
                return value2;
            }
        }
        throw new IllegalArgumentException("Bad open type: " + value);
    }

    /**
     * Dispatches on the type column: NEWS rows go to readNews, GROUP rows to readArticleGroup, and
     * any other kind yields null, which every caller skips.
     */
    private static ContentItem readItem(Context context, FeedSource stream, Cursor cursor) {
        String type = cursor.getString(3);

        ContentItem item;
        int kind = ItemKind2.fromType(type);
        if (kind == ItemKind2.NEWS) {
            item = readNews(context, stream, cursor, type);
        }
        else if (kind == ItemKind2.GROUP) {
            item = readArticleGroup(context, stream, cursor, type);
        }
        else {
            item = null;
        }

        return item;
    }

    /**
     * Builds a group from its own row, then consumes the member rows that follow it. The cursor is
     * left on the last consumed row, so the caller's moveToNext lands on the next unrelated row. A
     * NULL secondary_id on the group row throws, and the group is returned as null.
     */
    private static NewsGroup readArticleGroup(Context context, FeedSource stream, Cursor cursor, String type) {
        try {
            String articleId = cursor.getString(0);
            String title = cursor.getString(2);
            String moreId = cursor.getString(12);
            String sourceId = getRequiredString(cursor, 1);
            String logoUrl = getOptionalString(cursor, 33);
            String requestId = getOptionalString(cursor, 11);
            List<Article2> articles = new ArrayList();
            // The group's members follow its row and carry the group's id as their secondary id
            while (cursor.moveToNext()) {
                // A null or different secondary id marks the end of this group's members.
                if (cursor.isNull(1) || !cursor.getString(1).equals(articleId)) {
                    // Steps back so the row just inspected is not skipped when the caller
                    // advances.
                    cursor.moveToPrevious();
                    break;
                }
                ContentItem item = readItem(context, stream, cursor);
                if (item != null) {
                    // readItem on a member row can return only a news item or null, since only
                    // Article2 rows carry a group id.
                    articles.add((Article2) item);
                }
            }
            // The group is built even if every member row failed to parse, giving an empty article
            // list; a missing request id becomes an empty string.
            return new NewsGroup(title, sourceId, articleId, moreId, type, null, stream, articles, UrlUtils.parse(logoUrl), null, new TrackingInfo(StringUtils.nullToEmpty(requestId), ""));
        }
        catch (IllegalArgumentException e) {}

        return null;
    }

    /**
     * Turns a NULL column into IllegalArgumentException, which the readers catch to drop the whole
     * item, or in readImages just the one image row.
     */
    private static String getRequiredString(Cursor cursor, int index) throws IllegalArgumentException {
        if (cursor.isNull(index)) {
            throw new IllegalArgumentException("Value cannot be NULL");
        }
        return cursor.getString(index);
    }

    /**
     * Returns the group's own row first, then one row per member with secondary_id set to the
     * group's uniqueKey; this order lets readArticleGroup recognise members on the way back.
     * Members' image rows go into list.
     */
    private static ArrayList<ContentValues> buildGroupValues(FeedSource stream, NewsGroup group, List<ContentValues> list) {
        // Capacity is one group row plus one row per member.
        ArrayList<ContentValues> values = new ArrayList(group.articles.size() + 1);
        ContentValues groupValues = new ContentValues();
        // The mapping mirrors readArticleGroup: key is read back as the title, description as
        // more_id and label as type.
        groupValues.put("title", group.key);
        groupValues.put("article_id", group.uniqueKey);
        groupValues.put("secondary_id", group.sourceId);
        groupValues.put("type", group.label);
        groupValues.put("stream_id", stream.key);
        groupValues.put("more_id", group.description);
        groupValues.put("request_id", group.info.requestId);
        if (group.thumbnail != null) {
            groupValues.put("logo_url", group.thumbnail.toString());
        }
        groupValues.put("publisher_detail_logo", "");
        values.add(groupValues);
        for (Article2 article : group.articles) {
            values.add(buildArticleValues(stream, article, group.uniqueKey, list));
        }
        return values;
    }

    /**
     * Reads every article row of the stream named in selectionArgs and rebuilds the items in
     * cursor order. readArticleGroup advances this same cursor past a group's members, so they are
     * not also returned as top-level items.
     */
    static List<ContentItem> loadItems(Context context, FeedSource stream, String[] selectionArgs) {
        List<ContentItem> items = new ArrayList();
        // readArticleGroup expects each group's members directly after the group row, and this
        // query passes no sort order.
        Cursor cursor = context.getContentResolver().query(ArticlesTable.CONTENT_URI, COLUMNS, "stream_id=?", selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ContentItem item = readItem(context, stream, cursor);
                    if (item != null) {
                        items.add(item);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return items;
    }

    /**
     * Fills textUrls with thumbnail-only rows for one article in this stream. When images is
     * non-null, it also fills images with the full gallery entries. A row missing a required value
     * is skipped on its own, and the other rows still load.
     */
    private static void readImages(Context context, FeedSource stream, String articleId, List<Uri> textUrls, List<GalleryImage> images) {
        String[] selectionArgs = new String[2];
        selectionArgs[0] = articleId;
        selectionArgs[1] = stream.key;
        Cursor cursor = context.getContentResolver().query(ImagesTable.CONTENT_URI, IMAGE_COLUMNS, IMAGE_SELECTION, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        String thumbnailUrl = getRequiredString(cursor, 3);
                        String imageUrl = getOptionalString(cursor, 1);
                        String videoUrl = getOptionalString(cursor, 2);
                        // Neither image nor video URL: a plain thumbnail, as written by
                        // buildImageValues.
                        if (imageUrl == null && videoUrl == null) {
                            textUrls.add(Uri.parse(thumbnailUrl));
                        }
                        else if ((imageUrl == null || !imageUrl.equals(videoUrl)) && images != null) {
                            // Reached only when images is non-null and the image URL is null or
                            // differs from the video URL; description may be null, but width and
                            // height are required.
                            String description = getOptionalString(cursor, 4);
                            int width = getRequiredInt(cursor, 5);
                            int height = getRequiredInt(cursor, 6);
                            images.add(new GalleryImage(UrlUtils.parse(imageUrl), UrlUtils.parse(videoUrl), Uri.parse(thumbnailUrl), description, width, height));
                        }
                    }
                    catch (IllegalArgumentException ignored) {}
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Replaces the stored rows for the stream named in selectionArgs with the given items.
     * Articles give one row each, groups give a group row plus member rows, and items of any other
     * class are not written.
     */
    static void saveItems(Context context, FeedSource stream, String[] selectionArgs, List<ContentItem> items) {
        ArrayList<ContentValues> articleValues = new ArrayList(items.size());
        ArrayList<ContentValues> imageValues = new ArrayList();
        for (ContentItem item : items) {
            switch (item.label) {
                // Insta clips are not persisted
                case "insta_clip":
                    // Skips the item entirely, writing neither an article row nor image rows.
                    continue;
                default:
                    if (item instanceof Article2) {
                        articleValues.add(buildArticleValues(stream, (Article2) item, null, imageValues));
                        continue;
                    }
                    if (item instanceof NewsGroup) {
                        articleValues.addAll(buildGroupValues(stream, (NewsGroup) item, imageValues));
                    }
                    continue;
            }
        }
        // Old rows are deleted only when there are new ones, so saving an empty or fully skipped
        // list leaves the previous rows in place.
        if (!articleValues.isEmpty()) {
            context.getContentResolver().delete(ArticlesTable.CONTENT_URI, "stream_id=?", selectionArgs);
            ContentValues[] valueArray = new ContentValues[articleValues.size()];
            context.getContentResolver().bulkInsert(ArticlesTable.CONTENT_URI, articleValues.toArray(valueArray));
        }
        // The images table is handled separately: its rows for the stream are replaced only when
        // this batch produced image rows.
        if (!imageValues.isEmpty()) {
            context.getContentResolver().delete(ImagesTable.CONTENT_URI, "stream_id=?", selectionArgs);
            ContentValues[] valueArray = new ContentValues[imageValues.size()];
            context.getContentResolver().bulkInsert(ImagesTable.CONTENT_URI, imageValues.toArray(valueArray));
        }
    }

    static {
        // The format array has three slots but only two placeholders, so the third, null entry
        // goes unused and the result is article_id=? AND stream_id=?.
        StringBuilder builder = new StringBuilder();
        String[] columns = new String[3];
        columns[0] = "article_id";
        columns[1] = "stream_id";
        builder.append(String.format("%s=? AND %s=?", columns));
        ARTICLE_SELECTION = builder.toString();

        builder = new StringBuilder();
        columns = new String[3];
        columns[0] = "article_id";
        columns[1] = "stream_id";
        builder.append(String.format("%s=? AND %s=?", columns));
        IMAGE_SELECTION = builder.toString();
    }

    /**
     * Rebuilds one article from the current row, picking the concrete class from type. Any
     * required column that is NULL throws IllegalArgumentException, caught below, so the row
     * yields null rather than a partial article.
     */
    private static Article2 readNews(Context context, FeedSource stream, Cursor cursor, String type) {
        try {
            String articleId = cursor.getString(0);
            String newsId = getOptionalString(cursor, 24);
            String title = cursor.getString(2);
            String originalImgUrl = getRequiredString(cursor, 5);
            String requestId = getRequiredString(cursor, 11);
            String summary = getOptionalString(cursor, 4);
            String instaUrl = getOptionalString(cursor, 6);
            String pageUrl = getOptionalString(cursor, 7);
            String sourceUrl = getOptionalString(cursor, 8);
            String shareUrl = getOptionalString(cursor, 47);
            String sourceName = getOptionalString(cursor, 9);
            long dateTime = getRequiredLong(cursor, 10);
            String moreId = getOptionalString(cursor, 12);
            String hotTopicId = getOptionalString(cursor, 13);
            String category = getOptionalString(cursor, 14);
            String recommendType = getOptionalString(cursor, 15);
            String infraFeedback = getOptionalString(cursor, 16);
            String relatedEntryId = getOptionalString(cursor, 17);
            String categoryName = getOptionalString(cursor, 18);
            String categoryId = getOptionalString(cursor, 22);
            Integer shareCount = getOptionalInteger(cursor, 19);
            Integer likeCount = getOptionalInteger(cursor, 31);
            Integer dislikeCount = getOptionalInteger(cursor, 32);
            int commentCount = getRequiredInt(cursor, 54);
            String adReason = getOptionalString(cursor, 55);
            String adReasonId = getOptionalString(cursor, 56);
            String feedbackJson = getOptionalString(cursor, 35);
            Pair feedbackPair = null;
            // Malformed feedback JSON is ignored, leaving both feedback lists null.
            if (feedbackJson != null) {
                try {
                    feedbackPair = FeedbackJson.parseFeedbackPair(new JSONObject(feedbackJson));
                }
                catch (JSONException jsonException) {
                    // ignore
                }
            }
            List<NewsType> newsTypes = parseNewsTypes(getOptionalString(cursor, 36));
            String sharedPeopleAvatarsJson = getOptionalString(cursor, 48);
            // Splits on commas, matching the TextUtils.join format that buildArticleValues writes.
            String[] sharedPeopleAvatars = (sharedPeopleAvatarsJson == null) ? null : sharedPeopleAvatarsJson.split(",");
            PublisherInfo publisher = null;
            String publisherId = getOptionalString(cursor, 37);
            String publisherName = getOptionalString(cursor, 38);
            String publisherLogo = getOptionalString(cursor, 39);
            // Unless all three identity columns are present, the article keeps a null publisher
            // and the count columns are not read.
            if (publisherId != null && publisherName != null && publisherLogo != null) {
                String publisherDescription = getOptionalString(cursor, 40);
                String publisherReason = getOptionalString(cursor, 41);
                long lastUpdateTime = getRequiredLong(cursor, 42);
                int subscribers = getRequiredInt(cursor, 43);
                int posts = getRequiredInt(cursor, 44);
                String infra = getOptionalString(cursor, 45);
                publisher = new PublisherInfo(publisherId, publisherName, publisherLogo, publisherDescription, publisherReason, lastUpdateTime, subscribers, posts, infra);
            }
            long publishTime = getRequiredLong(cursor, 50);

            OpenType2 openType;
            int openTypeRaw = getRequiredInt(cursor, 23);
            // A stored -1 means no open type: galleries get NONE, other types need both insta and
            // page URLs to get AUTO, and without either URL the row is dropped.
            if (openTypeRaw == -1) {
                if ("image_gallery".equals(type)) {
                    openType = OpenType2.NONE;
                }
                else if (instaUrl == null) {
                    return null;
                }
                else if (pageUrl == null) {
                    return null;
                }
                else {
                    openType = OpenType2.AUTO;
                }
            }
            else {
                openType = openTypeFor(openTypeRaw);
            }

            // Group membership is not part of this tracking info; only the stored request id,
            // article id and optional tracking columns are carried.
            TrackingInfo trackingInfo = new TrackingInfo(requestId, articleId, moreId, hotTopicId, category, recommendType, infraFeedback, relatedEntryId);
            Integer reports = getOptionalInteger(cursor, 53);
            String logoUrl = getOptionalString(cursor, 33);
            int flags;
            // A NULL flags column reads as 0.
            if (cursor.isNull(58)) {
                flags = 0;
            }
            else {
                flags = cursor.getInt(58);
            }

            Article2 article = null;
            // multi_image rows also require the secondary and tertiary image columns, or the row
            // is dropped.
            if ("multi_image".equals(type)) {
                String secondaryImgUrl = getRequiredString(cursor, 20);
                String tertiaryImgUrl = getRequiredString(cursor, 21);
                article = new DualUriNewsItem(title, type, summary, sourceName, Uri.parse(originalImgUrl), openType, Uri.parse(instaUrl), Uri.parse(pageUrl), UrlUtils.parse(sourceUrl), dateTime, categoryName, categoryId, shareCount != null ? shareCount : 0, likeCount != null ? likeCount : 0, dislikeCount != null ? dislikeCount : 0, commentCount, adReason, adReasonId, newsTypes, sharedPeopleAvatars, UrlUtils.parse(shareUrl), newsId, Uri.parse(secondaryImgUrl), Uri.parse(tertiaryImgUrl), publisher, publishTime, trackingInfo, feedbackPair != null ? (List) feedbackPair.first : null, feedbackPair != null ? (List) feedbackPair.second : null, stream, reports != null ? reports : 0, UrlUtils.parse(logoUrl), flags);
            }
            else if ("image_gallery".equals(type)) {
                // Galleries take no open type or summary from the row; their content comes from
                // the images table.
                List<Uri> textUrls = new ArrayList();
                List<GalleryImage> gImages = new ArrayList();
                readImages(context, stream, articleId, textUrls, gImages);
                // A gallery needs at least one full image and at least one thumbnail-only URL; if
                // either list is empty, the row is dropped.
                if (gImages.isEmpty()) {
                    return null;
                }
                if (textUrls.isEmpty()) {
                    return null;
                }
                article = new GalleryNewsItem(title, type, sourceName, UrlUtils.parse(sourceUrl), dateTime, categoryName, categoryId, shareCount != null ? shareCount : 0, likeCount != null ? likeCount : 0, dislikeCount != null ? dislikeCount : 0, commentCount, adReason, adReasonId, newsTypes, sharedPeopleAvatars, UrlUtils.parse(shareUrl), newsId, textUrls, gImages, publisher, publishTime, trackingInfo, feedbackPair != null ? (List) feedbackPair.first : null, feedbackPair != null ? (List) feedbackPair.second : null, stream, reports != null ? reports : 0, UrlUtils.parse(logoUrl));
            }
            else if ("video".equals(type)) {
                long videoViewCount = getRequiredLong(cursor, 25);
                long videoUploadTimestamp = getRequiredLong(cursor, 26);
                int videoDuration = getRequiredInt(cursor, 27);
                int videoWidth = getRequiredInt(cursor, 28);
                int videoHeight = getRequiredInt(cursor, 29);
                Integer videoAutoPlayFlag = getOptionalInteger(cursor, 30);
                // A missing auto-play flag defaults to 255, and a missing card style to 0.
                Integer videoAutoPlay = videoAutoPlayFlag == null ? 255 : videoAutoPlayFlag;
                Integer videoCardStyle = getOptionalInteger(cursor, 34);
                Integer videoCardStyleVal = videoCardStyle == null ? 0 : videoCardStyle;
                List<Uri> textUrl = new ArrayList();
                // Passing null for images collects only thumbnail-only rows, and the video needs
                // at least one of them.
                readImages(context, stream, articleId, textUrl, null);
                if (textUrl.isEmpty()) {
                    return null;
                }
                article = new MultiUrlNewsItem(title, type, sourceName, Uri.parse(pageUrl), UrlUtils.parse(sourceUrl), dateTime, categoryName, categoryId, shareCount != null ? shareCount : 0, likeCount != null ? likeCount : 0, dislikeCount != null ? dislikeCount : 0, newsTypes, sharedPeopleAvatars, UrlUtils.parse(shareUrl), newsId, textUrl, videoViewCount, videoUploadTimestamp, videoDuration, videoWidth, videoHeight, videoAutoPlay, UrlUtils.parse(logoUrl), videoCardStyleVal, publisher, publishTime, trackingInfo, feedbackPair != null ? (List) feedbackPair.first : null, feedbackPair != null ? (List) feedbackPair.second : null, stream, reports != null ? reports : 0);
            }
            else if ("top_news".equals(type)) {
                // top_news rows carry an optional background image column; their logo URL is
                // passed through Uri.parse rather than UrlUtils.parse.
                String bgImage = getOptionalString(cursor, 46);
                article = new TypedNewsItem(title, type, summary, sourceName, Uri.parse(originalImgUrl), openType, Uri.parse(instaUrl), Uri.parse(pageUrl), UrlUtils.parse(sourceUrl), dateTime, categoryName, categoryId, shareCount != null ? shareCount : 0, likeCount != null ? likeCount : 0, dislikeCount != null ? dislikeCount : 0, newsTypes, UrlUtils.parse(shareUrl), newsId, Uri.parse(logoUrl), UrlUtils.parse(bgImage), publisher, publishTime, trackingInfo, feedbackPair != null ? (List) feedbackPair.first : null, feedbackPair != null ? (List) feedbackPair.second : null, stream, reports != null ? reports : 0);
            }
            else {
                // Every type not matched above becomes a plain Article2, which keeps comment
                // count, ad reason and flags.
                article = new Article2(title, type, summary, sourceName, Uri.parse(originalImgUrl), openType, Uri.parse(instaUrl), Uri.parse(pageUrl), UrlUtils.parse(sourceUrl), dateTime, categoryName, categoryId, shareCount != null ? shareCount : 0, likeCount != null ? likeCount : 0, dislikeCount != null ? dislikeCount : 0, commentCount, adReason, adReasonId, newsTypes, sharedPeopleAvatars, UrlUtils.parse(shareUrl), newsId, publisher, publishTime, trackingInfo, feedbackPair != null ? (List) feedbackPair.first : null, feedbackPair != null ? (List) feedbackPair.second : null, stream, reports != null ? reports : 0, UrlUtils.parse(logoUrl), flags);
            }

            return article;
        }
        catch (IllegalArgumentException e) {
            // Reached for any NULL required column and for an unknown stored open type from
            // openTypeFor.
            return null;
        }
    }

    /**
     * Returns null for a NULL column, so callers test presence with a plain null check.
     */
    private static String getOptionalString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Returns null for a null input, so a missing column stays distinct from an empty list. Each
     * comma-separated key that NewsType.fromKey does not recognise is skipped; for example, two
     * known keys and one unknown key give a list of two.
     */
    private static List<NewsType> parseNewsTypes(String newsTypes) {
        List<NewsType> typeList = null;
        if (newsTypes != null) {
            String[] typesSplit = newsTypes.split(",");
            typeList = new ArrayList(typesSplit.length);
            String[] split = typesSplit;
            int typeLen = split.length;
            for (int i = 0; i < typeLen; ++i) {
                String typeStr = split[i];
                NewsType feedValue = NewsType.fromKey(typeStr);
                if (feedValue != null) {
                    typeList.add(feedValue);
                }
            }
        }
        return typeList;
    }

    private static long getRequiredLong(Cursor cursor, int index) throws IllegalArgumentException {
        if (cursor.isNull(index)) {
            throw new IllegalArgumentException("Value cannot be NULL");
        }
        return cursor.getLong(index);
    }

    private static int getRequiredInt(Cursor cursor, int index) throws IllegalArgumentException {
        if (cursor.isNull(index)) {
            throw new IllegalArgumentException("Value cannot be NULL");
        }
        return cursor.getInt(index);
    }

    /**
     * Boxed so that a NULL column stays distinct from 0; readNews substitutes 0 for counts that
     * come back null.
     */
    private static Integer getOptionalInteger(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    public final List<ContentItem> getRange(int start, int end) {
        // When start is greater than end, the result is an empty list instead of the exception
        // subList would throw. Otherwise the result is a read-only view over the live list, not a
        // copy, and subList still rejects indices outside 0 to size.
        return start > end ? Collections.emptyList() : Collections.unmodifiableList(items().subList(start, end));
    }

    @Override
    public final void clearItems() {
        // The loader is asked to commit only before loadedItems is set, and only when something
        // has been queued in pendingItems.
        if (loadedItems == null && !pendingItems.isEmpty()) {
            loader.commit();
        }
    }

    @Override
    public final int size() {
        return items().size();
    }

    @Override
    public final void refresh(Runnable runnable) {
        ThreadUtils2.init();
        mainHandler.post(runnable);
    }

    @Override
    public final boolean addItemsAtStart(Collection<? extends ContentItem> items) {
        // Inserts at the front, keeping the given order; this method and addItemsAtEnd notify no
        // listener.
        return items().addAll(0, items);
    }

    @Override
    public final void replaceItems(Collection<? extends ContentItem> items) {
        // Works out which items will disappear before the list is replaced: with old [A, B, C] and
        // new [B, D], listeners receive [A, C].
        List<ContentItem> oldItems = new ArrayList(items());
        oldItems.removeAll(items);
        // Clears and refills the same list object, so views from getItems see the new contents.
        items().clear();
        items().addAll(items);
        notifyListeners(oldItems);
    }

    @Override
    public final void loadMore() {
        if (loadedItems != null) {
            // Only a loaded list is saved, and it is saved as a copy, so later edits to the live
            // list do not change what the loader receives.
            loader.save(new ArrayList(items()));
        }
    }

    @Override
    public final boolean addItemsAtEnd(Collection<? extends ContentItem> items) {
        return items().addAll(items);
    }

    @Override
    public final boolean isAtEnd() {
        // Reports the end only when no items are held at all.
        return items().isEmpty();
    }

    @Override
    public final List<ContentItem> getItems() {
        // Bound to whichever list items() returns at call time, so a view taken before loadedItems
        // is set keeps showing pendingItems.
        return Collections.unmodifiableList(items());
    }

    public final List<ContentItem> items() {
        // Switches lists once loadedItems is assigned; this method does not carry pendingItems
        // over into loadedItems.
        return loadedItems == null ? pendingItems : loadedItems;
    }
}
