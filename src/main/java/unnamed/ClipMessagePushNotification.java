/*
 * Carries a clip-message push as six string fields read from a Bundle of extras, with a binary
 * form that extends the parent's stream record. The stream constructor rebuilds a Bundle with
 * readClipBundle and passes it to the Bundle constructor, so both paths fill the fields the same
 * way. write must emit the fields in the same order that readClipBundle reads them: after the
 * parent's record and a version int of 0. getExtras copies back only non-empty fields, so a field
 * missing from the original Bundle (read as "") stays missing after a round trip.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ClipMessagePushNotification extends ShowNewsAction
{

    public final String clipAvatar;
    public final String clipMessageId;
    public final String clipMessageType;
    public final String clipPageName;
    public final String clipText;
    public final String clipTitle;

    /**
     * A missing key or a null value becomes an empty string, so each field is non-null, as write
     * needs because writeUTF does not accept null.
     */
    public ClipMessagePushNotification( Bundle bundle )
    {
        super( bundle );
        clipTitle = bundle.getString( "clip_title", "" );
        clipText = bundle.getString( "clip_text", "" );
        clipAvatar = bundle.getString( "clip_avatar", "" );
        clipMessageType = bundle.getString( "clip_message_type", "" );
        clipMessageId = bundle.getString( "clip_message_id", "" );
        clipPageName = bundle.getString( "clip_page_name", "" );
    }

    public ClipMessagePushNotification( DataInputStream reader )
        throws IOException
    {
        this( readClipBundle( reader ) );
    }

    /**
     * The parent's record comes first, then a version int that checkVersion compares with 0, then
     * the six strings in the fixed order that write uses. Changing only one side breaks reading
     * notifications that are already stored.
     */
    public static Bundle readClipBundle( DataInputStream reader )
        throws IOException
    {
        Bundle bundle = ShowNewsAction.readBundle2( reader );
        checkVersion( reader, 0 );
        bundle.putString( "clip_title", reader.readUTF() );
        bundle.putString( "clip_text", reader.readUTF() );
        bundle.putString( "clip_avatar", reader.readUTF() );
        bundle.putString( "clip_message_type", reader.readUTF() );
        bundle.putString( "clip_message_id", reader.readUTF() );
        bundle.putString( "clip_page_name", reader.readUTF() );
        return bundle;
    }

    @Override
    public final Intent createIntent( Context context )
    {
        return super.createIntentWithAction( context, "com.opera.android.action.OPEN_CLIP_MESSAGE" );
    }

    @Override
    public final void write( DataOutputStream writer )
        throws IOException
    {
        // The layout after the parent's record is version 0, then title, text, avatar, message
        // type, message id and page name, which mirrors readClipBundle.
        super.write( writer );
        writer.writeInt( 0 );
        writer.writeUTF( clipTitle );
        writer.writeUTF( clipText );
        writer.writeUTF( clipAvatar );
        writer.writeUTF( clipMessageType );
        writer.writeUTF( clipMessageId );
        writer.writeUTF( clipPageName );
    }

    @Override
    public final boolean execute()
    {
        ClipMessageHandler clipMessageHandler = AppContext.getNewsFacade().getComponents().clipMessageHandler;
        ClipMessageHandler.dispatchPushShare( clipMessageType, clipMessageId, clipTitle );

        return true;
    }

    @Override
    public final NotificationActionType getType()
    {
        return NotificationActionType.SHOW_CLIP_MESSAGE;
    }

    @Override
    public final Bundle getExtras()
    {
        // Empty values are left out, so a consumer sees a clip key only when it carries text.
        Bundle bundle = super.getExtras();
        if ( !TextUtils.isEmpty( clipTitle ) )
            bundle.putString( "clip_title", clipTitle );
        if ( !TextUtils.isEmpty( clipText ) )
            bundle.putString( "clip_text", clipText );
        if ( !TextUtils.isEmpty( clipAvatar ) )
            bundle.putString( "clip_avatar", clipAvatar );
        if ( !TextUtils.isEmpty( clipMessageType ) )
            bundle.putString( "clip_message_type", clipMessageType );
        if ( !TextUtils.isEmpty( clipMessageId ) )
            bundle.putString( "clip_message_id", clipMessageId );
        if ( !TextUtils.isEmpty( clipPageName ) )
            bundle.putString( "clip_page_name", clipPageName );
        return bundle;
    }
}
