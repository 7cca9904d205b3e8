/*
 * While the static showDividers flag is on, paints a full-width colored block behind each feed or
 * video card, drawn before the children.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SeparatorDecoration extends RecyclerView.ItemDecoration {
   /**
    * Static, so it switches drawing for every instance at once; it is read on each draw.
    */
   public static boolean showDividers;
   private final Paint paint = new Paint();

   @Override
   public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      super.onDraw(canvas, parent, state);
      if(showDividers) {
         for(int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            int viewType = parent.getChildViewHolder(child).getItemViewType();
            int color;
            // Only feed items and the three video types get a color; every other type stays
            // unpainted.
            if(viewType == FeedItem2.VIEW_TYPE || viewType == ContentItemType.VIDEO || viewType == ContentItemType.LARGE_VIDEO || viewType == ContentItemType.COMPACT_VIDEO) {
               color = -1890762;
            } else {
               color = 0;
            }

            if(color != 0) {
               // Fills the child's area including its margins.
               RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
               // Translation is included so the block stays aligned with cards while they are
               // translated.
               int offset = child.getTop() + Math.round(child.getTranslationY());
               int topMargin = params.topMargin;
               int top = offset - topMargin;
               int bottom = top + child.getHeight() + params.bottomMargin;
               int extraMargin = params.topMargin;
               int end = bottom + extraMargin;
               this.paint.setColor(color);
               canvas.drawRect(0.0F, (float)top, (float)parent.getWidth(), (float)end, this.paint);
            }
         }

      }
   }
}
