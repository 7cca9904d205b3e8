/*
 * Describes an article to open through abstract getters that a subclass supplies. buildArguments
 * reads the getters on every call and packs their values under fixed Bundle keys. createShowIntent
 * hands that Bundle to ShowArticleAction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public abstract class NewsArticleParams
{

    public abstract Uri getIconUri();

    public ShowArticleAction createShowIntent( Context context )
    {
        ShowArticleAction action;
        try
        {
            // If ShowArticleAction rejects the arguments with IllegalArgumentException, the result
            // is null, so callers must check for null before using it.
            action = new ShowArticleAction( context, buildArguments() );
        }
        catch ( IllegalArgumentException e )
        {
            action = null;
        }
        return action;
    }

    public abstract NewsSource2 getBackend();

    public abstract String getArticleId();

    public abstract String getRequestId();

    public abstract String getSourceName();

    public abstract String getFinalUrl();

    public abstract OpenType2 getOpenType();

    public abstract String getTitle();

    public abstract String getBackDest();

    public abstract String getReaderModeUrl();

    public Bundle buildArguments()
    {
        Bundle bundle = new Bundle();
        bundle.putString( "show_news_backend", ShowNewsAction.backendToString( getBackend() ) );
        bundle.putString( "show_news_request_id", getRequestId() );
        bundle.putString( "show_article_article_id", getArticleId() );
        bundle.putString( "show_article_final_url", getFinalUrl() );
        bundle.putString( "show_article_reader_mode_url", getReaderModeUrl() );
        String backDest = getBackDest();
        // A null back destination falls back to "top_news". getOpenType must not return null,
        // because its value field is read.
        if ( backDest == null )
            backDest = "top_news";
        bundle.putString( "show_article_back_dest", backDest );
        bundle.putString( "show_article_open_type", getOpenType().value );
        return bundle;
    }
}
