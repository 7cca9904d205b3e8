/*
 * Animates RecyclerView changes: removed rows fade out while sliding down, and added rows of the
 * listed holder types fade and grow in, or slide in from the right for frame rows, with other adds
 * left to DefaultItemAnimator. animateAdd and animateRemove queue holders; runPendingAnimations
 * starts removals and groups additions into a batch, delayed by half the removal duration when
 * removals were queued. Holders move from the pending lists to additionsBatches and then to
 * addAnimations or removeAnimations; finish listeners, endAnimation and endAnimations take them
 * out, and dispatchFinishedWhenDone signals completion once everything is empty.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public final class SlideItemAnimator extends DefaultItemAnimator {
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Addition batches posted but not yet started; the batch runnable removes its own batch once
     * it has started the animations.
     */
    final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsBatches = new ArrayList<>();
    /**
     * Holders whose add animation has started; AddFinishListener removes each one on completion.
     */
    ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    private TimeInterpolator interpolator;
    final AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    final AnimationTimings2 timings;
    /**
     * Start of the eight-position window of added rows that get staggered start delays.
     */
    final int firstAnimatedPosition;

    public SlideItemAnimator(AnimationTimings2 timings, int firstAnimatedPosition) {
        this.timings = timings;
        this.firstAnimatedPosition = firstAnimatedPosition;
    }

    /**
     * Runs before a holder's start state is set, so endAnimation's reset of an earlier animation
     * cannot overwrite it. The default ValueAnimator interpolator is fetched once and reused.
     */
    private void setupAnimation(RecyclerView.ViewHolder holder) {
        if (interpolator == null) {
            interpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(interpolator);
        endAnimation(holder);
    }

    /**
     * Restores the resting view state: full alpha, unit scale and zero translation.
     */
    static void resetView(View view) {
        view.setAlpha(1F);
        view.setScaleX(1F);
        view.setScaleY(1F);
        view.setTranslationY(0F);
        view.setTranslationX(0F);
    }

    /**
     * The start delay is cleared before cancelling, as in endAnimation; walking from the end keeps
     * the loop valid if cancelling removes holders from the list.
     */
    private static void cancelAll(List<RecyclerView.ViewHolder> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).itemView.animate().setStartDelay(0L);
            list.get(i).itemView.animate().cancel();
        }
    }

    @Override
    public final void runPendingAnimations() {
        boolean removalsPending = !pendingRemovals.isEmpty();
        List<RecyclerView.ViewHolder> doRemoval = pendingRemovals;
        for (RecyclerView.ViewHolder holder : doRemoval) {
            removeAnimations.add(holder);
            // Removal fades to alpha 0 while moving down by dpToPx(88), accelerating, over
            // timings.duration; RemoveFinishListener clears the holder from removeAnimations.
            holder.itemView.animate().alpha(0F).translationY(ScreenUtil.dpToPx(88F)).setInterpolator(accelerateInterpolator).setDuration(timings.duration).setListener(new RemoveFinishListener(this, holder)).start();
        }
        pendingRemovals.clear();
        // Called after pendingRemovals is cleared but before the addition batch is queued, so
        // isRunning() below reflects only running and base-class work.
        super.runPendingAnimations();
        if (!pendingAdditions.isEmpty()) {
            final ArrayList<RecyclerView.ViewHolder> list = new ArrayList<>();
            list.addAll(pendingAdditions);
            additionsBatches.add(list);
            pendingAdditions.clear();
            Runnable adder = new Runnable() {
                public final void run() {
                    for (RecyclerView.ViewHolder holder : list) {
                        SlideItemAnimator owner = SlideItemAnimator.this;
                        owner.addAnimations.add(holder);
                        ViewPropertyAnimator animator;
                        if (holder instanceof FrameViewHolder) {
                            // Frame rows slide from their off-screen translationX back to 0 over
                            // moveDuration, with no stagger.
                            animator = holder.itemView.animate().translationX(0F).setInterpolator(owner.accelerateInterpolator).setDuration(owner.timings.moveDuration);
                        } else {
                            animator = holder.itemView.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(owner.timings.duration).setInterpolator(owner.decelerateInterpolator);
                            int position = holder.getAdapterPosition();
                            // staggers the items that follow firstAnimatedPosition
                            boolean animate = position >= owner.firstAnimatedPosition && position < owner.firstAnimatedPosition + 8;
                            // Example with duration 300 and firstAnimatedPosition 2: position 2
                            // waits 100 ms, 3 waits 150, 9 waits 450, and 10 or later waits 0 as
                            // it is outside the eight-row window.
                            long offset = animate ?
                                    (owner.timings.duration / 2) + 50 * (position - owner.firstAnimatedPosition - 1) : 0;
                            animator = animator.setStartDelay(offset);
                        }
                        animator.setListener(new AddFinishListener(owner, holder));
                        animator.start();
                    }
                    // The batch list is emptied and dropped here so endAnimation and
                    // endAnimations no longer see these holders as waiting.
                    list.clear();
                    additionsBatches.remove(list);
                }
            };
            boolean newsInRefresh = !isRunning() && !removalsPending;
            if (newsInRefresh) adder.run();
            else {
                // Example: with removals queued and duration 300, the batch starts 150 ms later on
                // the first holder's view, overlapping the second half of the removals; otherwise
                // it is posted with no delay.
                long delay = removalsPending ? timings.duration / 2 : 0;
                list.get(0).itemView.postOnAnimationDelayed(adder, delay);
            }
        }
    }

    @Override
    public final boolean animateRemove(RecyclerView.ViewHolder holder) {
        setupAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public final boolean isRunning() {
        // True while any holder is queued, batched or animating, or while the base class has work;
        // dispatchFinishedWhenDone relies on this.
        return !addAnimations.isEmpty() || !removeAnimations.isEmpty() || !additionsBatches.isEmpty() || !pendingAdditions.isEmpty() || !pendingRemovals.isEmpty() || super.isRunning();
    }

    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Only these holder types get the custom add animation; every other add goes to
        // DefaultItemAnimator unchanged.
        boolean handle = holder instanceof BaseCardHolder ||
                holder instanceof SectionViewHolder ||
                holder instanceof SpinnerHolder ||
                holder instanceof CarouselViewHolder2 ||
                holder instanceof ContentItemHolder ||
                holder instanceof SpinnerHolder2;
        boolean result;
        if (!handle) {
            result = super.animateAdd(holder);
        } else {
            setupAnimation(holder);
            if (holder instanceof FrameViewHolder) {
                // Frame rows start one full width off to the right and slide back to translation zero.
                holder.itemView.setTranslationX(holder.itemView.getWidth());
            } else {
                // Start state for the fade-and-grow, which the batch runnable animates back to
                // alpha 1 and scale 1.
                holder.itemView.setAlpha(0F);
                holder.itemView.setScaleX(0.9F);
                holder.itemView.setScaleY(0.9F);
            }
            pendingAdditions.add(holder);
            // Returning true tells RecyclerView to call runPendingAnimations, which starts the
            // queued holder.
            result = true;
        }
        return result;
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder holder) {
        super.endAnimation(holder);
        View view = holder.itemView;
        // The start delay is reset because a view's ViewPropertyAnimator keeps it, and a stagger
        // delay would otherwise carry into the view's next animation.
        view.animate().setStartDelay(0L);
        view.animate().cancel();
        // A holder still waiting in a batch never gets its animation, so it is reset and reported
        // finished here, and an emptied batch is dropped; iterating backwards keeps indices valid
        // after remove(i).
        for (int i = additionsBatches.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> list = additionsBatches.get(i);
            if (list.remove(holder)) {
                resetView(view);
                dispatchAnimationFinished(holder);
                if (list.isEmpty()) {
                    additionsBatches.remove(i);
                }
            }
        }
        removeAnimations.remove(holder);
        addAnimations.remove(holder);
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        // Queued removals have not started, so they are only reported finished; queued and batched
        // additions are also reset to the resting state.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            dispatchAnimationFinished(pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingAdditions.get(i);
            resetView(holder.itemView);
            dispatchAnimationFinished(holder);
            pendingAdditions.remove(i);
        }
        for (int i = additionsBatches.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> list = additionsBatches.remove(i);
            Iterator<RecyclerView.ViewHolder> iterator = list.iterator();
            while (iterator.hasNext()) {
                RecyclerView.ViewHolder holder = iterator.next();
                resetView(holder.itemView);
                dispatchAnimationFinished(holder);
                iterator.remove();
            }
        }
        cancelAll(addAnimations);
        cancelAll(removeAnimations);
        super.endAnimations();
    }

    /**
     * Sends the all-finished signal only once nothing here or in the base class is running; called
     * after each holder finishes.
     */
    final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
