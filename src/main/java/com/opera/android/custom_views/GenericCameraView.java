package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

import unnamed.CameraCallback;
import unnamed.CameraEventHandler;
import unnamed.CameraManager;
import unnamed.EventBus;
import unnamed.FrameBorderDrawer;

/**
 * A camera preview with an overlay drawn on top of it. The subclass says which camera to open and
 * what the overlay draws; this view opens the camera when it is shown (and again on a camera
 * event, e.g. after the permission was granted), runs the preview on its surface, fits the
 * preview to the camera's aspect and releases the camera when it is dismissed or detached.
 */
public abstract class GenericCameraView extends FrameLayout implements CameraCallback, SurfaceHolder.Callback {

    /**
     * The view the overlay is drawn in, above the preview.
     */
    public static class Overlay extends View {
        FrameBorderDrawer renderer;
        private final Rect drawBounds = new Rect();

        public Overlay(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (renderer != null) {
                drawBounds.set(0, 0, getWidth(), getHeight());
                renderer.drawContent(canvas, drawBounds);
            }
        }
    }

    protected CameraManager camera;
    private SurfaceView preview;
    private Overlay overlay;
    private boolean surfaceReady;
    private boolean dismissed;
    private final CameraEventHandler eventHandler = new CameraEventHandler(this, (byte) 0);

    public GenericCameraView(Context context) {
        super(context);
    }

    public GenericCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Makes what the overlay draws. */
    protected abstract FrameBorderDrawer createOverlayRenderer(Overlay overlay);

    /** Opens the camera this view shows; the answer comes to the callback. */
    protected abstract void requestCamera(CameraCallback callback);

    /** The preview runs. */
    protected void onCameraReady() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        preview = new SurfaceView(getContext());
        preview.getHolder().addCallback(this);
        addView(preview, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = new Overlay(getContext());
        overlay.renderer = createOverlayRenderer(overlay);
        addView(overlay, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(eventHandler);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.unregister(eventHandler);
        releaseCamera();
        super.onDetachedFromWindow();
    }

    /**
     * Asks for the camera when the view is shown and has none.
     */
    public final void refresh() {
        if (!dismissed && camera == null && getWindowToken() != null) {
            requestCamera(this);
        }
    }

    @Override
    public void onCameraOpened(CameraManager camera) {
        if (dismissed) {
            CameraManager.closeCamera(camera);
            return;
        }
        this.camera = camera;
        // Without a surface yet, the preview starts from surfaceCreated.
        if (surfaceReady) {
            startCameraPreview();
        }
    }

    @Override
    public void onCameraFailed() {
        dismiss();
    }

    private void startCameraPreview() {
        if (startPreview()) {
            updateCameraSize();
            onCameraReady();
        } else {
            dismiss();
        }
    }

    /**
     * Turns the camera to the screen and runs its preview on this view's surface; false when there
     * is no camera or surface, or the camera refuses the surface.
     */
    protected final boolean startPreview() {
        if (camera == null || !surfaceReady) {
            return false;
        }
        try {
            camera.setOrientation(getDisplayRotationDegrees());
            camera.camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException | RuntimeException e) {
            return false;
        }
        camera.startPreview();
        return true;
    }

    private int getDisplayRotationDegrees() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Lays the preview out again for the current camera. */
    protected final void updateCameraSize() {
        requestLayout();
    }

    /**
     * The preview keeps the camera's aspect: it is shrunk on one side and centred.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (camera != null && preview != null) {
            int width = right - left;
            int height = bottom - top;
            Point size = new Point(width, height);
            camera.fitToPreviewAspect(size);
            int x = (width - size.x) / 2;
            int y = (height - size.y) / 2;
            preview.layout(x, y, x + size.x, y + size.y);
        }
    }

    public final boolean isDismissed() {
        return dismissed;
    }

    /**
     * Gives the camera back and takes the view off the screen, for good.
     */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        releaseCamera();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    protected final void releaseCamera() {
        if (camera != null) {
            CameraManager oldCamera = camera;
            camera = null;
            CameraManager.closeCamera(oldCamera);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startCameraPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
