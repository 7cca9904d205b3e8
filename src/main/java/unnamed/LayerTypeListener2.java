/*
 * Acts on the single view passed at construction: the start callback records whether it changed
 * the view's layer type, and the end callback calls ViewUtils2.setTranslationAlpha with 1.0 and
 * undoes only a change it made itself.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Switches the view to a hardware layer while the animation runs and restores it afterwards.
 */
final class LayerTypeListener2 extends AnimatorListenerAdapter {
    private final View view;
    /**
     * True only when this listener switched the view from no layer, so a layer the view already
     * had is left in place.
     */
    private boolean restoreLayer = false;

    LayerTypeListener2(View s) { view = s;
        
        }
    
    @Override
    public final void onAnimationEnd(Animator animation) { ViewUtils2.setTranslationAlpha(view, 1.0f);
        if (restoreLayer)
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        
        }
    
    @Override
    public final void onAnimationStart(Animator animation) { if (ViewUtils4.isAttachedToWindow(view) && view.getLayerType() == View.LAYER_TYPE_NONE) {
            restoreLayer = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        
        }
    }
