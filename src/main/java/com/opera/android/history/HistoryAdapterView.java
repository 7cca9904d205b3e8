/*
 * Shows adapter rows as sections, each made of one row followed by the non-header rows after it,
 * placed in one column or in two side-by-side columns, and lets a single row be dragged sideways
 * to dismiss it. b() rebuilds the section list from the adapter, computeSectionPositions stacks
 * the sections into columns, and layoutSections attaches and places only those sections that
 * intersect the viewport, detaching the rest. A non-null layoutState marks an insert or collapse
 * in progress: it holds a snapshot taken before the change, relayout builds the target snapshot,
 * and ScrollCalculator animates between the two until onActionFinished clears the state. Touches
 * on rows arrive through onTouch for swiping, while scrolling and flinging go through the gesture
 * detector and run().
 */
package com.opera.android.history;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.opera.android.R;

import unnamed.EdgeFader;
import unnamed.HistoryAdapter;
import unnamed.ItemType;
import unnamed.ValueConsumer;
import unnamed.HistoryItem;
import unnamed.HistoryBatch;
import unnamed.LayoutState;
import unnamed.DataObserver;
import unnamed.GestureListener;
import unnamed.ScrollCalculator;
import unnamed.PendingAction;
import unnamed.SwipeEndListener;
import unnamed.ScrollObserver;
import unnamed.SectionSnapshot;
import unnamed.LayoutSnapshot;
import unnamed.ViewUtils3;
import unnamed.ColorCompat;

/**
 * Lays out history sections in one or two columns and lets single items be swiped away.
 */
public class HistoryAdapterView extends AdapterView implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, Runnable {
    /**
     * Shared with scrollCalculator; it is told when section animations finish and holds the
     * callback that scrollToItem posts.
     */
    private final PendingAction pendingAction = new PendingAction(this, (byte) 0);
    private final ScrollCalculator scrollCalculator = new ScrollCalculator(pendingAction);
    private final Paint paint = new Paint();

    /**
     * Pools of detached row views, kept apart by type so the adapter gets a matching view to
     * rebind.
     */
    final List<View> recycledHeaders = new ArrayList<View>(), recycledItems = new ArrayList<View>();
    ScrollObserver scrollObserver;

    /**
     * Unit passed to VelocityTracker.computeCurrentVelocity, so fling thresholds are measured in
     * pixels per this many milliseconds.
     */
    private final int velocityUnits = getContext().getResources().getInteger(R.integer.history_swipe_velocity_in_px);
    private final DataObserver adapterObserver = new DataObserver(this, (byte) 0);

    /**
     * Replaced by updateDividerMetrics once the indicator bitmap is loaded.
     */
    private int dividerWidth = 2, dividerOffset = dividerWidth;
    private final Paint dividerPaint = new Paint();
    private final Rect dividerRect = new Rect();

    /**
     * sections holds the current sections in adapter order; recycledSections is scratch space that
     * b() fills and empties on each rebuild.
     */
    private final List<HistoryAdapterView$HistorySection> sections = new LinkedList<HistoryAdapterView$HistorySection>(), recycledSections = new LinkedList<HistoryAdapterView$HistorySection>();
    private Scroller scroller;
    /**
     * ending stays true from a dismiss until clearEnding, and it blocks further swipe moves until
     * then; longPressed blocks swiping after a consumed long click.
     */
    private boolean suppressClicks, ending, dismissing, longPressed, swiping;
    private PointF downPoint = new PointF();
    private VelocityTracker velocityTracker;
    private GestureDetector gestureDetector;

    private int touchSlop, minFlingVelocity, maxFlingVelocity;
    private long animDuration;
    private EdgeFader edgeFader;

    /**
     * Non-null only while an insert or collapse is being laid out or animated; isLayoutPending
     * reads it.
     */
    public LayoutState layoutState;

    private int contentHeight;
    /**
     * topOffset and sectionSpacing come from computeOffsets and feed computeSectionPositions.
     */
    int topOffset;
    int sectionSpacing;
    Bitmap indicator;
    int viewportHeight;
    public HistoryItem currentItem;

