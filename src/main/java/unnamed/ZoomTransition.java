/*
 * Zooms the entering fragment's news container so that its video view lines up with the exiting
 * fragment's media container, while the start-page containers fade. The media container stays
 * INVISIBLE during the zoom. finish and end make it visible again, and finish also resets the
 * zoomed and faded views. Subclasses extend start and finish with fades of their own.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ZoomTransition extends Transition {

    private View targetView;
    private View fadeView;
    private View expandingView;

    @Override
    public void start() {
        ViewGroup enteringRoot = (ViewGroup) enteringFragment.getView();
        expandingView = enteringRoot.findViewById(R.id.news_container);
        fadeView = enteringRoot.findViewById(R.id.start_page_containers);
        View anchorView = enteringRoot.findViewById(R.id.video_view);
        View view = exitingFragment.getView();
        targetView = view.findViewById(R.id.media_container);
        targetView.setVisibility(View.INVISIBLE);
        // Map the target's bounds into the anchor's coordinates to compute scale and offset
        Rect rect = new Rect();
        targetView.getDrawingRect(rect);
        ((ViewGroup) exitingFragment.getView()).offsetDescendantRectToMyCoords(targetView, rect);
        enteringRoot.offsetRectIntoDescendantCoords(anchorView, rect);
        // For example, a 1080 px wide target and a 540 px wide anchor give scale 2.0; a target top
        // of 300 and an anchor top of 100 give translationY 200.
        float scale = (float) rect.width() / anchorView.getWidth();
        int translationY = rect.top - anchorView.getTop();
        // The pivot sits at the top edge, so scaling grows downward and only translationY moves
        // the top.
        expandingView.setPivotY(0.0f);
        expandingView.animate().scaleX(scale).scaleY(scale).translationY(translationY).setInterpolator(ViewAnimations.defaultInterpolator).setDuration(750);
        if (fadeView.getVisibility() != View.GONE) {
            ViewAnimations.createFade(fadeView, false, 400, 0);
        }
    }

    @Override
    protected void finish() {
        TransitionUtils.resetView(expandingView);
        TransitionUtils.resetView(fadeView);
        // Only an INVISIBLE target is restored, so a target set GONE elsewhere stays as it is.
        if (targetView.getVisibility() == View.INVISIBLE) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void end() {
        super.end();
        // targetView is null when start never ran.
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
