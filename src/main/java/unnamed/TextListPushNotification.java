/*
 * Shows a digest push as a numbered list of three article titles with one optional icon. The icon
 * URL comes from the "news_icon_url" extra. The stream form appends that URL to the digest record
 * after a version int of 0, and the stream constructor rebuilds the Bundle and passes it to the
 * Bundle constructor, so both paths are checked the same way. canShow fetches the icon before the
 * views are built, and a missing icon does not stop the push from showing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TextListPushNotification extends DigestPushNotification
{

    /**
     * Null when the extra is missing or empty. A null URL is written as "", which reads back as
     * null again.
     */
    private final Uri iconUri;
    protected Bitmap iconBitmap;

    public TextListPushNotification( Context context, Bundle extra, PushAction action, NewsServices newsServices )
        throws IllegalArgumentException
    {
        super( context, extra, action, newsServices );
        // Exactly three articles are required, because the views read indices 0, 1 and 2.
        if ( articles.size() != 3 )
            throw new IllegalArgumentException( "Wrong number of digest articles, expected: 3" );
        String iconUrl = extra.getString( "news_icon_url" );
        iconUri = TextUtils.isEmpty( iconUrl ) ? null : Uri.parse( iconUrl );
    }

    public TextListPushNotification( Context context, DataInputStream in, PushAction action, NewsServices newsServices )
        throws IOException, IllegalArgumentException
    {
        this( context, readTextListBundle( in ), action, newsServices );
    }

    private static Bundle readTextListBundle( DataInputStream in )
        throws IOException
    {
        Bundle extra = DigestPushNotification.readDigestFromStream( in );
        int version = in.readInt();
        // Any version other than 0 is rejected; 0 is what writeTo writes after the digest record.
        if ( version == 0 )
        {
            extra.putString( "news_icon_url", in.readUTF() );
            return extra;
        } else
        {
            throw new IOException( "Bad text list push notification version" );
        }
    }

    @Override
    public final ModeKind getChannel()
    {
        return ModeKind.MODE_4;
    }

    @Override
    public final void writeTo( DataOutputStream writer )
        throws IOException
    {
        super.writeTo( writer );
        writer.writeInt( 0 );
        writer.writeUTF( iconUri != null ? iconUri.toString() : "" );
    }

    @Override
    public final NotificationType getType()
    {
        return NotificationType.NEWS_TEXT_LIST;
    }

    @Override
    public final boolean canShow()
    {
        if ( !super.canShow() )
        {
            return false;
        } else
        {
            updateBitmaps();
            return true;
        }
    }

    @Override
    public final int getCategory()
    {
        return Defaults2.TEXT_LIST_CHANNEL;
    }

    @Override
    protected final void updateBitmaps()
    {
        // With no URL there is no fetch and no icon. A failed fetch also leaves iconBitmap null
        // and sets iconFetchFailed in the parent.
        iconBitmap = iconUri == null ? null : fetchBitmap( iconUri, iconSize, iconMaxSize );
    }

    @Override
    protected final RemoteViews buildExpandedViews()
    {
        RemoteViews remoteViews = new RemoteViews( context.getPackageName(), R.layout.text_list_push_expanded );
        // The icon container is made visible only when an icon loaded; otherwise it keeps the
        // visibility set in the layout.
        if ( iconBitmap != null )
        {
            remoteViews.setImageViewBitmap( R.id.push_icon, iconBitmap );
            remoteViews.setViewVisibility( R.id.push_icon_container, View.VISIBLE );
        }
        remoteViews.setTextViewText( R.id.push_digest_title, digestTitle );
        // Each line formats its 1-based number and a title through the numbered-line string; for
        // example, line two gets 2 and the second article's title. A null title becomes empty.
        remoteViews.setTextViewText( R.id.push_line_4, context.getString( R.string.push_notification_numbered_line, new Object[] {
            Integer.valueOf( 1 ), StringUtils.nullToEmpty( articles.get( 0 ).title ) } ) );
        remoteViews.setTextViewText( R.id.push_line_5, context.getString( R.string.push_notification_numbered_line, new Object[] {
            Integer.valueOf( 2 ), StringUtils.nullToEmpty( articles.get( 1 ).title ) } ) );
        remoteViews.setTextViewText( R.id.push_line_6, context.getString( R.string.push_notification_numbered_line, new Object[] {
            Integer.valueOf( 3 ), StringUtils.nullToEmpty( articles.get( 2 ).title ) } ) );
        return remoteViews;
    }

    @Override
    final RemoteViews buildCollapsedViews()
    {
        RemoteViews remoteViews = new RemoteViews( context.getPackageName(), R.layout.text_list_push_collapsed );
        if ( iconBitmap != null )
        {
            remoteViews.setImageViewBitmap( R.id.push_icon, iconBitmap );
            remoteViews.setViewVisibility( R.id.push_icon_container, View.VISIBLE );
        }
        remoteViews.setTextViewText( R.id.push_digest_title, digestTitle );
        remoteViews.setViewVisibility( R.id.push_header_image, View.VISIBLE );
        // The header view is made visible even if no bitmap loads; the bitmap is set only when one
        // is returned.
        Bitmap bitmap = loadHeaderBitmap( true );
        if ( bitmap != null )
            remoteViews.setImageViewBitmap( R.id.push_header_image, bitmap );
        // The collapsed view uses the same numbered lines, placed in the title slot and the two
        // article-title slots.
        remoteViews.setTextViewText( R.id.widget_favorite_title, context.getString( R.string.push_notification_numbered_line, new Object[] {
            Integer.valueOf( 1 ), StringUtils.nullToEmpty( articles.get( 0 ).title ) } ) );
        remoteViews.setTextViewText( R.id.push_article_2_title, context.getString( R.string.push_notification_numbered_line, new Object[] {
            Integer.valueOf( 2 ), StringUtils.nullToEmpty( articles.get( 1 ).title ) } ) );
        remoteViews.setTextViewText( R.id.push_article_3_title, context.getString( R.string.push_notification_numbered_line, new Object[] {
            Integer.valueOf( 3 ), StringUtils.nullToEmpty( articles.get( 2 ).title ) } ) );
        return remoteViews;
    }
}
