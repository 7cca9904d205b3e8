/*
 * Draws the tab gallery through OpenGL ES 1.0 (GL10): each draw() frame steps the animators and
 * the owner's touch scroller, paints background and title on the near plane, then the thumbnail
 * strip (TabLayoutTask) and the large tabs on a plane behind it, and a preview bar, requesting
 * another frame while anything moves. The owner's TabList is read under its read lock, as entries
 * change under its write lock. pendingReset and pendingSettle become OpenedNotifyTask or
 * HiddenNotifyTask posts once the zoom ends, and rectangles recorded during layout back hitTestTab
 * and isAboveTop.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL10;

public final class TabGalleryRenderer
  implements GlRenderer
{
  /**
   * Frustum extents from configureGl, centred horizontally on 0; snapX and snapY use its
   * fractional parts.
   */
  private final RectF viewport;
  /**
   * When set, the next draw() clears it and runs configureGl with the view's current size before
   * drawing.
   */
  volatile boolean needsLayout;
  public final TextureSlot tabTexture;
  /**
   * Runs 350 units; while unfinished, computeScrollOffset returns the cached smoothedScroll
   * instead of measuring the scroll.
   */
  final AnimationClock deceleration;
  /**
   * Gallery zoom in 0..1; during a zoom the active tab is resized by it, while other tabs, the
   * title and the strip fade with it.
   */
  final InterpolatedValue zoomAnimator;
  final TabGalleryController2 owner;
  /**
   * Title row position in tab-plane units, set by configureGl; draw() halves it for the near
   * plane.
   */
  private int centerY;
  /**
   * While this holds TabKind.OBML and the owner's state is 1, draw() returns before drawing
   * anything.
   */
  AtomicReference<TabKind> state;
  /**
   * Union of the strip rectangles from the last layout, grown by the margin above and below; empty
   * when nothing was laid out.
   */
  final RectF bounds;
  /**
   * One rectangle per TabList entry with the same indices, sized and filled by TabLayoutTask;
   * hitTestTab holds its monitor while scanning.
   */
  final Vector<RectF> tabRects;
  /**
   * Multiplies the delete icon alpha in drawTab; GalleryZoomInTask animates it to 1.
   */
  final InterpolatedValue scaleAnimator;
  /**
   * Set when the zoom-in starts and keeps needsRedraw true; once zoomAnimator finishes, draw()
   * clears it and, if the owner is pending release, posts OpenedNotifyTask.
   */
  volatile boolean pendingReset;
  /**
   * When zoomAnimator finishes with this set and pendingReset clear, draw() clears it, sets hiding
   * and posts HiddenNotifyTask.
   */
  volatile boolean pendingSettle;
  /**
   * Horizontal scroll in tab-plane units, written in this class only by setScroll so each change
   * schedules a refresh.
   */
  volatile float scrollOffset;
  final InterpolatedValue alphaAnimator;
  final TextTexture titleBar;
  private final int tabPadding;
  /**
   * Set once the settle finishes; keeps isClosing, and with it isAnimating, true.
   */
  boolean hiding;
  /**
   * Last value returned by computeScrollOffset, reused while deceleration runs.
   */
  private float smoothedScroll;
  final EmptyStateRenderer tilePreview;
  private final int maxPreviewWidth;
  String title;
  boolean loaded;

  /**
   * Builds the animators and textures from the owner's view, whose resources and texture cache
   * must already exist.
   */
  TabGalleryRenderer(TabGalleryController2 owner)
  {
    this.owner = owner;
    viewport = new RectF();
    zoomAnimator = new InterpolatedValue();
    state = new AtomicReference<>(TabKind.None);
    bounds = new RectF();
    tabRects = new Vector<>();
    scaleAnimator = new InterpolatedValue();
    alphaAnimator = new InterpolatedValue();
    deceleration = new AnimationClock();
    zoomAnimator.setInterpolator(TabGalleryController2.DECELERATE_INTERPOLATOR);
    Resources resources = owner.view.getResources();
    titleBar = new TextTexture(owner.view.textureCache, owner.view.getResources().getDimensionPixelSize(R.dimen.tabgallery_title_text_size));
    tabPadding = resources.getDimensionPixelSize(R.dimen.tabgallery_tab_padding);
    tabTexture = new TextureSlot(owner.view.textureCache);
    BitmapResource deleteIcon = BitmapResource.create(ColorCompat.tintDrawable(owner.view.getContext(), R.drawable.tabgallery_delete_icon), Bitmap.Config.ARGB_8888, "tab-gallery-delete");
    // If the icon bitmap cannot be created the slot stays without one; otherwise it is handed to
    // the slot and this reference released.
    if (deleteIcon != null)
    {
      tabTexture.setBitmap(deleteIcon);
      deleteIcon.release();
    }
    scaleAnimator.setOffset(350.0F);
    scaleAnimator.setDuration(200.0F);
    alphaAnimator.setValue(1.0F);
    alphaAnimator.setDuration(200.0F);
    tilePreview = new EmptyStateRenderer(owner.view.textureCache);
    maxPreviewWidth = resources.getDimensionPixelSize(R.dimen.tabgallery_max_preview_width);
    deceleration.duration = 350.0F;
  }

  /**
   * Draws one large tab on the tab plane at its layout x (its zoomAnimator) minus scroll; tabs
   * faded to 0 or using a drawn thumbnail are skipped. During a zoom the active tab's size runs
   * from layoutBounds left/top at zoom 1 to right/bottom at zoom 0, e.g. left 400, right 1000 and
   * zoom 0.5 give width 700, while other tabs fade with zoom.
   */
  private void drawTab(GL10 gl, TabThumbnail tab, int index, float interpolation)
  {
    float fade = tab.fadeAnimator.getValue();
    if (fade == 0.0F)
      return;
    if (tab.usesDrawnThumbnail)
      return;
    float zoom = zoomAnimator.getValue();
    boolean animating = isAnimating();
    int zooming;
    if ((animating) && (tab.isActive))
      zooming = 1;
    else
      zooming = 0;
    float zoomScale;
    if (zooming != 0)
      zoomScale = zoom;
    else
      zoomScale = 1.0F;
    float width = owner.layoutBounds.left;
    float height = owner.layoutBounds.top;
    if (zooming != 0)
    {
      width += (owner.layoutBounds.right - width) * (1.0F - zoom);
      height += (owner.layoutBounds.bottom - height) * (1.0F - zoom);
    }
    // At zoomScale 0 the tab moves forward by scaleStart, cancelling the tab-plane translation so
    // it lies on the background plane; at 1 it stays on the tab plane.
    float depth = owner.scaleStart - owner.scaleStart * zoomScale;
    float yOffset = owner.offset * zoomScale;
    float x = tab.zoomAnimator.getValue() - scrollOffset - width / 2.0F;
    float y = -height / 2.0F + tab.alphaAnimator.getValue();
    float angle = zoom * 0.0F;
    // Tabs dragged upward dim by up to 60%, e.g. tabFadeFactor 0.5 leaves alpha 0.7 times fade.
    float dimFactor = 0.6F * tabFadeFactor(tab);
    float alpha = (1.0F - dimFactor) * fade;
    float tint = 1.0F * (1.0F - dimFactor);
    if ((animating) && (!tab.isActive))
      alpha *= zoomAnimator.getValue();
    // Tabs before topIndex ignore the scroll interpolation and draw at full strength.
    if (index < owner.thumbnailManager.topIndex)
      interpolation = 1.0F;
    float scale = zoomAnimator.getValue() * owner.scale;
    gl.glPushMatrix();
    gl.glTranslatef(x, y + yOffset, depth);
    gl.glRotatef(angle, 0.0F, 1.0F, 0.0F);
    synchronized (tab)
    {
      owner.view.textureCache.drawAAQuad(width, height, tab.getPrimaryWidth(), tab.getScaleX(zoomScale), tab.getScaleY(zoomScale), scale, tint, tint, alphaAnimator.getValue() * (alpha * interpolation));
    }
    // While interpolation is below 1 an untextured overlay with tint 0 goes on top, its alpha the
    // ripple alpha times the remainder.
    if (interpolation < 1.0F)
      owner.view.textureCache.drawAAQuad(width, height, 0, 0.0F, 0.0F, scale, 0.0F, 0.0F, (1.0F - interpolation) * ThemeColors.getRippleAlpha());
    float deleteAlpha = alpha * interpolation * scaleAnimator.getValue();
    // The delete icon shows only when nothing animates, on the left edge for negative direction
    // and the right edge otherwise, overhanging by 35% of its size.
    if ((!animating) && (deleteAlpha > 0.0F))
    {
      float textureWidth = tabTexture.getWidth();
      float iconWidth = owner.scale * textureWidth;
      float textureHeight = tabTexture.getHeight();
      float iconHeight = owner.scale * textureHeight;
      float iconX;
      if (owner.direction < 0)
        iconX = -iconWidth * 0.35F;
      else
        iconX = width - iconWidth + 0.35F * iconWidth;
      // The icon fades as the tab is dragged vertically, reaching 0 at a drag of half the icon
      // height.
      float iconAlpha = deleteAlpha * (1.0F - Math.min(Math.abs(2.0F * tab.alphaAnimator.getValue()) / iconHeight, 1.0F));
      owner.view.textureCache.drawQuad(iconX, -iconHeight * 0.35F, iconWidth, iconHeight, tabTexture.upload(), tabTexture.getScaleX(), tabTexture.getScaleY(), iconAlpha);
    }
    gl.glPopMatrix();
  }

  /**
   * Keeps value's whole part and adds the fractional part of viewport.left so quads land on pixel
   * boundaries: with left -50.5 (odd width 101), 10.7 becomes 10 - 0.5 = 9.5.
   */
  private float snapX(float value)
  {
    return (int)value + viewport.left - (int)viewport.left;
  }

  /**
   * Sets smooth shading, source-alpha blending and 2D texturing, then a projection whose near
   * plane at scaleEnd spans the viewport, and derives owner.offset and centerY for the title.
   */
  private void configureGl(GL10 gl, int width, int height)
  {
    gl.glViewport(0, 0, width, height);
    gl.glShadeModel(7425);
    gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    gl.glEnable(3042);
    gl.glBlendFunc(770, 771);
    gl.glEnable(3553);
    gl.glMatrixMode(5889);
    gl.glLoadIdentity();
    // The insets' width and height fields serve as the top and bottom insets.
    int topInset = owner.viewportInsets.width;
    int bottomInset = owner.viewportInsets.height;
    int insets = topInset + bottomInset;
    viewport.left = (-width / 2.0F);
    viewport.right = (width / 2.0F);
    // The usable height is centred below the top inset: height 1000 with insets 100 and 50 gives
    // top -525 and bottom 475.
    viewport.top = (-(height - insets) / 2.0F - topInset);
    viewport.bottom = (bottomInset + (height - insets) / 2.0F);
    // scaleEnd is the camera's distance to the background plane, scaleStart the further depth of
    // the tab plane behind it (both 450).
    TabGalleryController2.resetScaleEnd(owner);
    TabGalleryController2.resetScaleStart(owner);
    float far = owner.scaleEnd + owner.scaleStart;
    float titleHeight = titleBar.getHeight() * owner.scale;
    // With both planes at 450 the tab plane lies twice as far as the near plane, so its
    // coordinates show at half size; dividing by 0.5 moves the padded viewport top onto it.
    float tabsTop = -owner.layoutBounds.top / 2.0F - titleHeight - titleHeight;
    float titleTop = titleHeight + (viewport.top + owner.viewportInsets.padding) / 0.5F;
    // offset pushes the tab row down only when the title would overlap it; centerY then sits
    // halfway between title and shifted row.
    owner.offset = Math.max(0.0F, titleTop - tabsTop);
    centerY = ((int)(titleTop + (tabsTop + owner.offset - titleTop) / 2.0F));
    // Passing viewport.bottom as bottom and viewport.top as top makes y grow downward like view
    // coordinates; the 0.01 margins keep both planes inside the clip range.
    gl.glFrustumf(viewport.left, viewport.right, viewport.bottom, viewport.top, owner.scaleEnd - 0.01F, far + 0.01F);
  }

  /**
   * Same as snapX, using the fractional part of viewport.top.
   */
  private float snapY(float value)
  {
    return (int)value + viewport.top - (int)viewport.top;
  }

  /**
   * Draws the end-of-list preview past the last tab with visibility as extra alpha, returning true
   * while its progress still animates so draw() keeps rendering; progress is set to 0 while tabs
   * follow topIndex and 1 otherwise, and zero visibility returns false at once.
   */
  private boolean drawPreviewBar(float visibility)
  {
    if (visibility != 0.0F)
    {
      // Half the tab width plus two gaps, less padding on both sides, capped at maxPreviewWidth:
      // tab 600, gap 20 and padding 16 give 288.
      int previewWidth = Math.min((int)((owner.layoutBounds.left + (owner.pageGap << 1)) * 0.5F) - (tabPadding << 1), maxPreviewWidth);
      int previewHeight = (int)(owner.layoutBounds.top * 0.5F);
      tilePreview.render(owner.view.getContext(), previewWidth, previewHeight);
      tilePreview.setProgress(owner.thumbnailManager.hasMoreTabs() ? 0.0F : 1.0F);
      tilePreview.progress.update();
      float progress = tilePreview.getProgress();
      if (progress > 0.0F)
        synchronized (tilePreview)
        {
          TextureSlot texture = tilePreview.getCache();
          int width = texture.getWidth();
          int height = texture.getHeight();
          float end = owner.getTotalWidth() * owner.direction - scrollOffset;
          // The bar follows the row's end but its centre never crosses the view centre toward the
          // leading side; 0.5 converts tab-plane units to the near plane.
          float x = (owner.direction > 0 ? Math.max(end, 0.0F) : Math.min(end, 0.0F)) * 0.5F - width / 2.0F;
          int y = Math.max(Math.round(getScrollBase() * 0.5F), -tilePreview.getHeight());
          owner.view.textureCache.drawQuad(snapX(x), snapY(y), width, height, texture.upload(), texture.getScaleX(), texture.getScaleY(), progress * visibility);
        }
      return !tilePreview.progress.isFinished();
    }
    return false;
  }

  /**
   * Steps the renderer's animators and the owner's touch scroller under its monitor, applying the
   * scroller's position through setScroll, and returns true while any of these or any tab's four
   * animators is unfinished.
   */
  private boolean advanceAnimations()
  {
    scaleAnimator.update();
    alphaAnimator.update();
    zoomAnimator.update();
    deceleration.advance();
    boolean running;
    synchronized (owner.touchHandler)
    {
      if (!owner.touchHandler.isFinished())
      {
        owner.touchHandler.computeScrollOffset();
        setScroll(owner.touchHandler.getCurrX());
      }
      if ((owner.touchHandler.isFinished()) && (zoomAnimator.isFinished()) && (scaleAnimator.isFinished()) && (deceleration.isFinished()) && (alphaAnimator.isFinished()))
        running = false;
      else
        running = true;
    }
    try
    {
      owner.thumbnailManager.lock.readLock().lock();
      int count = owner.thumbnailManager.tabs.size();
      for (int i = 0; i < count; i++)
      {
        TabThumbnail tab = owner.thumbnailManager.getTab(i);
        if (tab != null)
        {
          tab.cancelAnimations();
          running = ((!tab.zoomAnimator.isFinished()) || (!tab.alphaAnimator.isFinished()) || (!tab.fadeAnimator.isFinished()) || (!tab.focusAnimator.isFinished())) | running;
        }
      }
    }
    finally
    {
      owner.thumbnailManager.lock.readLock().unlock();
    }
    return running;
  }

  /**
   * 0 at rest or dragged down, rising to 1 when the tab's alphaAnimator reaches minus half of
   * layoutBounds.top: top 800 and value -100 give 0.25.
   */
  final float tabFadeFactor(TabThumbnail tab)
  {
    return MathUtils.clamp(-tab.alphaAnimator.getValue() / (owner.layoutBounds.top * 0.5F), 0.0F, 1.0F);
  }

  /**
   * Re-renders the title at view width minus padding on both sides only in owner state 2; other
   * states keep the old texture.
   */
  public final void refreshTitle()
  {
    if (owner.state == 2)
    {
      titleBar.render(owner.getViewWidth() - (tabPadding << 1), title);
      owner.view.requestRender();
    }
  }

  /**
   * Changes the scroll and requests a frame, posting the owner's PendingRefresh only if none is
   * pending so many calls before it runs post once; an equal value does nothing.
   */
  public final void setScroll(float offset)
  {
    if (offset != scrollOffset)
    {
      scrollOffset = offset;
      PendingRefresh refresh = owner.tabSwitcherListener;
      if (!refresh.pending)
      {
        refresh.pending = true;
        refresh.host.view.post(refresh);
      }
      owner.view.requestRender();
    }
  }

  @Override
  public final synchronized void draw(GL10 gl)
  {
    AnimationClock2.refreshFrameTime();
    if (this.needsLayout)
    {
      this.needsLayout = false;
      configureGl(gl, owner.view.viewWidth, owner.view.viewHeight);
    }
    if ((owner.state == 1) && (this.state.get() == TabKind.OBML))
      return;
    boolean animationsRunning = advanceAnimations();
    gl.glEnableClientState(32886);
    gl.glMatrixMode(5888);
    gl.glPushMatrix();
    gl.glLoadIdentity();
    // interpolation, the eased scroll progress, fades the strip and tabs; progress, the raw value,
    // blends the background between scrim and ripple colours.
    float interpolation = TabGalleryController2.flingInterpolator.getInterpolation(computeScrollOffset());
    gl.glTranslatef(0.0F, 0.0F, -owner.scaleEnd);
    float progress = computeScrollOffset();
    int topColor = ThemeColors2.blend(ThemeColors.getScrimColor(), ThemeColors.getRippleColor(), progress);
    int bottomColor = ThemeColors2.blend(ThemeColors.getScrimLightColor(), ThemeColors.getRippleAltColor(), progress);
    owner.view.textureCache.drawBackground(viewport.left, viewport.top, viewport.right - viewport.left, viewport.bottom - viewport.top, scrollOffset, Color.red(topColor), Color.green(topColor), Color.blue(topColor),
        Color.red(bottomColor), Color.green(bottomColor), Color.blue(bottomColor));
    // The title fades with the zoom and as the selected tab is dragged upward.
    float titleAlpha = this.zoomAnimator.getValue();
    TabThumbnail selectedTab = owner.thumbnailManager.getSelectedTab();
    if (selectedTab != null)
      titleAlpha *= 1.0F - tabFadeFactor(selectedTab);
    TextureSlot titleTexture = titleBar.getTexture();
    synchronized (titleTexture)
    {
      int width = titleTexture.getWidth();
      int height = titleTexture.getHeight();
      // centerY is in tab-plane units, so it is halved for the near plane.
      owner.view.textureCache.drawQuad(snapX(-width / 2), snapY(centerY * 0.5F), width, height, titleTexture.upload(), titleTexture.getScaleX(), titleTexture.getScaleY(), titleAlpha);
    }
    gl.glPushMatrix();
    gl.glTranslatef(0.0F, 0.0F, -owner.scaleStart);
    owner.thumbnailManager.runReadLocked(new TabLayoutTask(this, interpolation, gl));
    TabThumbnail activeTab = null;
    int activeIndex = -1;
    try
    {
      owner.thumbnailManager.lock.readLock().lock();
      // Only rangeStart..rangeEnd, both inclusive, are drawn; getTab gives null outside the list.
      for (int index = owner.thumbnailManager.rangeStart; index <= owner.thumbnailManager.rangeEnd; index++)
      {
        TabThumbnail tab = owner.thumbnailManager.getTab(index);
        if (tab != null)
        {
          if (tab.isActive)
          {
            activeIndex = index;
            activeTab = tab;
          }
          else
            drawTab(gl, tab, index, interpolation);
        }
      }
    }
    finally
    {
      owner.thumbnailManager.lock.readLock().unlock();
    }
    // The active tab is drawn last so it ends up on top.
    if (activeTab != null)
      drawTab(gl, activeTab, activeIndex, interpolation);
    gl.glPopMatrix();
    boolean redraw = drawPreviewBar(interpolation) | animationsRunning;
    if (zoomAnimator.isFinished())
    {
      // pendingReset is handled first; a pendingSettle set at the same time waits for a later
      // finished frame.
      if (pendingReset)
      {
        pendingReset = false;
        if (owner.isPendingRelease)
          owner.view.post(new OpenedNotifyTask(this));
      }
      else if (pendingSettle)
      {
        pendingSettle = false;
        hiding = true;
        owner.view.post(new HiddenNotifyTask(this));
      }
    }
    gl.glDisableClientState(32886);
    gl.glBindTexture(3553, 0);
    gl.glPopMatrix();
    // Frames continue while the preview bar or any animation runs, or while opening or closing.
    if ((redraw) || (isAnimating()))
      owner.view.requestRender();
    if (FpsCounter.enabled)
    {
      if (owner.flingHandler == null)
        owner.flingHandler = new FpsCounter("TabUI GL renderer", owner.view);
      owner.flingHandler.recordFrame();
    }
  }

  /**
   * Sets nothing up; configureGl runs from setActive, resize or a flagged draw().
   */
  @Override
  public final void initSurface(GL10 gl, int width, int height)
  {
  }

  @Override
  public final void setActive(GL10 gl, int width, int height, boolean reconfigure)
  {
    if (reconfigure)
      configureGl(gl, width, height);
  }

  /**
   * True when y lies between the scroll base and one tab height below, and the scrolled x lies
   * from the first tab's left edge to the last counted tab's right edge, except strictly between
   * the scroll range end plus half a tab and totalWidth minus half a tab. A private gallery counts
   * every tab, a normal one only normal tabs.
   */
  public final boolean isInsideGallery(float x, float y)
  {
    UiThreads.init();
    int top = getScrollBase();
    if (!(y < top) && !(y > top + owner.layoutBounds.top))
    {
      int lastIndex;
      if (owner.isPrivate)
        lastIndex = TabGalleryController2.getTabStack(owner).getTotalCount() - 1;
      else
        lastIndex = Math.max(0, TabGalleryController2.getTabStack(owner).getNormalCount() - 1);
      int halfWidth = owner.layoutBounds.left / 2;
      int start = -halfWidth;
      int end = owner.getOffsetForIndex(lastIndex) * owner.direction + halfWidth;
      int gapStart;
      int totalWidth;
      try
      {
        owner.thumbnailManager.lock.readLock().lock();
        gapStart = owner.getScrollRange() + halfWidth;
        totalWidth = owner.getTotalWidth();
      }
      finally
      {
        owner.thumbnailManager.lock.readLock().unlock();
      }
      float position = (this.scrollOffset + x) * owner.direction;
      return !(position < start) && !(position > end) && (!(position > gapStart) || !(position < totalWidth - halfWidth));
    }
    return false;
  }

  /**
   * Returns the first strip index whose rectangle spans x, or -1; y is compared only with the
   * strip bounds through isAboveTop, not with each rectangle.
   */
  public final int hitTestTab(float x, float y)
  {
    if (!isAboveTop(y))
      return -1;
    synchronized (tabRects)
    {
      int count = tabRects.size();
      for (int i = 0; i < count; i++)
      {
        RectF rect = tabRects.get(i);
        if ((rect.left <= x) && (rect.right >= x))
          return i;
      }
    }
    return -1;
  }

  @Override
  public final void resize(GL10 gl, int width, int height)
  {
    configureGl(gl, width, height);
  }

  /**
   * True while opening, at zoom 0 with an idle owner, or while closing; draw() keeps rendering and
   * drawTab hides delete icons meanwhile.
   */
  public final boolean isAnimating()
  {
    return (needsRedraw()) || (isClosing());
  }

  /** While the gallery animates, the toolbars ignore their buttons. */
  public final boolean isActive()
  {
    return isAnimating();
  }

  /** Moves the gallery at once to the given scroll offset (as after a resize). */
  public final void setTargetOffset(int offset)
  {
    setScroll(offset);
  }

  /**
   * True when y is at or below the strip's top edge; empty bounds always give false.
   */
  public final boolean isAboveTop(float y)
  {
    return (!bounds.isEmpty()) && (y >= bounds.top);
  }

  public final boolean needsRedraw()
  {
    return (pendingReset) || ((zoomAnimator.getValue() == 0.0F) && (owner.isIdle()));
  }

  public final boolean isClosing()
  {
    return (pendingSettle) || (hiding);
  }

  /**
   * Returns 0..1 progress across the boundary between the tabs at topIndex - 1 and topIndex, 0.5
   * at their midpoint, over a window of pageGap plus half a page: page 400 and gap 20 give 220, so
   * scroll at the centre gives 0.5 and centre plus 110 gives 1. While deceleration runs the cached
   * value is returned, capped by 1 minus its progress when the owner exits.
   */
  public final float computeScrollOffset()
  {
    if (!deceleration.isFinished())
    {
      if (owner.isExiting)
        smoothedScroll = Math.min(smoothedScroll, 1.0F - deceleration.getProgress());
      return smoothedScroll;
    }
    float halfPage = owner.pageWidth / 2.0F;
    int gap = owner.pageGap;
    float range;
    int center;
    try
    {
      range = gap + halfPage;
      owner.thumbnailManager.lock.readLock().lock();
      TabThumbnail previous;
      if (owner.thumbnailManager.topIndex > 0)
        previous = owner.thumbnailManager.getTab(owner.thumbnailManager.topIndex - 1);
      else
        previous = null;
      TabThumbnail top = owner.thumbnailManager.getTab(owner.thumbnailManager.topIndex);
      if ((previous != null) && (top != null))
      {
        float start = previous.zoomAnimator.getValue();
        center = (int)((top.zoomAnimator.getValue() - previous.zoomAnimator.getValue()) / 2.0F + start) * owner.direction;
      }
      else
        center = (int)(owner.thumbnailManager.topIndex * owner.pageWidth + owner.pageGap - (owner.pageWidth + owner.pageGap) / 2.0F);
    }
    finally
    {
      owner.thumbnailManager.lock.readLock().unlock();
    }
    smoothedScroll = MathUtils.clamp((scrollOffset * owner.direction - center + range / 2.0F) / range, 0.0F, 1.0F);
    return smoothedScroll;
  }

  /**
   * Top of the tab row in tab-plane units: half a tab height above centre, moved down by
   * owner.offset.
   */
  final int getScrollBase()
  {
    return (int)(-owner.layoutBounds.top / 2 + owner.offset);
  }
}
