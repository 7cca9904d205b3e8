/*
 * Animation set that runs one animation on a view leaving its parent and makes sure
 * parent.endViewTransition gets called. Each drawn frame sets needsPost. run, first posted by the
 * constructor, posts itself again while frames keep arriving. It ends the transition once the
 * animation has finished or no frame was drawn since the previous run.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    private boolean finished;
    private boolean ended;
    private final ViewGroup parent;
    private final View view;
    private boolean needsPost;

    ViewTransitionAnimation(Animation animation, ViewGroup viewGroup, View view) {
        // false: each child animation keeps its own interpolator.
        super(false);
        this.needsPost = true;
        this.parent = viewGroup;
        this.view = view;
        addAnimation(animation);
        this.parent.post(this);
    }

    @Override
    public final boolean getTransformation(long time, Transformation transformation) {
        this.needsPost = true;
        if (!this.finished) {
            if (!super.getTransformation(time, transformation)) {
                this.finished = true;
                OneShotPreDraw.add(this.parent, this);
            }
            // Returning true keeps the view drawn after the wrapped animation ends, until run has
            // ended the transition.
            return true;
        } else if (this.ended) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean getTransformation(long time, Transformation transformation, float z) {
        this.needsPost = true;
        if (!this.finished) {
            if (!super.getTransformation(time, transformation, z)) {
                this.finished = true;
                OneShotPreDraw.add(this.parent, this);
            }
            return true;
        } else if (this.ended) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void run() {
        // Example: run clears needsPost and posts itself again, and a frame drawn in between sets
        // it again. If no frame is drawn before the next run, the transition ends here.
        if (this.finished || !this.needsPost) {
            this.parent.endViewTransition(this.view);
            this.ended = true;
            return;
        }
        this.needsPost = false;
        this.parent.post(this);
    }
}