    boolean dualPane;
    /** Height of a section's header row and of each of its other rows. */
    public int headerHeight;
    public int rowHeight;
    /** Whether the time indicator is drawn beside each section header. */
    public boolean showIndicator = true;
    /** Gets the item of each row that a swipe takes away. */
    public ValueConsumer<HistoryItem> dismissListener;
    private HistoryAdapter adapter;

    public HistoryAdapterView(Context context) {
        super(context);
    }

    public HistoryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HistoryAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public static int getPosition(View view) {
        return readPosition(view);
    }

    /**
     * Every view that the adapter returns gets tagged with its position here, which readPosition,
     * onClick and onLongClick later depend on.
     */
    private View obtainView(View convertView, int position) {
        View view = adapter.getView(position, convertView, this);
        view.setTag(R.id.history_item_position, position);
        return view;
    }

    static View recycleHeaderView(HistoryAdapterView adapterView, int position) {
        // Reuses the oldest pooled header view if there is one; with null the adapter builds a new
        // view.
        return adapterView.obtainView(adapterView.recycledHeaders.isEmpty() ? null : adapterView.recycledHeaders.remove(0), position);
    }

    public static Scroller setScroller(HistoryAdapterView adapterView, Scroller scroller) {
        adapterView.scroller = scroller;
        return scroller;
    }

    public static HistoryAdapter getAdapter(HistoryAdapterView adapterView) {
        return adapterView.adapter;
    }

