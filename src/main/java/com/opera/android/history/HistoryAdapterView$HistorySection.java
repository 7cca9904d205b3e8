/*
 * Lays out one section of the history list, a header row followed by item rows of fixed height,
 * and attaches views only for the rows that meet the parent's scrolled viewport. onMeasure stores
 * the measure specs for the rows and fixes the section height. onLayout then calls layoutChildren,
 * which turns the viewport into a row range, recycles rows that left it and gets views for new
 * ones, keeping `children` in row order. During a group expand animation, expandRemaining and
 * stickyBottom let drawChild clip the group's new rows and shift later rows up. dispatchDraw
 * paints the indicator bitmap under the header.
 */
package com.opera.android.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.R;
import java.util.LinkedList;
import java.util.List;

import unnamed.HistoryItem;
import unnamed.ItemType;
import unnamed.MethodMarker;

public class HistoryAdapterView$HistorySection extends ViewGroup {
  /**
   * Attached row views in row order: index k holds row firstVisible + k, so this list must stay in
   * step with firstVisible and lastVisible.
   */
  final List<View> children = new LinkedList<>();
  final HistoryAdapterView adapter;
  /**
   * Y offset of the section within the parent's scrolled content; layoutChildren compares it with
   * the parent's scroll position.
   */
  public int top;
  /**
   * itemCount counts the header as row 0, so item rows are 1 to itemCount - 1, and row i maps to
   * adapter position firstPosition + i.
   */
  int itemCount, firstPosition;
  boolean laidOut, rtl;
  /** Set by the view when dual-pane layout puts this section in the right column. */
  boolean rightColumn;
  /**
   * firstVisible and lastVisible are -1 while no rows are attached; widthSpec and heightSpec are
   * set in onMeasure and reused for every row in layoutChildren.
   */
  private int firstVisible = -1, lastVisible = -1, contentLeft, widthSpec, heightSpec;
  private final Rect bounds = new Rect();
  /**
   * Scratch array reused on every layout pass; it first holds pixel offsets within the section,
   * then row indices.
   */
  private final int[] visibleRange = new int[2];
  /**
   * An expandProgress of -1 marks the section as not expanding; a stickyBottom of -1 means the
   * group row's bottom is not known yet.
   */
  private float expandProgress = -1;
  private int expandRemaining, stickyBottom = -1;

  public HistoryAdapterView$HistorySection(HistoryAdapterView adapterView, Context context) {
    super(context);
    adapter = adapterView;
  }

  public static int getItemCount(HistoryAdapterView$HistorySection section) {
    return section.itemCount;
  }

  public static int getFirstPosition(HistoryAdapterView$HistorySection section) {
    return section.firstPosition;
  }

