/*
 * playTogether merges two animators, either of which may be null. createSnapshot maps a view's
 * bounds into a container's coordinates, draws the view into a bitmap shrunk by a pixel-count
 * factor, and returns an ImageView that is measured and laid out at those bounds. A view not
 * attached to a window is moved into the container's overlay for drawing, then put back at its old
 * index.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ViewSnapshot {
    /**
     * Returns whichever animator is non-null, or an AnimatorSet that runs both. The result is null
     * only when both are null.
     */
    static Animator playTogether(Animator animator1, Animator animator2) {
        if (animator1 == null)
            return animator2;
        else if (animator2 == null)
            return animator1;
        else {
            AnimatorSet animator = new AnimatorSet();
            animator.playTogether(animator1, animator2);
            return animator;
        }
    }

    private static final boolean OVERLAY_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    private static final boolean ATTACH_CHECK_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static final boolean PICTURE_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    static View createSnapshot(ViewGroup viewGroup, View view, View scrollParent) {
        Matrix matrix = new Matrix();
        // The matrix first undoes scrollParent's scroll offset, then maps from the view's
        // coordinates to global ones and back into viewGroup's. This leaves bounds in viewGroup's
        // coordinates.
        matrix.setTranslate((float) -scrollParent.getScrollX(), (float) -scrollParent.getScrollY());
        ViewUtils2.transformMatrixToGlobal(view, matrix);
        ViewUtils2.transformMatrixToLocal(viewGroup, matrix);
        RectF bounds = new RectF();
        bounds.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        boolean needsOverlay = false;
        ViewGroup hierarchyParent = null;
        boolean viewGroupIsAttached = false;
        if (ATTACH_CHECK_SUPPORTED) {
            // Below KitKat both flags stay false, so the view is drawn in place without the
            // overlay step.
            needsOverlay = !view.isAttachedToWindow();
            viewGroupIsAttached = viewGroup == null ? false : viewGroup.isAttachedToWindow();
        }
        int viewIndex = 0;
        Bitmap bitmap = null;
        // A detached view is drawn while temporarily hosted in the group's overlay;
        // if the group is detached too, no bitmap is made.
        snapshot: {
            if (!OVERLAY_SUPPORTED || !needsOverlay)
                ;
            else if (!viewGroupIsAttached)
                break snapshot;
            else {
                // Adding a view to an overlay removes it from its parent, so the parent and index
                // are saved to put it back.
                hierarchyParent = (ViewGroup) view.getParent();
                viewIndex = hierarchyParent.indexOfChild(view);
                viewGroup.getOverlay().add(view);
            }
            int width = Math.round(bounds.width());
            int height = Math.round(bounds.height());
            if (width > 0 && height > 0) {
                // The factor is 1048576 divided by the pixel count, capped at 1, and it shrinks
                // each side. For example, a 2000 by 1000 view gets 0.524288 and a 1049 by 524
                // bitmap.
                float scale = Math.min(1.0f, 1048576.0f / (width * height));
                int scaledWidth = Math.round(width * scale);
                int scaledHeight = Math.round(height * scale);
                // Shifting by the bounds' top-left corner puts the view's corner at the bitmap
                // origin. The scale is applied after that shift.
                matrix.postTranslate(-bounds.left, -bounds.top);
                matrix.postScale(scale, scale);
                if (PICTURE_SUPPORTED) {
                    Picture picture = new Picture();
                    Canvas canvas = picture.beginRecording(scaledWidth, scaledHeight);
                    canvas.concat(matrix);
                    view.draw(canvas);
                    picture.endRecording();
                    bitmap = Bitmap.createBitmap(picture);
                }
                else {
                    Bitmap bitmap2 = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap2);
                    canvas2.concat(matrix);
                    view.draw(canvas2);
                    bitmap = bitmap2;
                }
            }
            if (OVERLAY_SUPPORTED && needsOverlay) {
                viewGroup.getOverlay().remove(view);
                hierarchyParent.addView(view, viewIndex);
            }
        }
        // Without a bitmap, the ImageView is still measured, laid out and returned, just empty.
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        // The view is sized to the unscaled bounds even when the bitmap was shrunk.
        imageView.measure(
                View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY)
        );
        // Layout uses the bounds rounded to whole pixels, so the image sits where the view appears
        // inside viewGroup.
        imageView.layout(left, top, right, bottom);
        return imageView;
    }

}
