/*
 * Zooms the gallery back into the selected tab on the render thread, where switchToTab queues it
 * with a zoom duration and delay. It acts only while the gallery is shown (state 2), no settle is
 * pending and needsRedraw() is false.
 */
package unnamed;

final class DeferredScrollRunnable implements Runnable {
    final int offset;
    final TabGalleryController2 owner;
    final int duration;

    DeferredScrollRunnable (TabGalleryController2 controller, int zoomDelay, int delay) {
        this.owner = controller;
        this.duration = zoomDelay;
        this.offset = delay;
    }

    @Override
    public final void run () {
        TabGalleryRenderer renderer = this.owner.animationController;
        if (!(renderer.pendingSettle || renderer.needsRedraw()) && renderer.owner.state == 2) {
            renderer.owner.canSnap = false;
            renderer.zoomAnimator.setDuration(this.duration);
            renderer.zoomAnimator.setOffset(this.offset);
            renderer.zoomAnimator.animateTo(0.0f);
            // Marks a settle as started, so a second queued runnable does nothing until this
            // settle clears.
            renderer.pendingSettle = true;
            renderer.owner.view.postDelayed(new GalleryToolbarSlideTask(renderer, this.duration), this.offset);
            renderer.owner.view.requestRender();
        }
    }
}