  /**
   * Attaches, measures and lays out the rows of the current range and removes the rows that
   * have left it.
   *
   * @param forceTotalLayout If true, rows that stay attached are measured and laid out again too.
   * @param visibleOnly If true, only the visible rows are kept; otherwise every row from the
   * first visible one to the last one of the section.
   */
  final void layoutChildren(boolean forceTotalLayout, boolean visibleOnly) {
    final int[] visible = visibleRange;
    // The parent must be a HistoryAdapterView, whose scroll position and viewportHeight bound the
    // visible pixels.
    final HistoryAdapterView parent = (HistoryAdapterView) getParent();

    // Determine the slice of children to include in this layout pass
    final int scrollY = parent.getScrollY();
    final int dy = parent.viewportHeight + scrollY;
    final int top = this.top;
    final int end = getContentHeight() + top;

    // Example: scrollY 100, viewportHeight 500, top 300 and a content height of 1000 give offsets
    // 0 and 300 within the section; a section fully outside the viewport gets 0 and 0.
    if (top < dy && end > scrollY) {
      visible[0] = Math.max(scrollY, top) - top;
      visible[1] = Math.min(dy, end) - top;
    } else {
      visible[0] = 0;
      visible[1] = 0;
    }

    final int first = visible[0], last = visible[1];
    final HistoryAdapterView adapter = this.adapter;
    // Pixel offset to row index: the header fills the first headerHeight pixels and row i (i >= 1)
    // starts at headerHeight + (i - 1) * rowHeight. Example: offset 200, header 40, row 50 gives
    // 160 / 50 + 1 = 4.
    if (first <= adapter.headerHeight) {
      visible[0] = 0;
    } else {
      visible[0] = ((first - adapter.headerHeight) / adapter.rowHeight) + 1;
    }
    // The visible height in rows, rounded up, is added to the first row and capped at the last
    // row; 300 visible pixels with rowHeight 50 give 6 rows after the first.
    visible[1] = Math.min(
        itemCount - 1, (last - first + adapter.rowHeight - 1) / adapter.rowHeight + visible[0]);

    final int fp = visible[0];
    final int lp = visibleOnly ? visible[1] : itemCount - 1;
    final boolean hasView = firstVisible >= 0 && lastVisible >= 0;
    final boolean isSameRange = fp == firstVisible && lp == lastVisible;
    if (forceTotalLayout || !isSameRange) {
      /* If the old and new ranges overlap, only the rows outside the new range are removed;
         otherwise all old rows are removed. */
      if (hasView) {
        // Trailing rows are removed before leading ones so that intersection, the list index of
        // row lp + 1, is still right. Example: old rows 2..8, new 4..6: index 5 is removed twice
        // (rows 7, 8), then index 0 twice (rows 2, 3), leaving rows 4..6 at indices 0..2.
        if (fp <= lastVisible && lp >= firstVisible) {
          final int intersection = lp + 1 - firstVisible;
          for (int i = lp + 1; i <= lastVisible; i++) {
            View child = children.remove(intersection);
            removeViewInLayout(child);
            HistoryAdapterView.recycleView(adapter, child);
          }
          for (int i = firstVisible; i < fp; i++) {
            View child = children.remove(0);
            removeViewInLayout(child);
            HistoryAdapterView.recycleView(adapter, child);
          }
        } else {
          removeAllViewsInLayout();
          HistoryAdapterView.removeFromViewGroup(adapter, children);
        }
      }

      // Reset the cached bottom of the expanding group row so that it's recalculated
      if (HistoryAdapterView.getLayoutState(adapter) != null) {
        stickyBottom = -1;
      }

      // Top y coordinate of the desired item view
      final int paddingTop = getPaddingTop();
      // Top of row fp within the section, padding included, by the same header-then-rows formula.
      int itemY = fp > 0
          ? paddingTop + adapter.headerHeight + (fp - 1) * adapter.rowHeight : paddingTop;

      // Iterate the children and update the ones that need updating
      for (int i = fp; i <= lp; i++) {
        View child;
        boolean needsLayout = true;
        // Rows before the old range are inserted at i - fp ahead of the kept rows, so children
        // stays in row order; old rows 4..6 and new rows 2..6 insert rows 2 and 3 at indices 0 and
        // 1.
        if (i < firstVisible || i > lastVisible) {
          // Row isn't attached yet, so obtain a view for it
          child = i == 0
              ? HistoryAdapterView.recycleHeaderView(adapter, firstPosition)
              : HistoryAdapterView.getViewAt(adapter, firstPosition + i);
          // Insert the child to the visible part of the hierarchy
          children.add(i - fp, child);
          LayoutParams lp2 = child.getLayoutParams();
          if (lp2 == null) {
            lp2 = generateDefaultLayoutParams();
          }
          // Passing true for preventRequestLayout keeps a view added during layout from scheduling
          // another layout pass.
          addViewInLayout(child, i - fp, lp2, true);
        } else {
          // Row is already attached; it is only measured and laid out again when forced
          child = children.get(i - fp);
          needsLayout = forceTotalLayout;
        }

        if (needsLayout) {
          // Re-measure the child if its width changed or it was marked for rebinding
          Object isRebinding = child.getTag(R.id.history_rebinding_tag);
          // Comparing with the width in widthSpec catches rows measured at another width; clearing
          // the tag afterwards stops the next pass from measuring the same row again.
          boolean needsMeasure = (child.getMeasuredWidth() != MeasureSpec.getSize(widthSpec)
              || (isRebinding != null && (Boolean) isRebinding));
          if (needsMeasure) {
            // Measure the child with the required specs
            child.measure(widthSpec, heightSpec);
            // Clear the rebinding tag, if it was set
            child.setTag(R.id.history_rebinding_tag, null);
          }

          if (i == 0) {
            // Header row
            int height = child.getMeasuredHeight();
            // The header is bottom-aligned to the end of its slot, so a header measured taller
            // than headerHeight reaches up above itemY.
            int headerTop = itemY + adapter.headerHeight - height;
            if (adapter.showIndicator) {
              headerTop -= child.getPaddingBottom();
            }
            child.layout(contentLeft, headerTop, contentLeft + child.getMeasuredWidth(),
                headerTop + height);
          } else {
            int childX = contentLeft;

            // The dismissed item is shifted right by its own width
            HistoryItem slot = HistoryAdapterView.getAdapter(adapter).getItemAt(
                HistoryAdapterView.getPosition(child));
            if (adapter.currentItem == slot) {
              childX = child.getMeasuredWidth();
            }

            child.layout(childX, itemY,
                childX + child.getMeasuredWidth(), itemY + child.getMeasuredHeight());
            // These listeners are set on every item row laid out here; header rows get none.
            child.setOnClickListener(adapter);
            child.setOnLongClickListener(adapter);
            child.setOnTouchListener(adapter);
          }
        }

        // Remember the bottom of the group row being expanded; drawChild clips the new rows
        // against it.
        if (HistoryAdapterView.getLayoutState(adapter) != null
            && HistoryAdapterView.getPosition(child)
                == HistoryAdapterView.getLayoutState(adapter).startPosition) {
          stickyBottom = child.getBottom();
        }

        // Calculate the item's y coordinate for the next iteration
        itemY += (i == 0 ? adapter.headerHeight : adapter.rowHeight);
      }

      // Set the newly updated range of visible views
      this.firstVisible = fp;
      this.lastVisible = lp;

      invalidate();
    }
  }

