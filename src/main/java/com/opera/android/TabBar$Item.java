/*
 * Tab-bar entry view that draws its children and, when given a fade range, erases one horizontal
 * edge. It does this by painting a black-to-transparent gradient with DST_OUT onto an offscreen
 * layer. TabBar$Scroller passes pixel positions into setFadeRange as the bar scrolls, and
 * dispatchDraw turns them into a shift or a flip of one gradient shared by all items. Selection
 * sets the background, built from theme colors or the private-tab drawable, and the close icon's
 * checked state; updateFading decides whether a subtle overlay is painted over the children.
 * onFinishInflate installs DST_OUT on fadePaint, so it has to run before a fade is drawn.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageView;

import unnamed.ThemeColors;
import unnamed.ViewAction;
import unnamed.BitmapUtils2;
import unnamed.ColorCompat;

public class TabBar$Item extends PrivateLinearLayout implements ViewAction {

   private final RectF bounds;
   /**
    * Built lazily on the first faded draw and then shared by every item; each item sets its own
    * local matrix right before drawing, so the shared instance carries no per-item state between
    * draws.
    */
   private static LinearGradient fadeGradient;
   private final Paint fadePaint;
   private final Matrix fadeMatrix;
   /**
    * Fade range in this item's own x coordinates; equal values, such as the 0,0 the scroller uses
    * to reset an item, mean no fade.
    */
   private int fadeStart;
   private int fadeEnd;
   /**
    * True for a fade on the leading side, where content left of fadeStart is erased; false erases
    * content right of fadeEnd instead.
    */
   private boolean mirrored;
   /**
    * Set through updateFading; when true, drawOverlay paints over the children in both drawing
    * paths.
    */
   boolean fading;


   public TabBar$Item(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      this.bounds = new RectF();
      this.fadePaint = new Paint();
      this.fadeMatrix = new Matrix();
   }

   public TabBar$Item(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.bounds = new RectF();
      this.fadePaint = new Paint();
      this.fadeMatrix = new Matrix();
   }

   public TabBar$Item(Context context) {
      super(context);
      this.bounds = new RectF();
      this.fadePaint = new Paint();
      this.fadeMatrix = new Matrix();
   }

   /**
    * Paints the subtle theme color across the full item size, handing the tab_bar_item_fade_inset
    * dimension to BitmapUtils2.drawRect; draws nothing unless fading is set.
    */
   private void drawOverlay(Canvas canvas) {
      if(this.fading) {
         Resources resources = this.getResources();
         int size = resources.getDimensionPixelSize(R.dimen.tab_bar_item_fade_inset);
         int color = ThemeColors.getSubtleColor();
         float left = 0.0F;
         float top = 0.0F;
         int width = this.getWidth();
         BitmapUtils2.drawRect(left, top, width, this.getHeight(), size, 0, 0, 0, canvas, color);
      }

   }

   // The overlay is shown when this item and the neighbour on the relevant side are both unselected.
   static void updateFading(TabBar$Item item, boolean useNext, TabBar$Item previous, TabBar$Item next) {
      // Redraws only when the flag flips; a null neighbour on the chosen side always leaves the
      // item not fading.
      boolean wasFading = item.fading;
      item.fading = !item.isSelected()
              && (!useNext && previous != null && !previous.isSelected() || useNext && next != null && !next.isSelected());
      if(item.fading != wasFading) {
         item.invalidate();
      }
   }

   private void updateBackground() {
      StateListDrawable backgroundStateListDrawable = new StateListDrawable();
      // A StateListDrawable uses the first entry that matches, so this entry has to be added
      // before the empty state set, which matches every state.
      int[] selectedState = new int[]{16842913};
      ColorDrawable selectedDrawable = new ColorDrawable(ThemeColors.getPrimaryDarkColor());
      backgroundStateListDrawable.addState(selectedState, selectedDrawable);
      ColorDrawable defaultDrawable = new ColorDrawable(ThemeColors.getPrimaryColor());
      int[] defaultState = new int[0];
      backgroundStateListDrawable.addState(defaultState, defaultDrawable);
      Drawable background;
      // privateMode comes from the superclass; when it is set, the private-tab drawable is used
      // instead of the state list.
      if(privateMode) {
         background = ColorCompat.getDrawable(this.getContext(), R.drawable.tab_private_background);
      } else {
         background = backgroundStateListDrawable;
      }

      this.setBackground(background);
   }

   public final void setFadeRange(int fadeStart, int fadeEnd, boolean mirrored) {
      // Invalidates only on a real change, since the scroller calls this on every scroll step.
      if(fadeStart != this.fadeStart || fadeEnd != this.fadeEnd || mirrored != this.mirrored) {
         this.fadeStart = fadeStart;
         this.fadeEnd = fadeEnd;
         this.mirrored = mirrored;
         this.invalidate();
      }

   }

   /**
    * Fading is not recomputed here; updateFading reads isSelected, so its result reflects this
    * call only if it runs afterwards.
    */
   public final void setSelectedState(boolean selectedState) {
      this.setSelected(selectedState);
      StylingImageView icon = (StylingImageView)this.findViewById(R.id.tab_close);
      icon.setChecked2(selectedState);
      this.updateBackground();
   }

   @Override
   public void dispatchDraw(Canvas canvas) {
      int width = this.getWidth();
      int start = this.fadeStart;
      int end = this.fadeEnd;
      boolean handled = false;
      // The fade path runs only when the range is non-empty and overlaps the item: with width 200,
      // the range 180..220 is faded, while 0..0, a range starting at 200 or beyond, or one ending
      // at or before 0 draws normally.
      if(start != end) {
         int currentStart = this.fadeStart;
         if(currentStart < width) {
            int currentEnd = this.fadeEnd;
            if(currentEnd > 0) {
               int height = this.getHeight();
               Context context = this.getContext();
               if(fadeGradient == null) {
                  Resources resources = context.getResources();
                  int gradientWidth = resources.getDimensionPixelSize(R.dimen.tab_bar_fade_width);
                  float gradientEnd = (float)gradientWidth;
                  LinearGradient localLinearGradient = new LinearGradient(0.0F, 0.0F, gradientEnd, 0.0F, -16777216, 0, Shader.TileMode.CLAMP);
                  fadeGradient = localLinearGradient;
               }

               int saveCount = canvas.getSaveCount();
               RectF bounds = this.bounds;
               float right = (float)width;
               float bottom = (float)height;
               bounds.set(0.0F, 0.0F, right, bottom);
               RectF layerBounds = this.bounds;
               // The layer isolates this item's pixels, so the DST_OUT rectangle erases only its
               // children and overlay, not what was drawn beneath; restoreToCount composites the
               // result back.
               canvas.saveLayer(layerBounds, (Paint)null, 31);
               super.dispatchDraw(canvas);
               this.drawOverlay(canvas);
               if(this.mirrored) {
                  // The gradient is opaque at fadeStart and transparent one fade width later;
                  // CLAMP keeps everything left of fadeStart opaque, so that part is erased.
                  float translateX = (float)this.fadeStart;
                  this.fadeMatrix.setTranslate(translateX, 0.0F);
                  handled = true;
               }

               if(!handled) {
                  // Flipping and then shifting puts the opaque end at fadeEnd with the fade
                  // running leftwards, so everything right of fadeEnd is erased.
                  this.fadeMatrix.setScale(-1.0F, 1.0F);
                  float translateX = (float)this.fadeEnd;
                  this.fadeMatrix.postTranslate(translateX, 0.0F);
               }

               LinearGradient gradient = TabBar$Item.fadeGradient;
               Matrix fadeMatrix = this.fadeMatrix;
               gradient.setLocalMatrix(fadeMatrix);
               Paint fadePaint = this.fadePaint;
               fadePaint.setShader(gradient);
               RectF fadeBounds = this.bounds;
               Paint paint = this.fadePaint;
               canvas.drawRect(fadeBounds, paint);
               canvas.restoreToCount(saveCount);
               return;
            }
         }
      }

      super.dispatchDraw(canvas);
      this.drawOverlay(canvas);
   }

   @Override
   public final void apply2() {
      this.updateBackground();
   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      // Turns off the drawing cache, and up to SDK 22 also the always-drawn-with-cache flag,
      // leaving the fade to be applied in dispatchDraw on each draw.
      this.setWillNotDraw(false);
      this.setDrawingCacheEnabled(false);
      int sdkInt = Build.VERSION.SDK_INT;
      int lastCacheSdk = 22;
      if(sdkInt <= lastCacheSdk) {
         this.setAlwaysDrawnWithCacheEnabled(false);
      }

      // DST_OUT lowers the layer's alpha by the gradient's alpha, which is what makes the opaque
      // black part erase content.
      PorterDuffXfermode porterduffxfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
      Paint paint = this.fadePaint;
      paint.setXfermode(porterduffxfermode);
      this.updateBackground();
   }
}
