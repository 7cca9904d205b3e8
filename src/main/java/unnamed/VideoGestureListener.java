/*
 * Routes touches on a video view through a GestureDetector, turning confirmed single taps and
 * double taps into the controls' onTap and onDoubleTap. onTouch always returns true, so the view
 * keeps receiving the whole gesture, including the later events the detector needs after the down
 * event.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.news.social.widget.VideoView;

public final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {
    protected GestureDetector gestureDetector;
    final VideoView videoView;

    public VideoGestureListener(VideoView videoView, Context context) {
        this.videoView = videoView;
        gestureDetector = new GestureDetector(context, this);
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        videoView.controls.onTap();
        return super.onSingleTapConfirmed(motionEvent);
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        videoView.controls.onDoubleTap();
        return super.onDoubleTap(motionEvent);
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
