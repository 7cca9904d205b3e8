package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * View operations that transitions need: placing a view, its transition alpha and moving a
 * matrix between a view's and the window's coordinates. Subclasses do the same on releases that
 * offer other means.
 */
class ViewUtilsBase {
    /** Places the view at the given bounds without a layout pass. */
    public void layout(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        layout(view, left, top, right, bottom);
    }

    public void setTranslationAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public float getTranslationAlpha(View view) {
        return view.getTransitionAlpha();
    }

    /** Turns a matrix in the view's coordinates into one in the window's. */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            transformMatrixToGlobal(parent, matrix);
            matrix.preTranslate(-parent.getScrollX(), -parent.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /** Turns a matrix in the window's coordinates into one in the view's. */
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            transformMatrixToLocal(parent, matrix);
            matrix.postTranslate(parent.getScrollX(), parent.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverse = new Matrix();
            if (viewMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }

    /** Called before a fade: the transition alpha is kept apart from the view's own alpha. */
    public void saveNonTranslations(View view) {
    }

    /** Called after a fade: the view is drawn with its own alpha again. */
    public void restoreNonTranslations(View view) {
        view.setTransitionAlpha(1f);
    }
}
