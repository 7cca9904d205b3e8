/*
 * Creates and upgrades the SQLite database that holds the article and category tables. A new
 * database gets the current schema from onCreate. An existing one is brought forward by onUpgrade,
 * which applies each step its old version is missing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RecommendationDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "recommendation.db";
    public RecommendationDbHelper(Context context) {
        super(context, RecommendationDbHelper.DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // ON CONFLICT IGNORE on _id means an insert whose _id already exists is skipped silently
        // instead of replacing the old row.
        db.execSQL("CREATE TABLE article (_id TEXT PRIMARY KEY ON CONFLICT IGNORE,date INTEGER NOT NULL, title TEXT NOT NULL, annotations TEXT NOT NULL,image_url TEXT NOT NULL, url TEXT NOT NULL, summary TEXT NOT NULL,feed_url TEXT NOT NULL, category_code TEXT, article_id TEXT, admarvel_distributor_id TEXT, aggregator_id TEXT, content_source_id INTEGER NOT NULL, publisher_id TEXT,stream_id TEXT);");

        db.execSQL("CREATE TABLE category (_id TEXT PRIMARY KEY ON CONFLICT IGNORE,category_name TEXT NOT NULL, category_enabled flag INTEGER DEFAULT 1, category_supported flag INTEGER DEFAULT 1, category_user_position INTEGER NOT NULL DEFAULT -1);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are separate ifs, so a database at version 2 runs both. This step drops the
        // article table, and its stored rows are lost.
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS article");
            db.execSQL("CREATE TABLE article (_id TEXT PRIMARY KEY ON CONFLICT IGNORE,date INTEGER NOT NULL, title TEXT NOT NULL, annotations TEXT NOT NULL,image_url TEXT NOT NULL, url TEXT NOT NULL, summary TEXT NOT NULL,feed_url TEXT NOT NULL, category_code TEXT, article_id TEXT, admarvel_distributor_id TEXT, aggregator_id TEXT, content_source_id INTEGER NOT NULL, publisher_id TEXT,stream_id TEXT);");
        }
        if (oldVersion < 4) {
            // The category table keeps its rows, and existing rows get -1 in the new column.
            db.execSQL("ALTER TABLE category ADD COLUMN category_user_position INTEGER NOT NULL DEFAULT -1");
        }
    }
}
