/*
 * Keeps two records for news pushes: a newline-joined list of recent article ids in shared
 * preferences, and a lazily created NotificationStore for the news bar. saveHistory and
 * loadHistory are static and share the preferences opened once in the static initializer.
 * findLatestArticle loads the store and returns its first notification only when that notification
 * is a NewsBarNotification; otherwise it returns null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class NewsPushHistory extends BaseNotificationHandler
{

    private static final SharedPreferences prefs;
    Lazy<NotificationStore> newsBar;

    NewsPushHistory( Context context, PushNotificationFactory pushNotificationFactory )
    {
        super( context, pushNotificationFactory );
        // The store is created only on the first get(), not when this handler is constructed.
        newsBar = new Lazy<NotificationStore>() {

            @Override
            protected final NotificationStore compute()
            {
                return new NotificationStore( filesDirPrefix + "news_bar", 1 );
            }
        };
    }

    static void saveHistory( List<String> list )
    {
        // Ids are joined with newlines, so an id must not contain a newline or it would load back
        // as two ids.
        prefs.edit().putString( "recent_news_push_history", TextUtils.join( "\n", list ) ).apply();
    }

    static List<String> loadHistory()
    {
        // A missing entry gives an empty list. The list from asList has a fixed size, so callers
        // copy it before adding ids.
        String s = prefs.getString( "recent_news_push_history", null );
        if ( s != null )
            return Arrays.asList( s.split( "\n" ) );
        else
            return Collections.emptyList();
    }

    final NewsBarNotification findLatestArticle()
    {
        List<PushNotification> notifications = newsBar.get().load( context, factory );
        NewsBarNotification newsBarNotification = null;
        if ( !notifications.isEmpty() )
        {
            PushNotification pushNotification = notifications.get( 0 );
            if ( pushNotification instanceof NewsBarNotification )
                newsBarNotification = ( NewsBarNotification ) pushNotification;
        }
        return newsBarNotification;
    }

    static 
    {
        prefs = AppContext.getPreferences( PrefName.PUSH_NOTIFICATIONS );
    }
}