  public final void reset() {
    // Clearing the range makes the next layoutChildren treat every row as new and skip the removal
    // step.
    lastVisible = firstVisible = -1;
    invalidateLayout();
    removeAllViewsInLayout();
    if (!children.isEmpty()) {
      HistoryAdapterView.removeFromViewGroup(adapter, children);
    }
  }

  public final void invalidateLayout() {
    laidOut = false;
    requestLayout();
  }

  public final boolean isDetached() {
    return getParent() == null;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // In right-to-left layout the indicator sits at the left edge, so row content starts after its
    // width.
    contentLeft = getPaddingLeft();
    if (rtl) {
      contentLeft += adapter.indicator.getWidth();
    }
    laidOut = true;

    // Only the visible rows are laid out unless an expand animation is running
    layoutChildren(true, HistoryAdapterView.getLayoutState(adapter) == null);

    // Layout ends the expand state: the hidden offset and the progress are cleared, so drawChild
    // stops clipping and shifting and isExpanding then depends only on translationX.
    setExpandRemaining(0);
    setExpandProgress(-1);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // onMeasure runs before onLayout, and layoutChildren measures rows with the specs stored here.
    // Example: width 1080, paddings of 16 each and an indicator 48 wide give rows exactly 1000
    // wide with unbounded height.
    final int w = MeasureSpec.getSize(widthMeasureSpec);
    int contentWidth = w - (getPaddingLeft() + getPaddingRight());
    if (adapter.showIndicator) {
      contentWidth -= adapter.indicator.getWidth();
    }
    widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
    heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    // The section height ignores heightMeasureSpec and always comes from getContentHeight.
    setMeasuredDimension(w, getContentHeight());
  }

  /*
    SIZING
   */

