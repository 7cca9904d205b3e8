/*
 * Touch gestures on the tab gallery become scrolling, dragging, closing and selecting. handleDown
 * records where the gesture starts and which thumbnail is under the finger. The first scroll
 * movement then chooses between a vertical drag that fades that thumbnail and a horizontal scroll
 * that resists past either end. onFling either dismisses the dragged thumbnail or starts a fling
 * on touchHandler, and onSingleTapUp closes, selects or scrolls to a tab. touchedItem and
 * draggedItem carry the choice from one callback to the next.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Gesture listener used to scroll the stack.
 * The stack can be scrolled by touch dragging,
 * or swiping, and tapping on an item will open it.
 */
final class ScrollGestureListener extends BaseGestureListener {
    final TabGalleryController2 owner;
    /**
     * Thumbnail under the finger at down; the first scroll movement clears it.
     */
    TabThumbnail touchedItem;
    /**
     * Set when the first scroll movement is mostly vertical, and cleared by a tap-up or a dismiss.
     */
    TabThumbnail draggedItem;
    /**
     * True when the touch started above the top, which triples the scroll and fling speed.
     */
    private boolean flingBoost;
    /**
     * Copy of owner.isPrivate at touch down.
     */
    private boolean startedAtEnd;
    private int startIndex;
    /**
     * Scroll added past the end during this gesture, reset at each down.
     */
    private float scrollOffset;

    ScrollGestureListener(final TabGalleryController2 owner) {
        this.owner = owner;
    }

    /**
     * Adds the current scroll and half of (layoutBounds.left - pageWidth) to the gallery x and
     * returns the nearest index.
     */
    private int indexAt(final float x) {
        final float position = owner.animationController.scrollOffset +
                TabGalleryController2.toGalleryX(owner, x) +
                (owner.layoutBounds.left - owner.pageWidth) / 2.0f;
        return owner.computeNearestIndex(position, true);
    }

    @Override
    public final boolean handleScroll(final MotionEvent event, final MotionEvent event1, final float distanceX, final float distanceY) {
        if (!owner.animationController.isClosing() && (distanceX != 0.0f || distanceY != 0.0f)) {
            if (touchedItem != null) {
                // Only the first movement after down decides, because touchedItem is cleared after
                // it.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    draggedItem = touchedItem;
                    owner.scrollToIndex(owner.getCurrentIndex());
                }
                touchedItem = null;
            }

            if (draggedItem != null) {
                // The distance is measured from the down event, not from the last move.
                float dragDistance = (event1.getY() - event.getY()) * owner.scale;

                if (dragDistance > 0.0f) {
                    dragDistance = MathUtils.clamp(dragDistance, owner.layoutBounds.top / 2);
                }

                TabGalleryController2.setThumbnailAlpha(owner, draggedItem, dragDistance);
            } else {
                float delta = distanceX;

                // Speeds up the scroll with a curve in units of 2 × density px. With density 1 and
                // delta 6, x is 3, the curve gives 2·3−1 = 5, and delta becomes 5 × 0.5 × 2 × 3 =
                // 15. Below one unit it squares instead (0.5 gives 0.25), and both branches give 1
                // at x = 1.
                if (flingBoost) {
                    final float px = ScreenUtil.getDensity() * 2.0f;
                    float x = delta / px;
                    float alt;

                    if (Math.abs(x) > 1.0f) {
                        alt = 2.0f * x * Math.signum(x) - 1.0f;
                    } else {
                        alt = (float) Math.pow(x, 2.0);
                    }
                    x = alt * Math.signum(x);
                    delta = x * 0.5f * px;
                    delta *= 3.0f;
                }
                float targetPosition = owner.animationController.scrollOffset + owner.scale * delta;
                try {
                    owner.thumbnailManager.lock.readLock().lock();
                    if (owner.thumbnailManager.tabs.size() > 0) {
                        final int maxScroll = owner.getMaxScroll();
                        final int totalWidth = owner.getTotalWidth();
                        // Past the end, the raw movement builds up in scrollOffset and the target
                        // stays at the edge, plus an overshoot that is clamped against 1.5 × (half
                        // a page + the gap).
                        if ((Math.abs(targetPosition) > maxScroll && !startedAtEnd) || (Math.abs(targetPosition) < totalWidth && startedAtEnd)) {
                            scrollOffset += owner.scale * delta * owner.direction;
                            float limit = (owner.pageWidth / 2.0f + owner.pageGap) * 1.5f;
                            if (startedAtEnd) {
                                limit = MathUtils.clamp(-scrollOffset, limit);
                                targetPosition = owner.direction * totalWidth - limit * owner.direction;
                            } else {
                                limit = MathUtils.clamp(scrollOffset, limit);
                                targetPosition = maxScroll * owner.direction + limit * owner.direction;
                            }
                        }
                    }
                } finally {
                    owner.thumbnailManager.lock.readLock().unlock();
                }
                // Finally keeps the target within [0, range] when direction is 1, and within
                // [-range, 0] otherwise.
                targetPosition = Math.min(targetPosition, owner.direction == 1 ? owner.getScrollRange() : 0);
                targetPosition = Math.max(targetPosition, owner.direction == 1 ? 0 : -owner.getScrollRange());
                owner.animationController.setScroll(targetPosition);

                owner.tabSwitcherListener.applyPending();

                owner.isPrivate = owner.animationController.computeScrollOffset() > 0.5f;
            }
        }

