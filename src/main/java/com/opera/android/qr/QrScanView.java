package com.opera.android.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.opera.android.custom_views.GenericCameraView;

import unnamed.CameraCallback;
import unnamed.CameraManager;
import unnamed.FrameBorderDrawer;
import unnamed.QrPreviewCallback;
import unnamed.StringCallback;
import unnamed.UiThreads;

/**
 * A full-screen camera view that reads a QR code: it is added straight to the window, decodes the
 * preview frames inside a square in the middle, hands the first code's text to the reader and goes
 * away. Back, or a camera that can't be had, closes it without a result.
 */
public class QrScanView extends GenericCameraView {
    /** Gets the text of the code that was read. */
    public StringCallback reader;
    private final QrPreviewCallback previewCallback = new QrPreviewCallback(this, (byte) 0);
    private WindowManager windowManager;
    private boolean done;

    public QrScanView(Context context) {
        super(context);
    }

    public QrScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static CameraManager getCamera(QrScanView view) {
        return view.camera;
    }

    /** A code was read: its text goes to the reader once, and the view closes. */
    public static void onScanResult(final QrScanView view, final Result result) {
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                if (view.done) {
                    return;
                }
                view.done = true;
                if (view.reader != null) {
                    view.reader.accept(result.getText());
                }
                view.dismiss();
            }
        });
    }

    /** Asks the camera for the next preview frame, while the view shows one. */
    public static void requestPreviewIfReady(QrScanView view) {
        CameraManager camera = view.camera;
        if (camera != null && !view.done && !view.isDismissed()) {
            camera.camera.setOneShotPreviewCallback(view.previewCallback);
        }
    }

    /** Shows the view as a window of its own over the app. */
    public final void attachTo(WindowManager windowManager) {
        this.windowManager = windowManager;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE);
        setFocusableInTouchMode(true);
        windowManager.addView(this, params);
        requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        boolean wasShown = !isDismissed();
        super.dismiss();
        // A window of its own has no parent view to leave; it leaves the window manager.
        if (wasShown && windowManager != null && getWindowToken() != null) {
            windowManager.removeView(this);
        }
    }

    @Override
    protected void requestCamera(CameraCallback callback) {
        CameraManager.openBackCamera(callback);
    }

    /** Frames are read inside the middle square of the preview, three quarters of its short side. */
    @Override
    protected void onCameraReady() {
        Camera.Size size = camera.camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) * 3 / 4;
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        previewCallback.previewSize = new Point(size.width, size.height);
        previewCallback.cropRect = new Rect(left, top, left + side, top + side);
        requestPreviewIfReady(this);
    }

    /** Darkens everything but the square in the middle, where the code is read. */
    @Override
    protected FrameBorderDrawer createOverlayRenderer(Overlay overlay) {
        return new FrameBorderDrawer() {
            private final Rect hole = new Rect();

            @Override
            public void drawContent(Canvas canvas, Rect dst) {
                int side = Math.min(dst.width(), dst.height()) * 3 / 4;
                int left = (dst.width() - side) / 2;
                int top = (dst.height() - side) / 2;
                hole.set(left, top, left + side, top + side);
                drawFrame(canvas, dst.left, dst.top, dst.right, dst.bottom, hole, Color.argb(160, 0, 0, 0));
            }
        };
    }
}
