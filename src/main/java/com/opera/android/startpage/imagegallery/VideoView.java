/*
 * Texture view that sizes itself to the aspect ratio of the playing video. The media player
 * reports the video size through onVideoSizeChanged, which stores it and requests a new layout.
 * onMeasure then fits the video inside the offered width and height.
 */
package com.opera.android.startpage.imagegallery;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class VideoView extends TextureView implements MediaPlayer.OnVideoSizeChangedListener {
	private int videoWidth;
	private int videoHeight;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Until the player has reported a positive size, the view measures as a plain TextureView.
		if (videoWidth <= 0 || videoHeight <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		final int screenWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		final int screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// A video relatively wider than the space fills the width, and otherwise fills the height.
		// For example, 1920x1080 in 1080x1920 gives 1080 wide and 1080*1080/1920 = 607 high, with
		// integer division rounding down.
		final boolean sizeMatchesAspectRatio = (float) videoWidth / videoHeight >= (float) screenWidth / screenHeight;
		final boolean restrictsWidth = sizeMatchesAspectRatio;
		final int w;
		final int h;
		if (restrictsWidth) {
			w = screenWidth;
			h = videoHeight * screenWidth / videoWidth;
		} else {
			h = screenHeight;
			w = videoWidth * screenHeight / videoHeight;
		}
		setMeasuredDimension(w, h);
	}


	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		videoWidth = width;
		videoHeight = height;
		requestLayout();
	}
}