        return true;
    }

    @Override
    public final boolean handleDown(final MotionEvent event) {
        if (!owner.animationController.isClosing()) {
            startedAtEnd = owner.isPrivate;
            startIndex = owner.getCurrentIndex();
            scrollOffset = 0.0f;

            // Stops a running fling so that the touch takes over.
            owner.touchHandler.abortAnimation();

            final float x = TabGalleryController2.toGalleryX(owner, event.getX());
            final float y = TabGalleryController2.toGalleryY(owner, event.getY());

            flingBoost = owner.animationController.isAboveTop(y);

            if (owner.animationController.isInsideGallery(x, y)) {
                final TabList thumbnailManager = owner.thumbnailManager;
                int index = this.indexAt(event.getX());
                touchedItem = thumbnailManager.tabs.get(index);
            } else {
                touchedItem = null;
            }
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onFling(final MotionEvent event, final MotionEvent event1, float velocityX, float velocityY) {
        if (!owner.animationController.isClosing()) {
            int vx = Math.round(owner.scale * velocityX * (flingBoost ? 3.0f : 1.0f));
            final int vy = Math.round(owner.scale * velocityY);

            // Acts only if the gesture did not cross between the two sections.
            if (owner.isPrivate == startedAtEnd) {
                if (draggedItem != null) {
                    if (velocityY < 0.0f) {
                        final int finalY;
                        // The fling here only measures the vertical throw and is aborted at once;
                        // the monitor keeps other users of touchHandler from seeing it.
                        synchronized (owner.touchHandler) {
                            owner.touchHandler.startFling(0, 0, vy);
                            finalY = owner.touchHandler.getCurrY();
                            owner.touchHandler.abortAnimation();
                        }
                        // Closes the tab if the throw plus the fade offset passes half of
                        // layoutBounds.top upward.
                        if (finalY + draggedItem.alphaAnimator.getValue() < -owner.layoutBounds.top * 0.5f) {
                            TabGalleryController2.closeTabOf(owner, draggedItem.tab);

                            draggedItem = null;
                            touchedItem = null;

                            return true;
                        }
                    }
                } else {
                    final int pageCount = TabGalleryController2.getTabStack(owner).getTotalCount();

                    // At the last normal index, or at index pageCount on the private side, a fling
                    // toward the other section is simulated with unrestrictedScroll on, to decide
                    // only the new isPrivate. The method then returns false.
                    if ((!owner.isPrivate && startIndex == pageCount - 1 && owner.direction * velocityX < 0.0f) ||
                            (owner.isPrivate && startIndex == pageCount && owner.direction * velocityX > 0.0f)) {
                        synchronized (owner.touchHandler) {
                            owner.unrestrictedScroll = true;
                            final int range = Math.round(owner.animationController.scrollOffset);
                            owner.touchHandler.startFling(range, -vx, 0);
                            owner.unrestrictedScroll = false;
                            final int index = owner.computeNearestIndex(owner.touchHandler.getFinalX(), true);
                            owner.isPrivate = index >= pageCount;
                            owner.touchHandler.abortAnimation();
                        }
                    } else {
                        // Otherwise this is a real fling, and the render request starts drawing
                        // it.
                        touchedItem = null;
                        synchronized (owner.touchHandler) {
                            final int range = Math.round(owner.animationController.scrollOffset);
                            owner.touchHandler.startFling(range, -vx, 0);
                            owner.view.requestRender();
                        }
                        return true;
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public final void onShowPress(final MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        draggedItem = null;
        touchedItem = null;

        final float x = TabGalleryController2.toGalleryX(owner, event.getX());
        final float y = TabGalleryController2.toGalleryY(owner, event.getY());

        final int hit = owner.animationController.hitTestTab(x, y);

        Tab tab = null;
        int index = -1;
        float width = owner.animationController.tabTexture.getWidth();
        float height = owner.animationController.tabTexture.getHeight();
        // The close hit area is 1.3 times the scaled texture size, and the tap point is moved 35%
        // of that area against the layout direction.
        float closeWidth = width * owner.animationController.owner.scale * 1.3f;
        float closeHeight = height * owner.animationController.owner.scale * 1.3f;
        float closeX = x - closeWidth * 0.35f * owner.animationController.owner.direction;
        float closeY = y + (closeHeight * 0.35f);
        // Close hits are tested only when nothing is animating, the point is inside the gallery,
        // and it is not below closeHeight plus the scroll base.
        if (!owner.animationController.isAnimating() &&
                owner.animationController.isInsideGallery(closeX, closeY) &&
                !(closeY > closeHeight + owner.animationController.getScrollBase())) {
            closeX += owner.animationController.scrollOffset;
            index = owner.animationController.owner.computeNearestIndex(closeX, owner.animationController.owner.isPrivate);
            float tabOffset = owner.animationController.owner.getOffsetForIndex(index) - (owner.animationController.owner.layoutBounds.left / 2.0f);
            // Only a tap on the close area at the tab's leading corner keeps the index
            if ((owner.animationController.owner.direction >= 0 || !(closeX < tabOffset + closeWidth)) &&
                    (owner.animationController.owner.direction <= 0 || !(closeX > owner.animationController.owner.layoutBounds.left + tabOffset - closeWidth))) {
                index = -1;
            }
        }

        // A close hit comes first, then a tap inside the gallery selects a tab, and then a hit on
        // another tab scrolls to it; a hit on the current tab scrolls back to the selection.
        if (index != -1) {
            tab = TabGalleryController2.getTabStack(owner).getTabAt(index);
            TabGalleryController2.closeTabOf(owner, tab);
        } else if (owner.animationController.isInsideGallery(x, y)) {
            tab = TabGalleryController2.getTabStack(owner).getTabAt(indexAt(event.getX()));
            owner.selectTab(tab);
        } else if (hit != -1 && hit < TabGalleryController2.getTabStack(owner).getTotalCount()) {
            if (hit == owner.getCurrentIndex()) {
                owner.scrollToSelected();
            } else {
                owner.isPrivate = TabGalleryController2.getTabStack(owner).getTabAt(hit).getBrowsingMode() == BrowsingMode.Private;
                owner.scrollToIndex(hit);
            }
        }

        return true;
    }
}
