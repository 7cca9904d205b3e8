package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A news push that shows a digest: a title over a few articles (the JSON list of the push, with
 * each article's title, source and images).
 */
public abstract class DigestPushNotification extends NewsPushNotification
{
    protected final String digestTitle;
    protected final List<DigestArticle> articles;
    private final String articlesJson;
    protected final int iconSize;
    protected final int iconMaxSize;

    DigestPushNotification( Context context, Bundle extra, PushAction action, NewsServices services )
        throws IllegalArgumentException
    {
        super( context, extra, action, services );
        digestTitle = extra.getString( "news_header_title" );
        if ( TextUtils.isEmpty( digestTitle ) )
            throw new IllegalArgumentException( "Missing digest title" );
        articlesJson = extra.getString( "news_digest_articles" );
        if ( TextUtils.isEmpty( articlesJson ) )
            throw new IllegalArgumentException( "Missing digest articles" );
        articles = Collections.unmodifiableList( parseArticles( articlesJson ) );
        iconSize = context.getResources().getDimensionPixelSize( R.dimen.push_notification_icon_size );
        iconMaxSize = context.getResources().getDimensionPixelSize( R.dimen.push_notification_icon_max_size );
    }

    DigestPushNotification( Context context, DataInputStream in, PushAction action, NewsServices services )
        throws IOException, IllegalArgumentException
    {
        this( context, readDigestFromStream( in ), action, services );
    }

    private static List<DigestArticle> parseArticles( String json )
        throws IllegalArgumentException
    {
        try
        {
            JSONArray array = new JSONArray( json );
            List<DigestArticle> list = new ArrayList<>( array.length() );
            for ( int i = 0; i < array.length(); i++ )
            {
                JSONObject item = array.getJSONObject( i );
                String thumbnail = item.optString( "thumbnail", null );
                list.add( new DigestArticle( item.getString( "title" ), item.optString( "sourceName", null ),
                    item.optString( "image", thumbnail ), thumbnail ) );
            }
            return list;
        } catch ( JSONException e )
        {
            throw new IllegalArgumentException( "Bad digest articles", e );
        }
    }

    /**
     * Stream layout must mirror writeTo: the news fields, version int 0, the title and the
     * articles' JSON.
     */
    protected static Bundle readDigestFromStream( DataInputStream in )
        throws IOException
    {
        Bundle extra = NewsPushNotification.readFromStream( in );
        int version = in.readInt();
        if ( version != 0 )
            throw new IOException( "Bad digest push notification version" );
        extra.putString( "news_header_title", in.readUTF() );
        extra.putString( "news_digest_articles", in.readUTF() );
        return extra;
    }

    @Override
    public void writeTo( DataOutputStream out )
        throws IOException
    {
        super.writeTo( out );
        out.writeInt( 0 );
        out.writeUTF( digestTitle );
        out.writeUTF( articlesJson );
    }

    final Bitmap fetchBitmap( String url, int size, int maxSize )
    {
        return TextUtils.isEmpty( url ) ? null : fetchBitmap( Uri.parse( url ), size, maxSize );
    }

    /** The app's icon for the header of the collapsed view; large at the push icon's size, else half. */
    protected final Bitmap loadHeaderBitmap( boolean large )
    {
        Bitmap icon = BitmapLoader2.loadBitmap( context, context.getApplicationInfo().icon );
        if ( icon == null )
            return null;
        int size = large ? iconSize : iconSize / 2;
        return size > 0 ? Bitmap.createScaledBitmap( icon, size, size, true ) : icon;
    }
}
