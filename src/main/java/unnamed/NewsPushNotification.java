/*
 * Base for news pushes. It checks the backend code from the extras, keeps the article id and an
 * icon-fetch failure flag, and builds the notification from collapsed and optional expanded
 * RemoteViews that subclasses supply. Its stream form appends a version, the article id, the
 * backend code and the failure flag to the parent's record, and readFromStream reads them back in
 * that order into a Bundle. fetchBitmap records any failed download so that applyTo can pass it
 * on, and onShown refreshes bitmaps through the subclass hook. isOngoing checks the active source,
 * settings, channel state and a stored id history, and records article ids it has not seen.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.opera.android.gcm.PushNotificationService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class NewsPushNotification extends PushNotification
{

    /**
     * When false, isOngoing skips the article-id history check.
     */
    protected boolean historyCheckEnabled = true;
    final NewsServices services;
    final NewsSource2 source;
    String articleId;
    /**
     * Once set, this stays true, and it is carried through the stream form.
     */
    private boolean iconFetchFailed;

    NewsPushNotification( Context context, Bundle extra, PushAction action, NewsServices services )
        throws IllegalArgumentException
    {
        super( context, extra, action );
        this.services = services;
        // The code is -1 when the key is missing. A null result from fromCode, or the None source,
        // makes construction fail.
        NewsSource2 s = NewsSource2.fromCode( extra.getInt( "news_backend", -1 ) );
        if ( s == null )
            throw new IllegalArgumentException( "Missing or invalid news backend" );
        else if ( s == NewsSource2.None )
        {
            throw new IllegalArgumentException( "Not allowed to use news source 'none' for news pushes" );
        } else
        {
            source = s;
            // A missing id becomes empty, which later makes isOngoing skip the history check.
            articleId = extra.getString( "news_article_id", "" );
            iconFetchFailed = extra.getBoolean( "news_icon_fetch_failed" );
            return;
        }
    }

    static Uri parseIconUri( Bundle extra )
    {
        String iconUrl = extra.getString( "news_icon_url" );
        // An empty or missing URL gives null rather than an empty Uri.
        return !TextUtils.isEmpty( iconUrl ) ? Uri.parse( iconUrl ) : null;
    }

    protected static Bundle readFromStream( DataInputStream in )
        throws IOException
    {
        Bundle extra = PushNotification.readFrom( in );
        int version = in.readInt();
        // Only version 0 is read; it matches the 0 that writeTo writes.
        if ( version == 0 )
        {
            extra.putString( "news_article_id", in.readUTF() );
            extra.putInt( "news_backend", in.readInt() );
            extra.putBoolean( "news_icon_fetch_failed", in.readBoolean() );
            return extra;
        } else
        {
            throw new IOException( "Bad news push notification version" );
        }
    }

    private Bitmap getFallbackBitmap()
    {
        return BitmapLoader2.loadBitmap( context, R.string.glyph_news_push_notification_56a );
    }

    protected final Bitmap getBitmapOrFallback( Bitmap bitmap )
    {
        if ( bitmap == null )
            bitmap = getFallbackBitmap();
        return bitmap;
    }

    final Bitmap fetchBitmap( Uri uri, int size, int maxSize )
    {
        return fetchBitmap( uri, size, maxSize, BitmapLoader.DEFAULT_TIME_INCREMENT );
    }

    final Bitmap fetchBitmap( Uri uri, int size, int maxSize, long timeIncrement )
    {
        Bitmap bitmap = BitmapLoader.load( context, uri, size, maxSize, timeIncrement );
        // The flag only ever turns on. For example, a failed first fetch followed by a good second
        // fetch still leaves it true.
        iconFetchFailed = iconFetchFailed || bitmap == null;
        return bitmap;
    }

    @Override
    public final RequestConfigBuilder applyTo( RequestConfigBuilder builder )
    {
        builder.config.iconFetchFailed = iconFetchFailed;
        return builder;
    }

    protected final void setIconView( RemoteViews remoteViews, Bitmap icon )
    {
        // A loaded icon hides the fallback image view and fills the icon view.
        if ( icon != null )
        {
            remoteViews.setViewVisibility( R.id.news_push_fallback_image, View.GONE );
            remoteViews.setImageViewBitmap( R.id.download_sheet_row_icon, icon );
        } else
        {
            remoteViews.setViewVisibility( R.id.download_sheet_row_icon, View.VISIBLE );
            remoteViews.setImageViewBitmap( R.id.news_push_fallback_image, getFallbackBitmap() );
            remoteViews.setImageViewResource( R.id.download_sheet_row_icon, R.drawable.news_push_default_icon );
        }
    }

    @Override
    public void writeTo( DataOutputStream out )
        throws IOException
    {
        // The order must match readFromStream: version 0, article id, backend code, failure flag.
        // articleId must not be null, because writeUTF does not accept null.
        super.writeTo( out );
        out.writeInt( 0 );
        out.writeUTF( articleId );
        out.writeInt( source.code );
        out.writeBoolean( iconFetchFailed );
    }

    @Override
    public final void onShown()
    {
        updateBitmaps();
    }

    @Override
    public NotificationBuilder createBuilder()
    {
        NotificationBuilder builder = super.createBuilder().setContent( buildCollapsedViews() );
        // The expanded layout, where the notification has one, shows when the user opens it.
        builder.bigContentView = buildExpandedViews();
        // An id of 0 gets no group key. Any other id becomes its own group key; for example, id 42
        // gives group "42".
        if ( id != 0 )
            builder.groupKey = String.valueOf( id );
        return builder;
    }

    @Override
    public String getGroupTag()
    {
        return "news";
    }

    abstract RemoteViews buildCollapsedViews();

    /** The expanded layout of the notification; null when it has only the collapsed one. */
    protected RemoteViews buildExpandedViews()
    {
        return null;
    }

    protected void updateBitmaps()
    {
    }

    @Override
    public boolean isOngoing()
    {
        if ( super.isOngoing() )
            return true;
        // A push whose backend is not the last active source returns true. Like each early true
        // below, it first posts a stats event when reportStats is set, tagged with its own
        // category and with whether the service can show this notification.
        if ( NewsSourceManager.getLastActiveSource() != source )
        {
            if ( reportStats )
                EventBus.postOrDefer( ( new RequestConfigBuilder( LevelKind.LEVEL_1, this ) ).withListener( CategoryKind.VARIANT_3 ).withEnabled( PushNotificationService.canShowNotification( context, this ) ).config );
            return true;
        }
        if ( !AppInitializer.getSettingsManager().isNewsNotificationsEnabled() )
        {
            if ( reportStats )
                EventBus.postOrDefer( ( new RequestConfigBuilder( LevelKind.LEVEL_1, this ) ).withListener( CategoryKind.VARIANT_8 ).withEnabled( PushNotificationService.canShowNotification( context, this ) ).config );
            return true;
        }
        // From Android O, notifications disabled for the app or a news channel with importance 0
        // (IMPORTANCE_NONE) also returns true.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            NotificationChannelSpec notificationChannel = NotificationChannels.newsChannel;
            NotificationManager notificationManager = NotificationChannels.getNotificationManager();
            boolean isEnabled;
            if ( notificationManager.areNotificationsEnabled() && notificationManager.getNotificationChannel( notificationChannel.id ).getImportance() != 0 )
                isEnabled = true;
            else
                isEnabled = false;
            if ( !isEnabled )
            {
                if ( reportStats )
                    EventBus.postOrDefer( ( new RequestConfigBuilder( LevelKind.LEVEL_1, this ) ).withListener( CategoryKind.VARIANT_9 ).withEnabled( PushNotificationService.canShowNotification( context, this ) ).config );
                return true;
            }
        }
        // The history is checked only for NewsFeed pushes that have an article id and the check
        // enabled; any other push returns false here.
        if ( !historyCheckEnabled || source != NewsSource2.NewsFeed || TextUtils.isEmpty( articleId ) )
            return false;
        boolean seen = false;
        services.getSuggestions();
        List<String> pushHistory = NewsPushHistory.loadHistory();
        // Scans from the newest stored id to the oldest, stopping at the first match.
        for ( int i = pushHistory.size() - 1; i >= 0; i-- )
        {
            if ( !articleId.equals( pushHistory.get( i ) ) )
                continue;
            seen = true;
            break;
        }

        if ( !seen )
        {
            services.getSuggestions();
            // Remember this article, keeping at most the 50 most recent ids
            List<String> updatedHistory = new ArrayList<>( NewsPushHistory.loadHistory() );
            updatedHistory.add( articleId );
            // Removing index 0 drops the oldest id; for example, adding a 51st id evicts the first
            // one stored.
            if ( updatedHistory.size() > 50 )
                updatedHistory.remove( 0 );
            NewsPushHistory.saveHistory( updatedHistory );
        }
        // An unseen article returns false unless the content manager already holds it. A seen
        // article always goes on to report and return true.
        if ( !seen && services.getContentManager().findById( articleId ) == null )
            return false;
        if ( reportStats )
        {
            // The stats category tells an unseen article that is already present apart from one
            // already seen.
            RequestConfigBuilder builder = ( new RequestConfigBuilder( LevelKind.LEVEL_1, this ) ).withListener( !seen ? CategoryKind.VARIANT_5 : CategoryKind.VARIANT_7 ).withEnabled( PushNotificationService.canShowNotification( context, this ) );
            EventBus.postOrDefer( builder.config );
        }
        return true;
    }

    @Override
    public final int getTrackingSource()
    {
        int source = super.getTrackingSource();
        // Only the default style is replaced, and only for NewsFeed pushes.
        if ( source == NotificationStyle.DEFAULT && this.source == NewsSource2.NewsFeed )
            source = NotificationStyle.NEWS;
        return source;
    }

    @Override
    public final StatusKind getNotificationGroup()
    {
        StatusKind group = super.getNotificationGroup();
        // Only the base group is refined: NewsFeed and Discover pushes get their own groups, and
        // any other source keeps the base group.
        if ( group == StatusKind.STATE_0 )
            if ( source == NewsSource2.NewsFeed )
                group = StatusKind.STATE_2;
            else if ( source == NewsSource2.Discover )
                group = StatusKind.STATE_5;
        return group;
    }

    @Override
    protected final NotificationChannelSpec getChannelInfo()
    {
        return NotificationChannels.newsChannel;
    }

}
