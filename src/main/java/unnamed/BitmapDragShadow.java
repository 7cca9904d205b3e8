/*
 * Snapshots a view into a bitmap and draws it as a half-transparent drag shadow. The constructor
 * captures the bitmap once, and applyState swaps the paint's tint. draw paints the bitmap at the
 * canvas origin, while drawTransformed paints it under a matrix and alpha. measure reports the
 * view size and the touch offset, which the layout uses to keep the shadow under the finger.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class BitmapDragShadow implements DragShadow
{
    private final View view;
    /**
     * Point inside the view, in the view's own pixels, that stays under the finger; measure hands
     * it back.
     */
    private final Point touchOffset;

    /**
     * Rebuilt by each applyState call, so an alpha set by drawTransformed lasts only until the
     * next state change.
     */
    private Paint paint;
    private final Bitmap bitmap;
    
    public BitmapDragShadow(View view, Point touchOffset)
    {
        this.view = view;
        this.touchOffset = touchOffset;
        applyState(EZDragShadowBuilder.STATE_NORMAL);
        
        if(view instanceof TextView)
        {
            int gravity = ((TextView) view).getGravity();

            // Horizontally centred text views are captured from the drawing cache; the copy keeps
            // the pixels after destroyDrawingCache releases the cache.
            if((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
            {
                this.view.buildDrawingCache();
                bitmap = this.view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                this.view.destroyDrawingCache();
                
                return;
            }
        }
        
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        this.view.draw(new Canvas(bitmap));
    }
    
    public final void applyState(int state)
    {
        paint = new Paint();
        paint.setAlpha(128);
        
        // Any other state, including STATE_NORMAL, keeps the plain half-transparent paint.
        switch(state)
        {
        case EZDragShadowBuilder.STATE_UI_HINT:
            // Multiplies red by zero and then adds full red, so the red channel is forced to
            // maximum while green and blue stay.
            paint.setColorFilter(new LightingColorFilter(0xFF00FFFF, 0xFF0000));
            break;
        case EZDragShadowBuilder.STATE_DELETE:
            paint.setColorFilter(new PorterDuffColorFilter(0x99009AC7, PorterDuff.Mode.MULTIPLY));
            break;
        }
    }
        
    public final void draw(Canvas canvas)
    {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
            
    public final void drawTransformed(Canvas canvas, Matrix transform, float alpha)
    {
        paint.setAlpha((int) (255.0f * alpha));
        canvas.drawBitmap(bitmap, transform, paint);
    }
    
    public final void measure(Point destShadowOffset, Point destShadowSize)
    {
        // The first point receives the view size and the second the touch offset; DragDropLayout
        // reads them in that order as shadowOffset and anchorOffset.
        destShadowOffset.x = this.view.getWidth();
        destShadowOffset.y = this.view.getHeight();
        destShadowSize.x = touchOffset.x;
        destShadowSize.y = touchOffset.y;
    }

	@Override
	public final int getHeight() {
    	return bitmap.getHeight();
	}

	@Override
	public final int getWidth() {
    	return bitmap.getWidth();
	}
}
