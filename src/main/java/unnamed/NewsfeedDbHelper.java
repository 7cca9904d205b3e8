package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The news feed cache database behind NewsfeedContentProvider. Each table has the columns that
 * its stores read and write (ArticleStore for articles and images, NewsFeedPrefs for the others);
 * the columns carry no declared type, so values keep the type they are written with. A new
 * version drops the cache and starts empty.
 */
public final class NewsfeedDbHelper extends SQLiteOpenHelper {
    private static final String NAME = "newsfeed.db";
    private static final int VERSION = 1;

    private static final String[][] TABLES = {
        { ArticlesTable.TABLE_NAME, "stream_id",
            "article_id", "secondary_id", "title", "type", "summary", "original_img_url", "insta_url", "page_url",
            "source_url", "source_name", "date_time", "request_id", "more_id", "hot_topic_id", "category",
            "recommend_type", "infra_feedback", "related_original_news_entry_id", "category_name", "share_count",
            "secondary_img_url", "tertiary_img_url", "category_id", "opentype", "news_id", "video_view_count",
            "video_upload_timestamp", "video_duration", "video_width", "video_height", "video_auto_play_flag",
            "like_count", "dislike_count", "logo_url", "video_card_style", "feedback_reason_map", "emotions",
            "publisher_id", "publisher_name", "publisher_logo", "publisher_description", "publisher_reason",
            "publisher_last_update_time", "publisher_subscribers", "publisher_posts", "publisher_infra_feedback",
            "bg_image", "share_url", "shared_people_avatars", "publisher_type", "publish_time",
            "publisher_league_table_url", "subscribable", "reports", "comment_count", "reasonLabel", "reasonId",
            "publisher_detail_logo", "flags" },
        { ImagesTable.TABLE_NAME, "stream_id",
            "article_id", "image_url", "video_url", "thumbnail_url", "description", "width", "height" },
        { NewsfeedCategoryUri.TABLE_NAME,
            "code", "name", "subscribed", "supported", "selected", "user_position" },
        { FeedbackReasonUri.TABLE_NAME,
            "reason_group", "reason_map" },
        { "messages",
            "message_type", "message_id", "entry_id", "news_id", "comment_id", "reply_id", "user", "content",
            "comment_content", "liked_users", "liked_user_count", "timestamp", "article_title",
            "article_original_url" },
        { "citylist",
            "host", "city_id", "index_name", "display_name", "logo_url", "position" },
        { NewsfeedContracts.ArticleContract.TABLE_NAME },
        { NewsfeedContracts.CommentContract.TABLE_NAME },
        { NewsfeedContracts.SourceContract.TABLE_NAME },
        { NewsfeedContracts.ImageContract.TABLE_NAME },
    };

    public NewsfeedDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table[0]).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (int i = 1; i < table.length; i++) {
                sql.append(", ").append(table[i]);
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String[] table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        onCreate(db);
    }
}
