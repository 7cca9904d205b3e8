/*
 * Lays out one view per tab in a row, shares the width between the tabs, and animates tabs growing
 * in and shrinking out. The addView and removeView overrides keep items in step with the children.
 * removingViews holds every view whose width is animating. onMeasure sizes the steady tabs with
 * computeTabWidth and leaves each animating view its current layout width; onLayout places the
 * views so that each animating one shows only that width. Clicks on a tab's title group activate
 * its tab through TabBar's controller, and clicks on its close button detach the tab through
 * TabBar.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.opera.android.custom_views.FadingTextView;
import com.opera.android.custom_views.PrivateLinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AnimationSetWrapper;
import unnamed.BrowsingMode;
import unnamed.ColorCompat;
import unnamed.Tab;
import unnamed.ViewDirectionUtils;
import unnamed.WidthAnimation;

public class TabBar$Container extends ViewGroup implements View.OnClickListener {
    /**
     * Holds the same views as the children, in the same order; each child must be a TabBar$Item,
     * because addView casts it.
     */
    public final ArrayList<TabBar$Item> items;
    /**
     * Holds views with a running width animation, both new tabs growing in and tabs shrinking out.
     * These views are left out of the tab count in computeTabWidth, and layout advances past them
     * only by their layout-param width.
     */
    public final List<View> removingViews;
    /**
     * The new tab that is currently growing in; while this is set, onMeasure keeps it scrolled
     * into view and setTabSelected does not scroll.
     */
    View animatingView;
    public int availableWidth;
    public int maxTabWidth;
    public final int animationDuration;
    public TabBar tabBar;
    /**
     * Smallest width a steady tab is squeezed to before the row overflows; it and the max width
     * are read in onFinishInflate and stay 0 before then.
     */
    private int minTabWidth;
    /**
     * Animation-clock time of the last accepted tab click, used for the 200 ms guard in onClick.
     */
    private long lastClickTime;

    public TabBar$Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.items = new ArrayList<>();
        this.removingViews = new LinkedList<>();
        this.lastClickTime = 0;
        this.animationDuration = getContext().getResources().getInteger(R.integer.tab_change_duration);
    }

    public TabBar$Container(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.items = new ArrayList<>();
        this.removingViews = new LinkedList<>();
        this.lastClickTime = 0;
        this.animationDuration = getContext().getResources().getInteger(R.integer.tab_change_duration);
    }

    public TabBar$Container(Context context) {
        super(context);
        this.items = new ArrayList<>();
        this.removingViews = new LinkedList<>();
        this.lastClickTime = 0;
        this.animationDuration = getContext().getResources().getInteger(R.integer.tab_change_duration);
    }

    /**
     * Returns the width for each steady tab after reserving i pixels. If all tabs fit at the max
     * width, it returns the max; if an equal share is at least the min, it returns that share;
     * otherwise it returns the min and the row overflows. Example: availableWidth 1000, i 100,
     * five steady tabs, max 250, min 120 gives 1250 > 900 but 600 <= 900, so each tab gets 900 / 5
     * = 180. With no steady tab, the second test passes only when the first already did, so the
     * division never sees zero.
     */
    private int computeTabWidth(int i) {
        int childCount = getChildCount() - this.removingViews.size();
        if (this.maxTabWidth * childCount <= this.availableWidth - i) {
            return this.maxTabWidth;
        }
        if (this.minTabWidth * childCount <= this.availableWidth - i) {
            return (this.availableWidth - i) / childCount;
        }
        return this.minTabWidth;
    }

    /**
     * Sums the current layout-param widths of the animating views, which is the space they take
     * while growing or shrinking.
     */
    private int getRemovingWidth() {
        int i = 0;
        for (View layoutParams : this.removingViews) {
            i += layoutParams.getLayoutParams().width;
        }
        return i;
    }

    static View clearAnimatingView(TabBar$Container container) {
        container.animatingView = null;
        return null;
    }

    public static Tab getTab(View view) {
        return (Tab) view.getTag(R.id.tabViewTab);
    }

    /**
     * Calls TabBar$Item.updateFading for each item with the layout direction and its neighbours in
     * list order, passing null past either end.
     */
    private void updateItemCorners() {
        boolean isRtlView = ViewDirectionUtils.isRtlView(this);
        for (int i = 0; i < this.items.size(); i++) {
            TabBar$Item.updateFading(this.items.get(i), isRtlView, i > 0 ? this.items.get(i - 1) : null, i < this.items.size() - 1 ? this.items.get(i + 1) : null);
        }
    }

    public static void clearAnimations(TabBar$Container container) {
        container.clearRemovingViews();
    }

    /**
     * Inflates the view unattached so the caller picks its index. The tab is stored as the view's
     * tag, which getTab and findTabView read back, and the container handles clicks on both the
     * view and its close button.
     */
    private View createTabView(Tab tab) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab, this, false);
        inflate.setTag(R.id.tabViewTab, tab);
        inflate.setOnClickListener(this);
        inflate.findViewById(R.id.tab_close).setOnClickListener(this);
        ((PrivateLinearLayout) inflate).setChecked2(tab.getMode() == BrowsingMode.Private);
        return inflate;
    }

    public final int getTabColor(boolean z) {
        return ColorCompat.getColor(getContext(), z ? R.color.tab_close_bright : R.color.tab_close_dimmed);
    }

    /**
     * Shrinks the view from width i to 0 while fading it out; fill-after keeps it collapsed until
     * TabBar$Container$3 hides it and posts its removal, followed by runnable. The width animation
     * must stay first, because TabBar.removeTab cancels element 0. The caller starts the set and
     * adds the view to removingViews.
     */
    public final AnimationSet createRemoveAnimation(View view, int i, Runnable runnable) {
        AnimationSet animationSet = new AnimationSet(false);
        Animation widthAnimation = new WidthAnimation(view, i, 0);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.setDuration((long) this.animationDuration);
        widthAnimation.setFillAfter(true);
        animationSet.addAnimation(widthAnimation);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration((long) this.animationDuration);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        new AnimationSetWrapper(animationSet).setOnFinishedListener(new TabBar$Container$3(this, view, runnable));
        return animationSet;
    }

    public final void clearRemovingViews() {
        // A copy is walked: a cleared animation's end action takes its view out of the list.
        for (View clearAnimation : new ArrayList<View>(this.removingViews)) {
            clearAnimation.clearAnimation();
        }
        this.removingViews.clear();
        this.animatingView = null;
    }

    /**
     * Asks the parent to show the whole view; a view with zero width, such as one not yet laid
     * out, is skipped.
     */
    public final void scrollIntoView(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        if (rect.width() > 0) {
            getParent().requestChildRectangleOnScreen(view, rect, false);
        }
    }

    public final void focusTab(Tab tab) {
        View findTabView = findTabView(tab);
        requestChildFocus(findTabView, findTabView);
    }

    /**
     * updateTabTitle must run after addView, because it finds the view through items.
     */
    public final void addTab(Tab tab, int i) {
        addView(createTabView(tab), i);
        updateTabTitle(tab);
    }

    /**
     * Inserts a view at index i with width 0 and grows it to i3 (or to computeTabWidth when i3 <=
     * 0), fading it in after an i2 ms delay. The width is computed before the view joins
     * removingViews, so it counts as steady: four tabs plus the new one in 1000 px with max 250
     * gives 200 each. The other views are brought to the front, so the part of the new view not
     * yet revealed lies under the tab before it. fill-before keeps the view at width 0 and
     * invisible during the delay.
     */
    public final void addTabAnimated(Tab tab, int i, int i2, int i3) {
        View createTabView = createTabView(tab);
        createTabView.getLayoutParams().width = 0;
        addView(createTabView, i);
        int computeTabWidth = i3 <= 0 ? computeTabWidth(getRemovingWidth()) : i3;
        this.removingViews.add(createTabView);
        bringOthersToFront(createTabView);
        updateTabTitle(tab);
        this.animatingView = createTabView;
        AnimationSet animationSet = new AnimationSet(false);
        Animation widthAnimation = new WidthAnimation(createTabView, 0, computeTabWidth);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.setDuration((long) this.animationDuration);
        widthAnimation.setStartOffset((long) i2);
        widthAnimation.setFillBefore(true);
        animationSet.addAnimation(widthAnimation);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration((long) this.animationDuration);
        alphaAnimation.setStartOffset((long) i2);
        alphaAnimation.setFillBefore(true);
        animationSet.addAnimation(alphaAnimation);
        new AnimationSetWrapper(animationSet).setOnFinishedListener(new TabBar$Container$1(this, createTabView, tab));
        createTabView.startAnimation(animationSet);
    }

    /**
     * Only the selected tab shows its close button. The selected view is scrolled into view unless
     * a new tab is growing in, because onMeasure and the grow callback scroll that tab instead.
     */
    public final void setTabSelected(Tab tab, boolean z) {
        View findTabView = findTabView(tab);
        int tabColor = getTabColor(z);
        findTabView.setSelected(z);
        findTabView.findViewById(R.id.tab_title).setSelected(z);
        FadingTextView fadingTextView = (FadingTextView) findTabView.findViewById(R.id.tab_title);
        fadingTextView.setTextColor(tabColor);
        fadingTextView.onChanged();
        findTabView.findViewById(R.id.tab_close).setVisibility(z ? View.VISIBLE : View.GONE);
        if (z && this.animatingView == null) {
            scrollIntoView(findTabView);
        }
        updateItemCorners();
    }

    /**
     * Inserts into items at the same index, so the two lists stay in step; only this two-argument
     * form is overridden.
     */
    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        this.items.add(index, (TabBar$Item) child);
    }

    /**
     * Brings every other item to the front in list order, which keeps their order and draws them
     * all above view. Returns the last of them, or null when view is the only item.
     */
    final View bringOthersToFront(View view) {
        View view2 = null;
        for (View next : this.items) {
            if (next != view) {
                bringChildToFront(next);
                view2 = next;
            }
        }
        return view2;
    }

    /**
     * The container holds only views of the mode TabBar shows, so a tab of the other mode has no
     * view and is skipped.
     */
    public final void updateTabTitle(Tab tab) {
        if (TabBar.isPrivate(tab) == TabBar.isShowingPrivate(this.tabBar)) {
            View findTabView = findTabView(tab);
            String title = tab.getTitle();
            int tabColor = getTabColor(tab == TabBar.getSelectedTab(this.tabBar));
            TextView textView = (TextView) findTabView.findViewById(R.id.tab_title);
            textView.setText(title);
            textView.setTextColor(tabColor);
        }
    }

    public final View findTabView(Tab tab) {
        for (View next : this.items) {
            if (tab == getTab(next)) {
                return next;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_close) {
            // Close clicks are ignored while any tab is growing or shrinking.
            if (this.removingViews.isEmpty()) {
                // The close button's parent is the tab view that carries the tag.
                Tab tab = getTab((View) view.getParent());
                if (!tab.isClosing()) {
                    this.tabBar.detachTab(tab);
                }
            }
        } else if (id == R.id.tab_title_group) {
            // Ignore clicks that follow each other within 200 ms
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            if (currentAnimationTimeMillis >= this.lastClickTime + 200) {
                this.lastClickTime = currentAnimationTimeMillis;
                Tab tab2 = getTab(view);
                if (!tab2.isClosing()) {
                    this.tabBar.tabController.activateTab(tab2);
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Resources resources = getResources();
        this.minTabWidth = resources.getDimensionPixelSize(R.dimen.min_tab_width);
        this.maxTabWidth = resources.getDimensionPixelSize(R.dimen.max_tab_width);
    }

    /**
     * Places each item at its full measured width but moves the cursor only by its visible width,
     * which for an animating view is its layout-param width. Left to right, the view ends at the
     * cursor plus that width, so its hidden part lies under the tab before it; right to left
     * mirrors this from the right padding edge. Example: cursor 400, measured width 200 and layout
     * width 50 give a view spanning 250 to 450, and the cursor moves to 450.
     */
    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        boolean isRtlView = ViewDirectionUtils.isRtlView(this);
        int paddingLeft = getPaddingLeft();
        int paddingRight = (i3 - i) - getPaddingRight();
        int paddingTop = getPaddingTop();
        int i5 = paddingLeft;
        // When exactly two views remain and both are animating, both get the first view's measured
        // width. The first sits at the start edge and the second is offset by its layout-param
        // width; with left padding 0, width 200 and 50, the second spans -150 to 50.
        if (getChildCount() == 2 && this.removingViews.size() == 2) {
            View view = this.items.get(0);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            int i6 = isRtlView ? paddingRight - measuredWidth : i5;
            view.layout(i6, paddingTop, i6 + measuredWidth, paddingTop + measuredHeight);
            View view2 = this.items.get(1);
            int i7 = view2.getLayoutParams().width;
            int i8 = isRtlView ? paddingRight - i7 : (i5 - measuredWidth) + i7;
            view2.layout(i8, paddingTop, i8 + measuredWidth, paddingTop + measuredHeight);
            ((TabBar$Scroller) getParent()).updateVisibleItems();
            updateItemCorners();
            return;
        }
        if (isRtlView) {
            i5 = paddingRight;
        }
        for (View next : this.items) {
            int measuredWidth2 = next.getMeasuredWidth();
            int i9 = measuredWidth2;
            // Views being animated take only their current layout width
            if (this.removingViews.contains(next)) {
                i9 = next.getLayoutParams().width;
            }
            int measuredHeight2 = next.getMeasuredHeight();
            int i10 = isRtlView ? i5 + measuredWidth2 - i9 - measuredWidth2 : (i5 - measuredWidth2) + i9;
            next.layout(i10, paddingTop, measuredWidth2 + i10, measuredHeight2 + paddingTop);
            int i12 = i9;
            if (isRtlView) {
                i12 = -i9;
            }
            i5 += i12;
        }
        ((TabBar$Scroller) getParent()).updateVisibleItems();
        updateItemCorners();
    }

    /**
     * Measures every item at computeTabWidth after reserving the animating widths, and makes the
     * row at least as wide as the available space; a wider row overflows for the scroller. When
     * the tabs get less than the max, the leftover pixels go one each to the first items. Example:
     * 1003 px and five steady tabs with max 250 give 200 each and a total of 1000, so the first
     * three items are measured at 201.
     */
    @Override
    public void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int paddingLeft = getPaddingLeft() + getPaddingRight();
        int paddingTop = getPaddingTop() + getPaddingBottom();
        this.availableWidth = size - paddingLeft;
        int removingWidth = getRemovingWidth();
        int computeTabWidth = computeTabWidth(removingWidth);
        int childCount = getChildCount();
        int size3 = this.removingViews.size();
        int i3 = childCount - size3;
        int i4 = 0;
        // In the two-animating-views case, each view is measured at the max width and the row
        // takes the available width.
        if (childCount == 2 && size3 == 2) {
            for (View next : this.items) {
                next.measure(getChildMeasureSpec(i, paddingLeft, this.maxTabWidth), getChildMeasureSpec(i2, paddingTop, next.getLayoutParams().height));
            }
            setMeasuredDimension(this.availableWidth, size2);
            return;
        }
        int i5 = (computeTabWidth * i3) + removingWidth;
        // When the max width already fits, no pixels are spread, but the row still takes the full
        // available width.
        if (i5 < this.availableWidth) {
            int i6 = this.availableWidth;
            if (computeTabWidth < this.maxTabWidth) {
                i4 = this.availableWidth - i5;
            }
            i5 = i6;
        }
        // Spread the leftover pixels one by one over the first tabs
        for (View next2 : this.items) {
            int i7 = computeTabWidth;
            if (i4 > 0) {
                i7++;
                i4--;
            }
            next2.measure(getChildMeasureSpec(i, paddingLeft, i7), getChildMeasureSpec(i2, paddingTop, next2.getLayoutParams().height));
        }
        setMeasuredDimension(paddingLeft + i5, size2);
        // Keeps a growing tab in view while its width changes.
        if (this.animatingView != null) {
            scrollIntoView(this.animatingView);
        }
    }

    @Override
    public void removeView(View child) {
        super.removeView(child);
        this.items.remove(child);
    }
}
