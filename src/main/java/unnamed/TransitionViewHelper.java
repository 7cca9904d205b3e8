package unnamed;

import android.util.Property;
import android.view.View;

/**
 * The transition alpha of a view: an alpha that a fade animates apart from the view's own alpha,
 * so the view's alpha is left as the app set it.
 */
final class TransitionViewHelper {
    static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return getTranslationAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            setTranslationAlpha(view, alpha);
        }
    };

    private TransitionViewHelper() {
    }

    static void setTranslationAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    static Float getTranslationAlpha(View view) {
        return view.getTransitionAlpha();
    }

    /**
     * Called before a view fades out. The transition alpha is kept apart from the view's alpha,
     * so there is nothing else to save.
     */
    static void saveNonTranslations(View view) {
    }

    /** Called after a fade: the view is drawn with its own alpha again. */
    static void restoreNonTranslations(View view) {
        view.setTransitionAlpha(1f);
    }
}
