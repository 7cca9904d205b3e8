/*
 * Draws a thumbnail tile as a circle. Bitmaps are cropped to a circle, letter avatars get a
 * circular corner radius, and the frame is a round shadow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class CircularAvatarView extends ThumbnailTile
{

    public CircularAvatarView(Context context, int resId)
    {
        super(context);
        SpanUtils.applyPadding(this, resId);
        refreshStyle();
    }

    protected final Bitmap processThumbnail(Bitmap bitmap)
    {
        if(bitmap == null)
            return null;
        // Uses the shorter side so the circle fits: a 120x80 bitmap gives an 80x80 result with
        // radius 40.
        int i = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return BitmapUtils2.cropCircle(i / 2.0F, bitmap, i, i);
    }

    protected final LetterAvatar createTextDrawable(String s, SiteIconSpec siteiconspec)
    {
        return (new LetterAvatar(getContext(), size, size, (float)size / 2.0F, siteiconspec.secondaryIndex, DomainParts.parse(getContext(), s)));
    }

    protected final void drawFrame(Canvas canvas, Rect rect)
    {
        // Draws a translucent black shadow whose corner radius is half the shorter side of rect,
        // so it is round for square bounds.
        BitmapUtils2.drawShadow(canvas, rect.left, rect.top, rect.right, rect.bottom, Math.min(rect.width(), rect.height()) / 2.0F, 0x33000000, 1);
    }
}
