/*
 * Shows a three-article digest push with images: a large image for the lead article and thumbnails
 * for the second and third. The parent parses the articles, and only the Bundle constructor
 * requires exactly three. canShow fetches the bitmaps and refuses the push when the lead image
 * fails to load. The view builders read the cached digestBitmaps array, so updateBitmaps must run
 * before buildCollapsedViews or buildExpandedViews for the images to appear.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RemoteViews;

import java.io.DataInputStream;
import java.io.IOException;

public final class RichMediaPushNotification extends DigestPushNotification
{

    /**
     * Index 0 holds the lead image, and indices 1 and 2 hold the thumbnails. Each entry stays null
     * until updateBitmaps fills it, and stays null after a failed fetch.
     */
    private final Bitmap digestBitmaps[] = new Bitmap[3];

    public RichMediaPushNotification( Context context, Bundle extra, PushAction pushAction, NewsServices newsServices )
        throws IllegalArgumentException
    {
        super( context, extra, pushAction, newsServices );
        if ( articles.size() != 3 )
            throw new IllegalArgumentException( "Wrong number of digest articles, expected 3" );
        else
            return;
    }

    public RichMediaPushNotification( Context context, DataInputStream stream, PushAction pushAction, NewsServices newsServices )
        throws IOException, IllegalArgumentException
    {
        super( context, stream, pushAction, newsServices );
    }

    private static CharSequence buildSource( Context context, DigestArticle article )
    {
        // The TagSpan applies the RichPushSourceText style to the part of the formatted string
        // inside <source> tags. A null source name becomes empty text.
        TagSpan source = new TagSpan( "<source>", "</source>", new TextAppearanceSpan( context, R.style.RichPushSourceText ) );
        return TaggedTextFormatter.format( context.getString( R.string.push_rich_media_source, new Object[] {
            StringUtils.nullToEmpty( article.sourceName ), article.title
        } ), source );
    }

    @Override
    public final ModeKind getChannel()
    {
        return ModeKind.MODE_5;
    }

    @Override
    public final NotificationType getType()
    {
        return NotificationType.NEWS_RICH_MEDIA;
    }

    @Override
    public final boolean canShow()
    {
        if ( !super.canShow() )
            return false;
        // Because the fetch happens here, a push whose lead image cannot be loaded is not shown at
        // all.
        updateBitmaps();
        return digestBitmaps[0] != null;
    }

    @Override
    public final int getCategory()
    {
        return Defaults2.RICH_MEDIA_CHANNEL;
    }

    @Override
    protected final void updateBitmaps()
    {
        digestBitmaps[0] = fetchBitmap( articles.get( 0 ).imageUri, iconSize, iconMaxSize );
        // Thumbnails are fetched only when the lead image loads, so a failed lead leaves slots 1
        // and 2 holding their earlier values.
        if ( digestBitmaps[0] != null )
        {
            for ( int i = 1; i < 3; i++ )
            {
                int imgSize = context.getResources().getDimensionPixelSize( R.dimen.rich_push_image_size );
                digestBitmaps[i] = fetchBitmap( articles.get( i ).thumbnailUri, imgSize, imgSize );
            }

        }
    }

    @Override
    protected final RemoteViews buildExpandedViews()
    {
        DigestArticle article = articles.get( 0 );
        RemoteViews remoteViews = new RemoteViews( context.getPackageName(), R.layout.rich_media_push_expanded );
        if ( digestBitmaps[0] != null )
        {
            remoteViews.setImageViewBitmap( R.id.push_icon, digestBitmaps[ 0 ] );
            remoteViews.setViewVisibility( R.id.push_icon_container, View.VISIBLE );
        }
        remoteViews.setTextViewText( R.id.push_digest_title, digestTitle );
        remoteViews.setTextViewText( R.id.widget_favorite_title, article.title );
        // A missing thumbnail falls back to the news glyph bitmap. The null check covers the case
        // where that fallback also fails to load.
        Bitmap bitmap1 = getBitmapOrFallback( digestBitmaps[ 1 ] );
        if ( bitmap1 != null )
            remoteViews.setImageViewBitmap( R.id.push_article_2_image, bitmap1 );
        Bitmap bitmap2 = getBitmapOrFallback( digestBitmaps[ 2 ] );
        if ( bitmap2 != null )
            remoteViews.setImageViewBitmap( R.id.push_article_3_image, bitmap2 );
        remoteViews.setTextViewText( R.id.push_article_2_source, StringUtils.nullToEmpty( articles.get( 1 ).sourceName ) );
        remoteViews.setTextViewText( R.id.push_article_3_source, StringUtils.nullToEmpty( articles.get( 2 ).sourceName ) );
        remoteViews.setTextViewText( R.id.push_article_2_title, articles.get( 1 ).title );
        remoteViews.setTextViewText( R.id.push_article_3_title, articles.get( 2 ).title );
        return remoteViews;
    }

    @Override
    final RemoteViews buildCollapsedViews()
    {
        RemoteViews remoteViews = new RemoteViews( context.getPackageName(), R.layout.rich_media_push_collapsed );
        // setIconView uses the lead image when it loaded, and otherwise the default icon.
        setIconView( remoteViews, digestBitmaps[ 0 ] );
        remoteViews.setTextViewText( R.id.push_digest_title, digestTitle );
        remoteViews.setViewVisibility( R.id.push_header_image, View.VISIBLE );
        Bitmap bitmap = loadHeaderBitmap( false );
        if ( bitmap != null )
            remoteViews.setImageViewBitmap( R.id.push_header_image, bitmap );
        remoteViews.setTextViewText( R.id.widget_favorite_title, StringUtils.nullToEmpty( articles.get( 0 ).title ) );
        // The second and third articles appear as styled source-and-title lines built by
        // buildSource.
        remoteViews.setTextViewText( R.id.push_article_2_title, buildSource( context, articles.get( 1 ) ) );
        remoteViews.setTextViewText( R.id.push_article_3_title, buildSource( context, articles.get( 2 ) ) );
        return remoteViews;
    }
}
