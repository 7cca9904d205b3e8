/*
 * Supplies the fade_progress animation resource, loading a fresh Animation instance on every
 * create call.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class DefaultAnimationFactory implements AnimationFactory {
    @Override
    public final Animation create(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.fade_progress);
    }
}
