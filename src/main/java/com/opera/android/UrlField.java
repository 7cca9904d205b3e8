/*
 * URL edit text that blocks scrolling to the cursor while it gains focus, so the current scroll
 * position survives focusing. The block ends with the next selection change outside focus
 * handling, or with any text edit. Drawing is clipped to the padded content area. When the text is
 * right-aligned and scrolls horizontally, a size change rescrolls the layout toward its end.
 * ignoreScroll is the shared flag: onFocusChanged sets it, bringPointIntoView reads it, and
 * onSelectionChanged and ScrollResetWatcher clear it.
 */
package com.opera.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import com.opera.android.custom_views.ObservableEditText;

import unnamed.SimpleTextWatcher;

public class UrlField extends ObservableEditText {

   /**
    * A nonzero value stored before init runs, such as one set through setHighlightColor during the
    * superclass constructor, is kept; otherwise init sets light gray.
    */
   int highlightColor;
   private boolean keepEndVisible;
   boolean ignoreScroll;
   /**
    * True only while super.onFocusChanged handles a gain of focus, so selection changes fired
    * inside it leave ignoreScroll set.
    */
   private boolean focusing;
   private final TextWatcher textWatcher;


   public UrlField(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      ScrollResetWatcher watcher = new ScrollResetWatcher();
      this.textWatcher = watcher;
      this.init();
   }

   public UrlField(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      ScrollResetWatcher watcher = new ScrollResetWatcher();
      this.textWatcher = watcher;
      this.init();
   }

   public UrlField(Context context) {
      super(context);
      ScrollResetWatcher watcher = new ScrollResetWatcher();
      this.textWatcher = watcher;
      this.init();
   }

   private void init() {
      int color = this.highlightColor;
      if(color == 0) {
         color = Color.rgb(192, 192, 192);
         this.highlightColor = color;
      }

      this.addTextChangedListener(this.textWatcher);
   }

   @Override
   public boolean bringPointIntoView(int offset) {
      // Returning false reports that nothing was scrolled.
      return this.ignoreScroll?false:super.bringPointIntoView(offset);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      int scrollX = this.getScrollX();
      int scrollY = this.getScrollY();
      // Clip bounds are in scrolled coordinates: width 100, padding 8 on each side and scrollX 50
      // give 58..142; with no inner width left, the text is not drawn at all.
      int left = this.getPaddingLeft() + scrollX;
      int right = this.getWidth() - this.getPaddingRight() + scrollX;
      int clipWidth = right - left;
      if(clipWidth > 0) {
         int saveCount = canvas.save();
         int top = scrollY + this.getPaddingTop();
         int bottom = this.getHeight() - this.getPaddingBottom() + scrollY;
         canvas.clipRect(left, top, right, bottom);
         super.onDraw(canvas);
         canvas.restoreToCount(saveCount);
      }
   }

   @Override
   protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
      // Losing focus leaves both flags untouched.
      if(focused) {
         this.focusing = true;
         this.ignoreScroll = true;
      }

      super.onFocusChanged(focused, direction, previouslyFocusedRect);
      if(focused) {
         this.focusing = false;
      }

   }

   @Override
   protected void onSelectionChanged(int selStart, int selEnd) {
      boolean focusing = this.focusing;
      if(!focusing) {
         this.ignoreScroll = false;
      }

      super.onSelectionChanged(selStart, selEnd);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      int gravity = this.getGravity();
      boolean rightGravity;
      if((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
         rightGravity = true;
      } else {
         rightGravity = false;
      }

      Layout layout = this.getLayout();
      if(rightGravity) {
         boolean keepEndVisible = this.keepEndVisible;
         if(keepEndVisible && layout != null) {
            int layoutWidth = layout.getWidth();
            int paddingLeft = this.getPaddingLeft();
            int paddingRight = this.getPaddingRight();
            // Scroll x is the layout width minus the view width plus both paddings, e.g. 500 - 300
            // + 20 = 220; this runs only with right gravity, horizontal scrolling on and an
            // existing layout.
            int x = layoutWidth - w + paddingLeft + paddingRight;
            this.scrollTo(x, 0);
         }
      }
   }

   @Override
   public void setHighlightColor(int color) {
      super.setHighlightColor(color);
      this.highlightColor = color;
   }

   @Override
   public void setHorizontallyScrolling(boolean horizontallyScrolling) {
      super.setHorizontallyScrolling(horizontallyScrolling);
      // Remembered for onSizeChanged.
      this.keepEndVisible = horizontallyScrolling;
   }

   private final class ScrollResetWatcher extends SimpleTextWatcher {

      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count) {
         // Any edit re-enables scrolling to the cursor.
         UrlField.this.ignoreScroll = false;
      }
   }
}