  /**
   * Returns the pixel height of this section, which is equal to the padding plus the header row
   * plus the height of a row times the number of the remaining items.
   */
  public final int getContentHeight() {
    final HistoryAdapterView adapter = this.adapter;
    // Example: padding 8 + 8, headerHeight 40, rowHeight 50 and itemCount 5 give 16 + 40 + 4 * 50
    // = 256.
    return getPaddingTop() + getPaddingBottom() + adapter.headerHeight
        + adapter.rowHeight * (itemCount - 1);
  }

  /*
    EXPAND ANIMATION IN DRAW METHODS
   */

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    Integer saveCount = null;
    int position = HistoryAdapterView.getPosition(child);
    // Clipping and shifting apply only while pixels are hidden; the group rows are positions
    // startPosition + 1 to startPosition + count.
    if (expandRemaining != 0) {
      int firstExpanded = HistoryAdapterView.getLayoutState(adapter).startPosition + 1;
      if (position > firstExpanded - 1 + HistoryAdapterView.getLayoutState(adapter).count) {
        // Rows below the expanding group are shifted up by the hidden amount
        saveCount = canvas.save();
        canvas.translate(0.0F, -expandRemaining);
      } else if (position >= firstExpanded) {
        // Rows of the expanding group are clipped at the revealed height
        int clipBottom = stickyBottom
            + HistoryAdapterView.getLayoutState(adapter).count * adapter.rowHeight
            - expandRemaining;
        if (child.getTop() > clipBottom) {
          // A row wholly below the clip line is not drawn at all.
          return false;
        }
        if (child.getBottom() >= clipBottom) {
          saveCount = canvas.save();
          canvas.clipRect(0, 0, canvas.getWidth(), clipBottom);
        }
      }
    }
    boolean drawn = super.drawChild(canvas, child, drawingTime);
    if (saveCount != null) {
      // restoreToCount undoes only this child's translate or clip, so the next child starts from
      // the unchanged canvas.
      canvas.restoreToCount(saveCount);
    }
    return drawn;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The rows are drawn first so that the indicator lands on top of them.
    super.dispatchDraw(canvas);

    // Draw the indicator bitmap below the header row
    final List<View> children = this.children;
    final int n = children.size();
    if (n > 0) {
      View child = children.get(0);
      if (HistoryAdapterView.getItem(child).getType() == ItemType.HEADER
          && adapter.showIndicator) {
        int width = child.getWidth();
        int right = child.getLeft() + width;
        int bottom = child.getTop() + child.getHeight();
        int offset = adapter.indicator.getWidth() + width;
        // The bitmap's left edge sits at the header's right edge, or in right-to-left layout at
        // the header's left edge minus the indicator width. While expanding, translationX is
        // subtracted so the bitmap keeps its place on screen as the section slides.
        int x = isExpanding()
            ? (rtl ? (int) (right - (offset + getTranslationX())) : (int) (right - getTranslationX()))
            : (rtl ? right - offset : right);
        canvas.drawBitmap(adapter.indicator, x, bottom, null);
      }
    }
  }

  /*
    EXPANDING / COLLAPSING
   */

  /**
   * Sets the number of pixels of the expanding rows that are still hidden. The rows of the
   * expanding group are clipped and the rows below them shifted up by this amount.
   */
  public final int getExpandRemaining() {
    return expandRemaining;
  }

  @MethodMarker
  public void setExpandRemaining(int value) {
    // Only a changed value triggers a redraw; drawChild reads the new value on the next draw.
    if (this.expandRemaining != value) {
      this.expandRemaining = value;

      invalidate();
    }
  }

  /**
   * Sets the expand progress of this section. A negative value marks the section as not
   * expanding.
   */
  public final void setExpandProgress(float expandProgress) {
    if (this.expandProgress != expandProgress) {
      this.expandProgress = expandProgress;
      invalidate();
    }
  }

  public final boolean isExpanding() {
    // A section still offset horizontally counts as expanding even after its progress has been
    // reset.
    return expandProgress >= 0 || getTranslationX() != 0;
  }
}
