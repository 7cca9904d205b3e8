/*
 * Lays out and draws the strip of small thumbnails under the large tabs; draw() runs it under the
 * TabList read lock with the matrix on the tab plane. For tabs around currentIndex it computes a
 * rectangle that grows and shifts with a Gaussian of its distance from the scroll position,
 * records it in tabRects and bounds for hit testing, and draws the thumbnail. Nothing is laid out
 * while layoutBounds.right exceeds bottom.
 */
package unnamed;

import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL10;

final class TabLayoutTask
  implements Runnable
{
  private final float fadeAlpha;
  private final TabGalleryRenderer renderer;
  private final GL10 gl;

  TabLayoutTask(TabGalleryRenderer renderer, float fadeAlpha, GL10 gl)
  {
    this.renderer = renderer;
    this.fadeAlpha = fadeAlpha;
    this.gl = gl;
  }

  @Override
  public final void run()
  {
    TabGalleryRenderer renderer = this.renderer;
    float fadeAlpha = this.fadeAlpha;
    GL10 gl = this.gl;
    int count = renderer.owner.thumbnailManager.tabs.size();
    renderer.tabRects.ensureCapacity(count);
    // Pads or trims tabRects so its indices match the tab list.
    for (int i = renderer.tabRects.size(); i < count; i++)
      renderer.tabRects.add(i, new RectF());
    for (int i = renderer.tabRects.size() - 1; i >= count; i--)
      renderer.tabRects.remove(i);
    renderer.bounds.setEmpty();
    float alpha = renderer.alphaAnimator.getValue();
    // The strip uses a tenth of the large tab size with 20% spacing, e.g. a 500-wide tab gives
    // 50-wide thumbnails, spacing 10 and step 60.
    float thumbWidth = renderer.owner.layoutBounds.left * 0.1F;
    float thumbHeight = renderer.owner.layoutBounds.top * 0.1F;
    float spacing = thumbWidth * 0.2F;
    float step = thumbWidth + spacing;
    float margin = thumbHeight * 1.15F;
    float stepScale = step / renderer.owner.pageWidth;
    // Scroll is rescaled so one page of large-tab scroll moves the strip one step.
    float scroll = renderer.scrollOffset / renderer.owner.pageWidth * step;
    float scale = renderer.owner.scale;
    float centerY = renderer.getScrollBase() + renderer.owner.layoutBounds.top + thumbHeight / 2.0F + margin;
    if (renderer.owner.layoutBounds.right <= renderer.owner.layoutBounds.bottom)
    {
      // Same visible-range formula as TabList.refreshTabs, with the strip step in place of
      // pageWidth; count then becomes the last valid index.
      int visibleRange = (int)Math.ceil((int)Math.ceil((renderer.owner.getViewWidth() / step + 1.0F) * renderer.owner.scale) / 2.0F);
      int first = Math.max(renderer.owner.thumbnailManager.currentIndex - visibleRange, 0);
      int end = visibleRange + renderer.owner.thumbnailManager.currentIndex;
      count--;
      int last = Math.min(end, count);
      for (int index = first; index <= last; index++)
      {
        TabThumbnail tab = renderer.owner.thumbnailManager.getTab(index);
        if (tab != null)
        {
          float x = tab.zoomAnimator.getValue() * stepScale - scroll;
          // sigma is half a thumbnail width: with width 50, x = 25 gives focus exp(-0.5) ≈ 0.61,
          // grow about 1.3 and a shift of about 5.8 away from the centre.
          float sigma = renderer.owner.layoutBounds.left * 0.1F / 2.0F;
          // Gaussian falloff: thumbnails near the scroll position grow and brighten.
          float focus = (float)Math.exp(-x * x / (sigma * (2.0F * sigma)));
          float shift = Math.signum(x) * (1.0F - focus) * spacing * 1.5F;
          float grow = 1.0F + 0.5F * focus;
          float dimFactor = renderer.tabFadeFactor(tab) * 0.6F;
          float brightness = (focus * 0.5F + 0.5F) * (1.0F - dimFactor);
          // Opacity follows the gallery zoom, the tab's focus fade-in and the renderer alpha,
          // dimmed like the large tab when dragged up.
          float opacity = renderer.zoomAnimator.getValue() * tab.focusAnimator.getValue() * (1.0F - dimFactor) * alpha;
          float fade;
          // Entries at or after topIndex take the scroll-driven fade; earlier ones stay opaque.
          if (index >= renderer.owner.thumbnailManager.topIndex)
            fade = fadeAlpha;
          else
            fade = 1.0F;
          RectF rect = renderer.tabRects.get(index);
          rect.left = (x - thumbWidth * grow / 2.0F + shift);
          rect.top = (centerY - thumbHeight * grow / 2.0F);
          rect.right = (rect.left + thumbWidth * grow);
          rect.bottom = (rect.top + thumbHeight * grow);
          renderer.bounds.union(rect);
          // Only a drawn-thumbnail tab while more tabs follow topIndex stays undrawn, though its
          // rectangle still counts for hit tests.
          if ((!tab.usesDrawnThumbnail) || (!renderer.owner.thumbnailManager.hasMoreTabs()))
          {
            gl.glPushMatrix();
            gl.glTranslatef(rect.left, rect.top, 0.0F);
            synchronized (tab)
            {
              renderer.owner.view.textureCache.drawAAQuad(rect.width(), rect.height(), tab.getSecondaryWidth(), tab.getFullWidth(), tab.getFullHeight(), scale, 1.0F, 1.0F, brightness * opacity * fade);
            }
            // Faded thumbnails without a drawn thumbnail get the same tint-0 overlay as the large
            // tabs.
            if ((fade < 1.0F) && (!tab.usesDrawnThumbnail))
              renderer.owner.view.textureCache.drawAAQuad(rect.width(), rect.height(), 0, 0.0F, 0.0F, scale, 0.0F, 0.0F, (1.0F - fadeAlpha) * ThemeColors.getRippleAlpha());
            gl.glPopMatrix();
          }
        }
      }
      // Growing bounds by the margin lets isAboveTop accept touches slightly above the strip.
      renderer.bounds.top -= margin;
      renderer.bounds.bottom += margin;
    }
  }
}
