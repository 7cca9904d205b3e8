/*
 * Adjusts a PageView when the toolbar changes. A toggle resets its top inset and a height change
 * sets it. Toolbar scrolling moves content that is pulled above the top, redraws, and sets the
 * inset.
 */
package unnamed;

/**
 * Listener for toolbar height and scroll changes.
 */
public final class MapViewListener extends ToolbarListenerBase {
    
    private final PageView map;

    public MapViewListener(PageView map) {
        this.map = map;
    }

    @Override
    public void onToggled(boolean keepPosition, int contentHeight) {
        map.setTopInset(0);
    }

    @Override
    public void onHeightChanged(int height) {
        map.setTopInset(height);
    }

    @Override
    public void onScrolled(int overLimitScroll) {
        PageView view = map;
        // Example: initialScroll 100 and a new value of 40 give a delta of -60; at scrollOffsetY
        // -80 the new Y is max(-20, -40) = -20.
        int delta = overLimitScroll - view.initialScroll;
        view.initialScroll = overLimitScroll;
        int currentY = view.scrollOffsetY;
        if (currentY < 0) {
            int clampedY = Math.max(currentY - delta, -view.initialScroll);
            view.updateViewport(view.scrollOffsetX, clampedY, view.zoomLevel, view.contentWidth, view.contentHeight, view.contentScale, false, false);
        }
        if (view.surfaceView != null) {
            view.surfaceView.requestRender();
        }
        int effectiveScroll = 0;
        // Outside auto reader mode the inset is reset to zero, whatever the scroll.
        if (AutoReaderModeController.isActive()) {
            effectiveScroll = overLimitScroll;
        }
        map.setTopInset(effectiveScroll);
    }
    
}
