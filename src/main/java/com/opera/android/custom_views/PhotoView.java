/*
 * A camera preview view that draws a shutter, a camera-switch button and a flash button as overlay
 * shapes and drives the camera from touches on them. When the camera is ready, the switch button
 * shows only if more than one camera exists, and the flash button only if the flash controller
 * reports one. A shutter tap posts a photo request to the camera handler. The JPEG result comes
 * back through onJpegData. That method passes it to photoCallback and dismisses the view, or, on a
 * null result, hides the spinner and resets the overlay so another shot can be taken.
 */
package com.opera.android.custom_views;

import android.graphics.drawable.Drawable;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.R;

import unnamed.CameraCallback;
import unnamed.CameraManager;
import unnamed.CameraOverlayDrawable;
import unnamed.FlashController;
import unnamed.FlashMode;
import unnamed.FrameBorderDrawer;
import unnamed.JpegCallback;
import unnamed.OverlayButtonState;
import unnamed.PhotoRequest;

public class PhotoView extends GenericCameraView implements JpegCallback {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final FrameBorderDrawer createOverlayRenderer(Overlay overlay) {
		// Kept in overlayPainter because the ready, flash and touch code all read and change its
		// button states.
		overlayPainter = new CameraOverlayDrawable(overlay);
		return overlayPainter;
	}

	@Override
	protected final void requestCamera(CameraCallback callback) {
		CameraManager.openPreferred(callback);
	}

	@Override
	protected final void onCameraReady() {
		super.onCameraReady();
		// The overlay is not drawn until the camera is ready; invalidating redraws it with the new
		// button visibility.
		overlayPainter.drawEnabled = true;
		overlayPainter.overlay.invalidate();

		overlayPainter.leftIconButton.visible = CameraManager.hasMultipleCameras();
		updateFlash();
	}

	final void updateFlash() {
		boolean flashAvailable = camera.flashController.isAvailable();
		// Invalidates only when visibility actually changes, avoiding needless redraws.
		if (overlayPainter.rightIconButton.visible != flashAvailable) {
			overlayPainter.rightIconButton.visible = flashAvailable;
			overlayPainter.overlay.invalidate();
		}

		if (overlayPainter.rightIconButton.visible)
			updateMode();
	}

	private void updateMode() {
		CameraOverlayDrawable overlayDrawable = overlayPainter;
		FlashMode mode = camera.flashController.mode;
		// modeIcons is indexed by the mode's ordinal, so it needs an entry for each FlashMode
		// value in use.
		Drawable flashIcon = overlayDrawable.modeIcons[mode.ordinal()];
		overlayDrawable.autoIcon = flashIcon;
		overlayDrawable.overlay.invalidate();
	}

	@Override
	public final void onJpegData(final byte[] data, final int orientation) {
		if (isDismissed())
			return;

		// A null result stands for a capture that produced no photo; the view stays open and the
		// overlay value goes back to 0.
		if (data == null) {
			spinner.setVisibility(View.INVISIBLE);
			overlayPainter.setTargetValue(0);
			return;
		}

		this.photoCallback.onJpegData(data, orientation);
		dismiss();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		spinner = (Spinner) findViewById(R.id.loading_spinner);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored while no camera is attached, which includes the time during a camera
		// switch, and while a capture runs.
		if (camera == null || camera.capturing)
			return false;

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		boolean result = false;

		final OverlayButtonState[] buttons = {
				overlayPainter.shutterButton,
				overlayPainter.leftIconButton,
				overlayPainter.rightIconButton
		};

		for (OverlayButtonState button : buttons) {
			if (!button.visible) continue;
			boolean containsXY = button.bounds.contains(x, y);
			// A button becomes active only when a press starts inside it; later moves and the
			// release are judged against that button alone.
			if (action == MotionEvent.ACTION_DOWN)
				button.active = containsXY;

			if (!button.active)
				continue;

			boolean cancel = action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP;
			// highlighted tracks whether the finger is over an active button right now; leaving
			// its bounds removes the highlight and coming back restores it.
			boolean active = containsXY && !cancel;
			if (cancel) button.active = false;

			if (button.highlighted != active) {
				button.highlighted = active;
				overlayPainter.overlay.invalidate();

				// A click fires only on a release inside the button when its highlight changes,
				// which means it was still highlighted just before the release.
				if (containsXY && action == MotionEvent.ACTION_UP) {
					result = true;
					final int buttonResId = button.resId;
					final CameraManager camera = this.camera;
					if (camera == null)
						continue;

					switch (buttonResId) {
						// Shutter button
						case R.id.camera_overlay_toggle: {
							CameraOverlayDrawable overlayDrawable = overlayPainter;
							if (overlayDrawable.touchEnabled) {
								overlayDrawable.touchEnabled = false;
								overlayDrawable.overlay.invalidate();
							}
							overlayDrawable.setTargetValue(1f);
							spinner.setVisibility(View.VISIBLE);

							if (camera.capturing) {
								camera.startPreview();
								onJpegData(null, 0);
							} else {
								Message msg = CameraManager.cameraHandler.obtainMessage(
										5,
										new PhotoRequest(this, camera)
								);
								msg.sendToTarget();
							}
						}
						break;

						// Flash mode button
						case R.id.camera_flash_button: {
							FlashController flashController = camera.flashController;
							// Steps to the next mode by ordinal modulo the list size. Example:
							// with three modes and current ordinal 2, (2+1)%3 gives 0, which wraps
							// to the first mode.
							int nextOrdinal = (flashController.mode.ordinal() + 1) % flashController.modes.size();
							FlashMode newMode = flashController.modes.get(nextOrdinal);
							flashController.setMode(newMode);
							updateMode();
						}
						break;

						// Switch camera button
						case R.id.camera_switch_button: {
							CameraManager oldCamera = this.camera;
							// Clearing camera first makes onTouchEvent ignore touches until the
							// callback supplies the new camera.
							this.camera = null;
							CameraManager.switchCamera(oldCamera, new CameraCallback() {
								@Override
								public void onCameraOpened(CameraManager camera) {
									PhotoView.this.camera = camera;

									// The view may have been dismissed while the camera opened; in
									// that case the new camera is released right away.
									if (isDismissed()) {
										releaseCamera();
										return;
									}

									if (startPreview()) {
										updateFlash();
										updateCameraSize();
									} else {
										dismiss();
									}
								}

								@Override public void onCameraFailed() { dismiss(); }
							});
						}
						break;
					}
				}
			}
		}
		return result;
	}

	private CameraOverlayDrawable overlayPainter;
	private Spinner spinner;
	public JpegCallback photoCallback;
	public boolean locked;
}