    private void layoutSections(int containerWidth, boolean skipAnimations, boolean skipLoop) {
        int innerContainerWidth = containerWidth - ((getPaddingLeft()) + getPaddingRight());
        // In dual pane mode each column is half the width left after the indicator, plus the
        // indicator width, so the two columns overlap by the indicator width. For example, an
        // inner width of 1000 with a 40 px indicator gives leftMargin 480 and columnWidth 520, so
        // the right column spans 480 to 1000.
        int halfWidth = innerContainerWidth - indicator.getWidth();
        int columnWidth;
        int leftMargin;

        if (dualPane) {
            leftMargin = halfWidth / 2;
            columnWidth = leftMargin + indicator.getWidth();
        } else {
            columnWidth = leftMargin = innerContainerWidth;
        }

        final int widthSpec = View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int childIndex = 0;

        for (HistoryAdapterView$HistorySection historySection : sections) {
            boolean alreadyAttached = historySection.getParent() != null;
            boolean inViewport = false;

            // During the final step of an insert, visibility is judged by adapter position, not by
            // pixels. Positions after startPosition are shifted back by count and must then fall
            // between minTime and maxTime.
            if (layoutState != null && layoutState.isLast) {
                int sectionPosition = HistoryAdapterView$HistorySection.getFirstPosition(historySection);
                if (sectionPosition > layoutState.startPosition) sectionPosition -= layoutState.count;
                if (layoutState.minTime <= sectionPosition && sectionPosition <= layoutState.maxTime) {
                    inViewport = true;
                }
            } else {
                int top = historySection.top;
                int bottom = top + historySection.getContentHeight();
                int viewportStart = getScrollY();
                int viewportEnd = viewportStart + viewportHeight;

                // A section counts as visible when it overlaps the scrolled viewport at all: with
                // scrollY 300 and a viewport 800 high, a section spanning 250 to 320 is kept,
                // while one spanning 1100 to 1200 is not.
                if (bottom > viewportStart) {
                    if (top < viewportEnd) {
                        inViewport = true;
                    }
                }
            }

            if (!inViewport) {
                // Sections off screen are detached and reset, so scrolling back builds them again.
                if (alreadyAttached) removeViewInLayout(historySection);
                historySection.reset();
                continue;
            }

            if (!alreadyAttached) {
                LayoutParams p = historySection.getLayoutParams();
                if (p == null) p = generateDefaultLayoutParams();
                // childIndex counts only the sections kept so far, so the child order follows the
                // section order.
                addViewInLayout(historySection, childIndex, p, true);
            }

            int left = getPaddingLeft();
            if (historySection.rightColumn) left += leftMargin;
            final int top = historySection.top;

            // A section that has not been laid out is measured and placed; one already laid out is
            // only moved to its new spot and asked to lay out its rows again.
            if (!historySection.laidOut) {
                historySection.measure(widthSpec, heightSpec);
                historySection.layout(left, top, left + columnWidth, top + historySection.getContentHeight());
            } else {
                historySection.offsetLeftAndRight(left - historySection.getLeft());
                historySection.offsetTopAndBottom(top - historySection.getTop());

                historySection.layoutChildren(skipAnimations, skipLoop);
            }

            ++childIndex;
        }

        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        edgeFader = EdgeFader.fromAttributes(this, context, attrs);

        final ViewConfiguration vc = ViewConfiguration.get(getContext());

        dualPane = context.getResources().getBoolean(R.bool.history_dual_column);
        headerHeight = context.getResources().getDimensionPixelSize(R.dimen.history_header_height);
        rowHeight = context.getResources().getDimensionPixelSize(R.dimen.history_row_height);
        touchSlop = vc.getScaledTouchSlop();
        // The platform minimum fling speed is scaled by a resource multiplier, which makes a fling
        // dismiss harder to trigger than a normal fling.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * getContext().getResources().getInteger(R.integer.multiplier_of_min_fling_velocity_in_px);
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    static void recycleView(HistoryAdapterView adapterView, View view) {
        adapterView.recycleView(view);
    }

    // Recycles the first view by its type and the remaining ones as item views.
    static void removeFromViewGroup(HistoryAdapterView adapterView, List list) {
        if (!list.isEmpty()) {
            adapterView.recycleView((View) list.remove(0));
            adapterView.recycledItems.addAll(list);
            list.clear();
        }
    }

    /** While the list scrolls, a lifted finger does not count as a click. */
    public static void setScrolling(HistoryAdapterView adapterView, boolean scrolling) {
        adapterView.suppressClicks = scrolling;
    }

    /** A row being swiped away keeps the list from scrolling. */
    public static boolean isScrollLocked(HistoryAdapterView adapterView) {
        return adapterView.swiping || adapterView.dismissing;
    }

    /** Busy while an expand or collapse is being laid out and animated. */
    public final boolean isBusy() {
        return isLayoutPending();
    }

    public static boolean setSuppressClicks(HistoryAdapterView adapterView, boolean suppressClicks) {
        adapterView.suppressClicks = suppressClicks;
        return suppressClicks;
    }

    static View getViewAt(HistoryAdapterView adapterView, int position) {
        View view = adapterView.obtainView(adapterView.recycledItems.isEmpty() ? null : adapterView.recycledItems.remove(0), position);
        // Marks the view as rebound and forces a fresh layout pass, since a pooled view may still
        // hold the size of its earlier row.
        view.setTag(R.id.history_rebinding_tag, Boolean.TRUE);
        view.requestLayout();
        return view;
    }

    static HistoryItem getItem(View view) {
        return historyItemOf(view);
    }

    public static LayoutState getLayoutState(HistoryAdapterView adapterView) {
        return adapterView.layoutState;
    }

    public static LayoutState onActionFinished(HistoryAdapterView adapterView) {
        // From here isLayoutPending is false, so rebuild and scrollToItem stop deferring.
        adapterView.layoutState = null;
        return null;
    }

    private void scrollVertical(int y) {
        if (y != getScrollY()) {
            scrollTo(getScrollX(), y);
        }
    }

    private void recycleView(View view) {
        // Anything whose item is not a HEADER goes into the item pool.
        if (historyItemOf(view).getType() == ItemType.HEADER) {
            recycledHeaders.add(view);
        } else {
            recycledItems.add(view);
        }
    }

    public static void setScrollPosition(HistoryAdapterView adapterView, int y) {
        adapterView.scrollVertical(y);
    }

    // Number of non-header items starting at the given position.
    private int countItemsFrom(int position) {
        final int count = adapter.getCount();
        int end = position;
        while (end < count && adapter.getItemAt(end).getType() != ItemType.HEADER) ++end;
        return end - position;
    }

    private static HistoryItem historyItemOf(View view) {
        return (HistoryItem) view.getTag(R.id.history_item);
    }

    private void updateDividerMetrics() {
        final Resources resources = getResources();
        // An even indicator width gets a 2 px divider and an odd width a 1 px one, so the centred
        // divider can split evenly around the middle.
        dividerWidth = indicator.getWidth() % 2 == 0 ? 2 : 1;
        dividerOffset = !dualPane ? resources.getDimensionPixelSize(R.dimen.divider_height_tabbed) : dividerWidth;
    }

    public static void refreshLayout(HistoryAdapterView adapterView) {
        adapterView.rebuild();
    }

    private static int readPosition(View view) {
        // Unboxes the tag set by obtainView, so only views made through obtainView can be passed
        // here.
        return (Integer) view.getTag(R.id.history_item_position);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = null;
    }

    // Puts each section into a column and records its top; in dual pane mode the shorter column wins.
    private void computeSectionPositions() {
        int pos = topOffset;
        int page = sectionSpacing;
        int leftBottom = 0;
        for (HistoryAdapterView$HistorySection historySection : sections) {
            if (leftBottom == pos) pos += page;
            final int height = historySection.getContentHeight();
            if (dualPane ? leftBottom <= pos : true) {
                historySection.top = leftBottom;
                leftBottom += height;
                historySection.rightColumn = false;
            } else {
                historySection.top = pos;
                pos += height;
                historySection.rightColumn = true;
            }
        }

        contentHeight = Math.max(leftBottom, pos);
    }

    private void computeOffsets() {
        sectionSpacing = getResources().getDimensionPixelSize(R.dimen.history_section_spacing);
        final int checkSpace = getResources().getDimensionPixelSize(R.dimen.history_check_space);

        if (dualPane) {
            int space = checkSpace + indicator.getHeight();
            // Rounds the check space plus the indicator height up to a whole number of section
            // spacings: 30 + 25 = 55 with a spacing of 20 gives 60.
            topOffset = (((space + sectionSpacing - 1) / sectionSpacing) * sectionSpacing);
        } else {
            topOffset = checkSpace;
        }
    }

    private int maxScroll() {
        // Zero when the content fits within the viewport.
        return Math.max(0, getMeasuredHeight() - viewportHeight);
    }

    private void rebuild() {
        // While an animation is running, a rebuild is only flagged on layoutState, so the sections
        // are not replaced partway through.
        if (isLayoutPending()) {
            layoutState.pending = true;
        } else {
            ViewUtils3.hideKeyboard(this);
            b();
            requestLayout();
        }
    }

    /**
     * Hands the item of a row that a swipe took away to the dismiss listener.
     */
    public static void onRowDismissed(HistoryAdapterView adapterView, View row) {
        HistoryItem item = historyItemOf(row);
        if (item != null && adapterView.dismissListener != null) {
            adapterView.dismissListener.accept(item);
        }
    }

    public static boolean clearDismissing(HistoryAdapterView adapterView) {
        adapterView.dismissing = false;
        return false;
    }

    public static boolean clearEnding(HistoryAdapterView adapterView) {
        adapterView.ending = false;
        return false;
    }

    public static Scroller getScroller(HistoryAdapterView adapterView) {
        return adapterView.scroller;
    }

    public static int getMaxScroll(HistoryAdapterView adapterView) {
        return adapterView.maxScroll();
    }

    public static boolean isDismissing(HistoryAdapterView adapterView) {
        return adapterView.dismissing;
    }

    public static int getTouchSlop(HistoryAdapterView adapterView) {
        return adapterView.touchSlop;
    }

    /**
     * Lays out the sections for the pending layout change and starts its animation once.
     */
	public final void relayout(int width) {
		// Runs once per layout change; later onLayout calls during the animation do nothing here.
		if (!layoutState.animationStarted) {
			if (layoutState.isLast) {
                layoutSections(width, false, false);
			} else {
				// For a collapse, positions are computed with the section's item count lowered by
				// span, and every section is reset. The section is then laid out with the count
				// raised again, so the removed rows still exist at the new positions while they
				// animate out, and finally the count is lowered back.
				HistoryAdapterView$HistorySection modSection = layoutState.findSectionAt(layoutState.layout);
				int span = layoutState.count;

				modSection.itemCount = HistoryAdapterView$HistorySection.getItemCount(modSection) - span;
				computeSectionPositions();
				for (HistoryAdapterView$HistorySection historySection : sections) {
					historySection.reset();
				}

				modSection.itemCount = HistoryAdapterView$HistorySection.getItemCount(modSection) + span;
				layoutSections(width, true, false);
				modSection.itemCount = HistoryAdapterView$HistorySection.getItemCount(modSection) - span;
			}

			// The target snapshot is taken after the layout, so it describes where every section
			// ends up.
			layoutState.target = createSnapshot();

			// When the calculator starts no animation, the action finishes at once instead of
			// waiting for one.
			if (!ScrollCalculator.animateSections(scrollCalculator, layoutState.layout, layoutState.target, indicator.getWidth())) {
				pendingAction.onAnimationsFinished();
			} else {
				layoutState.animationStarted = true;
			}
		}
	}

	public final void scrollToItem(int pos, int skip, Runnable callback) {
		// The callback runs straight away if another change is pending, or if the section at pos -
		// 1 already has skip + 2 children. Otherwise it is stored on pendingAction and run after
		// the collapse animation.
		if (isLayoutPending()) {
			callback.run();
		} else {
			LayoutState layoutState = new LayoutState(createSnapshot(), pos - 1, 1, false);

			if (layoutState.findSectionAt(layoutState.layout).children.size() == skip + 2) {
				callback.run();
			} else {
                this.layoutState = layoutState;
                pendingAction.postAction = callback;
				relayout(getWidth());
			}
		}
	}

    public final void applyAdapter(HistoryAdapter adapter) {
        // Setting the same adapter again does nothing; the observer moves from the old adapter to
        // the new one.
        if (this.adapter != adapter) {
            if (this.adapter != null) this.adapter.unregisterDataSetObserver(adapterObserver);
            this.adapter = adapter;

            if (this.adapter != null) {
                this.adapter.registerDataSetObserver(adapterObserver);
                computeOffsets();
            } else {
                topOffset = sectionSpacing = 0;
            }

            rebuild();
        }
    }

    public final void insertBatch(HistoryBatch batch, int position) {
        // The snapshot is taken before the rows are inserted after position, so the animation runs
        // from the old layout to the new one.
        layoutState = new LayoutState(createSnapshot(), position, batch.children.size(), true);
        adapter.rows.addAll(position + 1, batch.children);
        b();
        relayout(getWidth());
    }

    public final boolean isLayoutPending() {
        return layoutState != null;
    }

    /**
     * Rebuilds the sections from the adapter and reuses the existing section objects in order. A
     * section only resets when its first position or its count changes. For rows [H, I, I, H, H,
     * I] it makes sections (0, 3) and (4, 2); the header at 3 has no items and gets no section.
     * itemCount includes the leading row.
     */
    public final void b() {
		if (!sections.isEmpty()) {
			recycledSections.addAll(sections);
			sections.clear();
		}

		for (HistoryAdapterView$HistorySection historySection : recycledSections) {
			historySection.reset();
		}

		final List<HistoryAdapterView$HistorySection> sections = this.sections;
		final List<HistoryAdapterView$HistorySection> updatedSections = new ArrayList<HistoryAdapterView$HistorySection>();
		final int count = adapter != null ? adapter.getCount() : 0;

		for (int pos = 0; pos < count; ) {
			adapter.getItemAt(pos);
			int items = countItemsFrom(pos + 1);
			if (items > 0) {
				HistoryAdapterView$HistorySection section;

				if (recycledSections.isEmpty()) {
					section = new HistoryAdapterView$HistorySection(this, getContext());
				} else {
					section = recycledSections.remove(0);
				}

				final int toInclude = items + 1;

				if (section.firstPosition != pos || section.itemCount != toInclude) {
					section.firstPosition = pos;
					section.itemCount = toInclude;
					section.reset();
				}

				updatedSections.add(section);
			}

			pos += 1 + items;
		}

		sections.addAll(updatedSections);
		computeSectionPositions();
		// Recycled sections left unused are dropped here, not kept for later.
		recycledSections.clear();
	}

    public final void relayoutAround(int position) {
        // Unlike scrollToItem, this marks the state as the last step, so layoutSections chooses
        // sections by position range.
        layoutState = new LayoutState(createSnapshot(), position - 1, 1, true);
        b();
        relayout(getWidth());
    }

    public final LayoutSnapshot createSnapshot() {
        final List<SectionSnapshot> snapshots = new ArrayList<SectionSnapshot>(sections.size());
        for (HistoryAdapterView$HistorySection section : sections) snapshots.add(new SectionSnapshot(section));
        return new LayoutSnapshot(snapshots);
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        final int width = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

        if (dualPane) {
            // The divider is drawn before the children so the sections paint over it, centred on
            // the padded width: a width of 1000 with a 2 px divider covers 499 to 501.
            int dividerRight = getPaddingLeft() + ((width - dividerWidth) / 2);
            dividerRect.set(dividerRight, 0, dividerRight + dividerWidth, getMeasuredHeight());
            canvas.drawRect(dividerRect, dividerPaint);
        }

        super.dispatchDraw(canvas);

        edgeFader.draw(canvas, this, getTopFadingEdgeStrength(), getBottomFadingEdgeStrength());
    }

    @Override public Adapter getAdapter() {
        return adapter;
    }

    @Override public View getSelectedView() {
        return null;
    }

    @Override public int getVerticalFadingEdgeLength() {
        return edgeFader.fadeLength;
    }

    @Override public void onClick(View v) {
        if (!suppressClicks) {
            final int position = readPosition(v);
            OnItemClickListener listener = getOnItemClickListener();
            // The row id is always reported as 0.
            if (listener != null) listener.onItemClick(this, v, position, 0L);
        }
    }

    @Override protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean newDualPane = getResources().getBoolean(R.bool.history_dual_column);

        // Only a change in the column mode rebuilds sections; b() does not request a layout
        // itself.
        if (dualPane != newDualPane) {
            dualPane = newDualPane;
            computeOffsets();
            updateDividerMetrics();
            b();
        }
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this, (byte) 0));
        gestureDetector.setOnDoubleTapListener(null);
        // The indicator bitmap is read by layoutSections, computeOffsets and updateDividerMetrics,
        // so those rely on inflation having finished first.
        indicator = ((BitmapDrawable) ColorCompat.getDrawable(getContext(), R.drawable.one_quarter)).getBitmap();
        updateDividerMetrics();
        dividerPaint.setColor(ColorCompat.getColor(getContext(), R.color.divider));
        setWillNotDraw(false);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture detector's answer decides whether a drag over the rows is taken over for
        // scrolling.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;

        if (layoutState == null) {
            // With no pending change, a plain layout passes skipLoop as true.
            layoutSections(width, false, true);
        } else {
            relayout(width);
        }
    }

    @Override public boolean onLongClick(View v) {
        if (suppressClicks) {
            return false;
        } else {
            final int position = readPosition(v);
            OnItemLongClickListener listener = getOnItemLongClickListener();

            if (listener == null) {
                return false;
            } else {
                if (listener.onItemLongClick(this, v, position, 0L)) {
                    // Records the long press so that ACTION_MOVE will not begin a swipe for the
                    // rest of this touch.
                    return longPressed = true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int paddingTopBottom = getPaddingTop() + getPaddingBottom();

        // The viewport height is the size this view is offered, while its measured height grows to
        // fit the content.
        viewportHeight = height;

        if (width != getMeasuredWidth()) {
            // A new width makes every section lay out again on the next pass.
            for (HistoryAdapterView$HistorySection historySection : sections) historySection.invalidateLayout();
        }

        // With a viewport of 800, content of 1500 and padding of 20, the measured height is 1520;
        // the scroll is then clamped into 0 to 720.
        setMeasuredDimension(width, Math.max(height, contentHeight + paddingTopBottom));
        scrollVertical(Math.max(0, Math.min(getScrollY(), maxScroll())));
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            // Restores the scroll before handing the wrapped state on; a state that is not a
            // Bundle goes to super unchanged.
            scrollVertical(bundle.getInt("scrollY", 0));
            state = bundle.getParcelable("instanceState");
        }

        super.onRestoreInstanceState(state);
    }

    @Override protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("scrollY", getScrollY());
        return bundle;
    }

    @Override public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Each scroll step attaches sections coming into view and detaches those leaving it.
        layoutSections(getMeasuredWidth(), false, true);
        if (scrollObserver != null) scrollObserver.wakeScrollBars();
    }

    /**
     * Acts as the touch listener of the rows. Returning true keeps the row's gesture here, and a
     * swipe moves and fades the row itself.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        final int width = getWidth();
        boolean consumed = false;

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            longPressed = false;

            if (!suppressClicks) {
                downPoint.set(event.getRawX(), event.getRawY());
                recycleVelocityTracker();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // The DOWN is passed to the row so it can still show its pressed state and be
                // clicked if no swipe follows.
                v.onTouchEvent(event);
                consumed = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            // A lift with no swipe in progress is left to the row's own click handling.
            if (velocityTracker == null || !swiping) break;
            float horizontal = event.getRawX() - downPoint.x;
            float absVelX, absVelY;

            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(velocityUnits);

            absVelX = Math.abs(velocityTracker.getXVelocity());
            absVelY = Math.abs(velocityTracker.getYVelocity());

            boolean dismiss = false, dismissRight = false;

            // A row is dismissed if it was dragged more than half the width, or flung within the
            // fling limits more sideways than vertically. A 200 px drag on a 1000 px wide view is
            // neither, unless the fling test passes.
            if (Math.abs(horizontal) > width / 2) {
                dismiss = true;
                dismissRight = horizontal > 0;
            } else if (minFlingVelocity <= absVelX && absVelX <= maxFlingVelocity && absVelY < absVelX) {
                dismiss = true;
                dismissRight = velocityTracker.getXVelocity() > 0;
            }

            if (dismiss) {
                // ending blocks new swipe moves until clearEnding; dismissing locks scrolling
                // through isScrollLocked.
                dismissing = ending = true;
                float moveToX = dismissRight ? width : -width;

                v.animate().translationX(moveToX).alpha(0).setDuration(animDuration).setListener(new SwipeEndListener(this, v));
            } else {
                v.animate().translationX(0).alpha(1).setDuration(animDuration).setListener(null);
            }

            recycleVelocityTracker();
            downPoint.set(0, 0);
            swiping = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (velocityTracker == null || suppressClicks || ending || longPressed) break;
            velocityTracker.addMovement(event);

            float horiz = event.getRawX() - downPoint.x;
            float vert = event.getRawY() - downPoint.y;

            // A swipe starts once the sideways movement is more than twice the vertical movement
            // and more than half the touch slop: with a slop of 16, moving 10 across and 4 down is
            // enough.
            if (Math.abs(horiz) > Math.abs(vert) * 2 && Math.abs(horiz) > touchSlop / 2) {
                swiping = true;
                requestDisallowInterceptTouchEvent(true);

                MotionEvent cancelEvent = MotionEvent.obtain(event);
                // Sending the row a CANCEL ends its press, so lifting the finger after a swipe
                // does not click it.
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));

                v.onTouchEvent(cancelEvent);
            }

            if (swiping) {
                v.setTranslationX(horiz);
                // Alpha falls linearly and reaches 0 at half the width: at a quarter of the width
                // it is 0.5.
                v.setAlpha(Math.max(0, Math.min(1, 1 - 2 * Math.abs(horiz) / width)));
                consumed = true;
            }

            break;
        }

        return consumed;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always claims the event so the gesture detector sees the whole stream of events.
        return true;
    }

    /**
     * One step of a fling, posted again every 16 ms. A pending layout change stops the fling,
     * which needs scroller to be set.
     */
    @Override public void run() {
        int scY;

        if (isLayoutPending()) {
            scroller.abortAnimation();
            scroller = null;
        } else {
            scroller.computeScrollOffset();
            final int scrollY = scroller.getCurrY();
            final int max = maxScroll();

            // The fling stops when it finishes or reaches either bound, with the final position
            // clamped into 0 to maxScroll.
            if (scroller.isFinished() || scrollY <= 0 || scrollY >= max) {
                scY = Math.min(max, Math.max(0, scrollY));
                scroller.abortAnimation();
                scroller = null;
            } else {
                scY = scrollY;
                postDelayed(this, 16);
            }

            scrollVertical(scY);
        }
    }

    @Override public void setAdapter(Adapter adapter) {
        // Any adapter that is not a HistoryAdapter fails the cast.
        applyAdapter((HistoryAdapter) adapter);
    }

    @Override public void setSelection(int position) {
        // No-op
    }
}
