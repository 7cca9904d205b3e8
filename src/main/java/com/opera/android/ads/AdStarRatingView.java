/*
 * Five-star rating view drawn from one star glyph, recolored with a multiply filter before each
 * draw. Stars at or below the rating take the filled color and the rest take the empty color. A
 * star the rating only partly reaches gets its left half redrawn in the filled color. setRating
 * stores values from 0 to 5 and redraws, while the view's size comes from the glyph's intrinsic
 * size, the spacing and the padding, whatever the parent offers.
 */
package com.opera.android.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.custom_views.ExtraClickFrameLayout;

import unnamed.DrawableLoader;
import unnamed.ScreenUtil;
import unnamed.ColorCompat;

public class AdStarRatingView extends ExtraClickFrameLayout {

   private Drawable starDrawable;
   private int filledColor;
   private int emptyColor;
   /**
    * Starts at 0, which draws all five stars empty.
    */
   private double rating;
   private int starSpacing;
   /**
    * Set once in init from the glyph's intrinsic size and reused for every partial star.
    */
   private final Rect clipBounds;


   public AdStarRatingView(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      Rect rect = new Rect();
      this.clipBounds = rect;
      this.init(context);
   }

   public AdStarRatingView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Rect rect = new Rect();
      this.clipBounds = rect;
      this.init(context);
   }

   public AdStarRatingView(Context context) {
      super(context);
      Rect rect = new Rect();
      this.clipBounds = rect;
      this.init(context);
   }

   private void init(Context context) {
      this.setWillNotDraw(false);
      int fullStarId = R.string.glyph_ad_star_rating_view_493;
      this.starDrawable = DrawableLoader.loadDrawable(context, fullStarId);
      Context viewContext = this.getContext();
      int positiveColorId = R.color.ad_star_selected_color;
      int positiveColor = ColorCompat.getColor(viewContext, positiveColorId);
      this.filledColor = positiveColor;
      Context viewContext2 = this.getContext();
      int negativeColorId = R.color.ad_star_default_color;
      int negativeColor = ColorCompat.getColor(viewContext2, negativeColorId);
      this.emptyColor = negativeColor;
      float spacing = 2.0F;
      // 2 dp converted to pixels and truncated; used as the gap between neighbouring stars.
      int spacingPx = (int)ScreenUtil.dpToPx(spacing);
      this.starSpacing = spacingPx;
      // Clip area covering the left half of a star.
      Rect halfStarBounds = this.clipBounds;
      // Halving is integer division: a 25 px wide star clips at 12 px.
      Drawable star = this.starDrawable;
      int starWidth = star.getIntrinsicWidth();
      int divisor = 2;
      int halfWidth = starWidth / divisor;
      int starHeight = this.starDrawable.getIntrinsicHeight();
      halfStarBounds.set(0, 0, halfWidth, starHeight);
   }

   public final void setRating(double rating) {
      // Values below 0 or above 5 are ignored and the previous rating stays.
      boolean outOfRange = false;
      boolean belowRange = rating < 0.0D;
      if(belowRange) {
         outOfRange = true;
      }

      if(!outOfRange) {
         boolean aboveRange = rating > 5.0D;
         if(aboveRange) {
            outOfRange = true;
         }

         if(!outOfRange) {
            this.rating = rating;
            this.invalidate();
         }
      }
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int i = this.getHeight();
      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      // The vertical offset uses height plus top padding minus bottom padding: height 40, top 4,
      // bottom 0 and a 24 px star give (44 - 24) / 2 = 10.
      i = i + paddingTop - paddingBottom;
      Drawable starDrawable = this.starDrawable;
      int starHeight = starDrawable.getIntrinsicHeight();
      int yOffset = (i - starHeight) / 2;
      int xOffset = this.getPaddingLeft();
      int save = canvas.save();
      float translateX = (float)xOffset;
      float translateY = (float)yOffset;
      canvas.translate(translateX, translateY);

      // With rating 3.5, stars 1 to 3 are filled, star 4 is empty with a filled left half, and
      // star 5 is empty; any fraction, 3.1 or 3.9 alike, shows as a half star.
      for(int starIndex = 1; starIndex <= 5; ++starIndex) {
         double position = (double)starIndex;
         double currentRating = this.rating;
         boolean filled = position <= currentRating;
         int color;
         if(filled) {
            color = this.filledColor;
         } else {
            color = this.emptyColor;
         }

         Drawable star = this.starDrawable;
         PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
         // The filter is set again for every star because all five share one drawable.
         star.setColorFilter(color, mode);
         Drawable starToDraw = this.starDrawable;
         starToDraw.draw(canvas);
         double ratingValue = this.rating;
         boolean belowStar = ratingValue < position;
         if(belowStar) {
            // A partly reached star gets its left half drawn in the filled color.
            boolean abovePrevious = ratingValue > starIndex - 1;
            if(abovePrevious) {
               // The save and restore keep the half-star clip from carrying over to later stars.
               canvas.save();
               Drawable halfStar = this.starDrawable;
               halfStar.setColorFilter(this.filledColor, mode);
               Rect clip = this.clipBounds;
               canvas.clipRect(clip);
               Drawable halfStarToDraw = this.starDrawable;
               halfStarToDraw.draw(canvas);
               canvas.restore();
            }
         }

         // Each star advances by its width plus spacing; restoreToCount undoes all the shifts at
         // the end.
         int starWidth = this.starDrawable.getIntrinsicWidth();
         int spacing = this.starSpacing;
         int step = starWidth + spacing;
         float stepX = (float)step;
         canvas.translate(stepX, 0.0F);
      }

      canvas.restoreToCount(save);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int starCount = 5;
      // Measure specs are ignored: a 24 px star with 3 px spacing gives 120 + 12 = 132 plus
      // horizontal padding, and the height is the star height plus vertical padding.
      int starsWidth = this.starDrawable.getIntrinsicWidth() * starCount;
      int spacing = this.starSpacing;
      // Four gaps between five stars.
      int shift = 2;
      spacing <<= shift;
      int width = starsWidth + spacing;
      int padding = this.getPaddingLeft();
      width += padding;
      padding = this.getPaddingRight();
      width += padding;
      int height = this.starDrawable.getIntrinsicHeight();
      int verticalPadding = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      verticalPadding += paddingBottom;
      height += verticalPadding;
      this.setMeasuredDimension(width, height);
   }
}
