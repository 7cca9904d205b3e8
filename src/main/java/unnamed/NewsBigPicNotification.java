package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * News article push whose expanded view shows the article's picture large, over its title and
 * source; collapsed it looks like an article push.
 */
public final class NewsBigPicNotification extends ArticlePushNotification {
    private final Uri pictureUri;
    private Bitmap picture;

    public NewsBigPicNotification(Context context, Bundle extras, PushAction action,
            NewsServices services) throws IllegalArgumentException {
        super(context, extras, action, services);
        pictureUri = parseIconUri(extras);
        if (pictureUri == null) {
            throw new IllegalArgumentException("Missing picture");
        }
    }

    public NewsBigPicNotification(Context context, DataInputStream in, PushAction action,
            NewsServices services) throws IOException, IllegalArgumentException {
        super(context, in, action, services);
        pictureUri = parseIconUri(extras);
        if (pictureUri == null) {
            throw new IllegalArgumentException("Missing picture");
        }
    }

    @Override
    public NotificationType getType() {
        return NotificationType.NEWS_BIG_PIC;
    }

    /** Without its picture the notification is not shown. */
    @Override
    public boolean canShow() {
        if (!super.canShow()) {
            return false;
        }
        picture = fetchBitmap(pictureUri,
                context.getResources().getDimensionPixelSize(R.dimen.notification_big_picture_height),
                context.getResources().getDimensionPixelSize(R.dimen.notification_big_picture_width));
        return picture != null;
    }

    @Override
    public NotificationBuilder createBuilder() {
        NotificationBuilder builder = super.createBuilder();
        builder.bigContentView = buildBigPictureViews();
        return builder;
    }

    private RemoteViews buildBigPictureViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.notification_news_big_pic);
        if (picture != null) {
            views.setImageViewBitmap(R.id.news_big_picture, picture);
        }
        views.setTextViewText(R.id.article_title, title);
        if (TextUtils.isEmpty(text)) {
            views.setViewVisibility(R.id.article_source_text, View.GONE);
        } else {
            views.setTextViewText(R.id.article_source_text, text);
        }
        return views;
    }
}
