/*
 * Horizontal scroll view around a single TabBar$Container that recomputes edge fades on every
 * scroll change. It finds the item cut by the left edge and the next item reaching the right edge,
 * gives each a fade range, and enables each one's close button only when enough of it is visible.
 * The items array remembers those two, so the next pass can reset their fade and button before
 * choosing again. pendingScrollX lets other code request a scroll offset that onLayout writes
 * directly before the superclass lays out. onMeasure sizes the container to exactly the inner
 * width of this view.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.Iterator;

import unnamed.Reflect;

public class TabBar$Scroller extends HorizontalScrollView {

   private final int fadeWidth;
   /**
    * Slot 0 holds the item faded at the left edge and slot 1 the one at the right edge; either may
    * be null.
    */
   private final TabBar$Item[] items;
   /**
    * -1 means no request; a value is clamped to the child's measured width when onLayout applies
    * it.
    */
   int pendingScrollX;
   /**
    * Distance in pixels over which an item's fade slides into its final position as the item
    * crosses an edge.
    */
   private final int edgeThreshold;


   public TabBar$Scroller(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
      this.items = new TabBar$Item[2];
      this.pendingScrollX = -1;
      Resources resources = this.getResources();
      this.fadeWidth = resources.getDimensionPixelSize(R.dimen.tab_bar_fade_width);
      Resources resources2 = this.getResources();
      this.edgeThreshold = resources2.getDimensionPixelSize(R.dimen.tab_bar_scroll_edge);
      // The platform overscroll glow and fading edges are switched off; edge fading is drawn by
      // the items themselves.
      this.setOverScrollMode(View.OVER_SCROLL_NEVER);
      this.setFadingEdgeLength(0);
   }

   public TabBar$Scroller(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.items = new TabBar$Item[2];
      this.pendingScrollX = -1;
      Resources resources = this.getResources();
      this.fadeWidth = resources.getDimensionPixelSize(R.dimen.tab_bar_fade_width);
      Resources resources2 = this.getResources();
      this.edgeThreshold = resources2.getDimensionPixelSize(R.dimen.tab_bar_scroll_edge);
      this.setOverScrollMode(View.OVER_SCROLL_NEVER);
      this.setFadingEdgeLength(0);
   }

   public TabBar$Scroller(Context context) {
      super(context);
      this.items = new TabBar$Item[2];
      this.pendingScrollX = -1;
      Resources resources = this.getResources();
      this.fadeWidth = resources.getDimensionPixelSize(R.dimen.tab_bar_fade_width);
      Resources resources2 = this.getResources();
      this.edgeThreshold = resources2.getDimensionPixelSize(R.dimen.tab_bar_scroll_edge);
      this.setOverScrollMode(View.OVER_SCROLL_NEVER);
      this.setFadingEdgeLength(0);
   }

   final void updateVisibleItems() {
      // Clears the last pass first: the 0,0 range disables the item's fade and its close button is
      // enabled again.
      int i = 0;

      while(true) {
         TabBar$Item[] itemArr = this.items;
         int itemsCount = itemArr.length;
         if(i >= itemsCount) {
            break;
         }

         TabBar$Item item = this.items[i];
         if(item != null) {
            boolean mirrored = false;
            int end = 0;
            item.setFadeRange(0, end, mirrored);
            View actionOverview = item.findViewById(R.id.tab_close);
            actionOverview.setEnabled(true);
            TabBar$Item[] in = this.items;
            in[i] = null;
         }

         i += 1;
      }

      // Visible window in container coordinates, shifted by the left padding.
      int measuredWidth = this.getMeasuredWidth();
      int left = this.getScrollX();
      int paddingLeft = this.getPaddingLeft();
      left += paddingLeft;
      int right = left + measuredWidth;
      View leftEdge = this.getChildAt(0);
      TabBar$Container container = (TabBar$Container)leftEdge;
      // The cast throws unless child 0 is a TabBar$Container.
      Iterator<TabBar$Item> iterator = container.items.iterator();

      // First item reaching past the left edge, then the first one reaching the right edge.
      while(iterator.hasNext()) {
         TabBar$Item firstItem = iterator.next();
         int itemRight = firstItem.getRight();
         if(itemRight > left) {
            this.updateItemFade(firstItem, true, left);
            break;
         }
      }

      // Continues the same iterator, so the search starts after the leading item; an item spanning
      // both edges only gets the leading fade, and if no later item reaches the right edge there
      // is no trailing fade.
      while(iterator.hasNext()) {
         TabBar$Item tabBarItem = iterator.next();
         if(tabBarItem.getRight() >= right) {
            this.updateItemFade(tabBarItem, false, right);
            break;
         }
      }

   }

   private void updateItemFade(TabBar$Item tabBarItem, boolean leading, int edge) {
      int itemLeft = tabBarItem.getLeft();
      int itemRight = tabBarItem.getRight();
      // How far the item extends past the edge: for the leading edge this is its visible part, for
      // the trailing edge its hidden part.
      int rightOfEdge = itemRight - edge;
      View button = tabBarItem.findViewById(R.id.tab_close);
      int buttonWidth = button.getWidth();
      int visiblePercent;
      if(leading) {
         // Measured against the close button's width: a 40 px button with 26 px past the edge
         // gives 65, and the value is capped at 100.
         if(rightOfEdge >= buttonWidth) {
            visiblePercent = 100;
         } else {
            visiblePercent = rightOfEdge * 100;
            visiblePercent /= buttonWidth;
         }

         int start = edge - itemLeft;
         int threshold = this.edgeThreshold;
         // Within edgeThreshold of the edge, the fade is pulled left in proportion. With fadeWidth
         // 20, threshold 40 and 10 px past the edge, start is -20*30/40 = -15, plus 10, giving the
         // range -5..15. At 0 px the range is -20..0 and dispatchDraw skips it; from 40 px on, the
         // fade starts exactly at the edge.
         if(start < threshold) {
            start = this.fadeWidth * -1;
            int remaining = this.edgeThreshold;
            int distance = edge - itemLeft;
            remaining -= distance;
            start *= remaining;
            int divisor = this.edgeThreshold;
            start /= divisor;
         } else {
            start = 0;
         }

         int offset = edge - itemLeft;
         start += offset;
         tabBarItem.setFadeRange(start, this.fadeWidth + start, leading);
      } else {
         // Here the percentage is the part of the button width not past the edge: a 40 px button
         // with 10 px hidden gives 75.
         if(rightOfEdge >= buttonWidth) {
            visiblePercent = 0;
         } else {
            int hidden = buttonWidth - rightOfEdge;
            int scaled = 100 * hidden;
            visiblePercent = scaled / buttonWidth;
         }

         int end;
         int threshold = this.edgeThreshold;
         // Mirrors the leading case: with fadeWidth 20, threshold 40 and 10 px hidden, the fade
         // ends 15 px past the edge and starts 5 px before it; from 40 px hidden on, it ends
         // exactly at the edge.
         if(rightOfEdge < threshold) {
            int shift = this.fadeWidth;
            int remaining = this.edgeThreshold - rightOfEdge;
            shift *= remaining;
            int divisor = this.edgeThreshold;
            end = shift / divisor;
         } else {
            end = 0;
         }

         int offset = edge - itemLeft;
         end += offset;
         int fadeWidth = this.fadeWidth;
         int start = end - fadeWidth;
         tabBarItem.setFadeRange(start, end, leading);
      }

      int slot;
      if(leading) {
         slot = 0;
      } else {
         slot = 1;
      }

      boolean enabled;
      // Both percentages are truncated by integer division before this comparison.
      if(visiblePercent >= 65) {
         enabled = true;
      } else {
         enabled = false;
      }

      button.setEnabled(enabled);
      TabBar$Item[] visibleItems = this.items;
      visibleItems[slot] = tabBarItem;
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Example: a pending 900 with a 600 px wide child scrolls to 600; the request is cleared
      // even when there is no child to apply it to.
      int pending = this.pendingScrollX;
      if(pending >= 0) {
         int childCount = this.getChildCount();
         if(childCount > 0) {
            View child = this.getChildAt(0);
            int scrollX = this.pendingScrollX;
            int childWidth = child.getMeasuredWidth();
            scrollX = Math.min(scrollX, childWidth);
            this.pendingScrollX = scrollX;
            // Sets the scroll position directly so that the following layout keeps it.
            Reflect.setField(this, "mScrollX", Integer.valueOf(this.pendingScrollX));
         }

         this.pendingScrollX = -1;
      }

      super.onLayout(changed, left, top, right, bottom);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      View child = this.getChildAt(0);
      // Spec sizes are used whatever the spec mode; with no child, getChildAt returns null and the
      // layout-params call below throws.
      int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
      int height = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
      int horizontalPadding = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      horizontalPadding += paddingRight;
      int verticalPadding = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      verticalPadding += paddingBottom;
      int childWidth = width - horizontalPadding;
      // The container is forced to exactly the inner width, while its height follows its own
      // layout params within the padded height.
      int childWidthSpec = android.view.View.MeasureSpec.makeMeasureSpec(childWidth, android.view.View.MeasureSpec.EXACTLY);
      ViewGroup.LayoutParams params = child.getLayoutParams();
      int childHeight = params.height;
      int childHeightSpec = this.getChildMeasureSpec(heightMeasureSpec, verticalPadding, childHeight);
      child.measure(childWidthSpec, childHeightSpec);
      this.setMeasuredDimension(width, height);
   }

   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      this.updateVisibleItems();
   }
}
