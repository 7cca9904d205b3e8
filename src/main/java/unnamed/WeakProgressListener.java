/*
 * Forwards animator progress to the fragment's progress bar through a weak reference, and does
 * nothing once the fragment is collected or its view fields are cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakProgressListener implements AnimatedProgressListener {
    private final WeakReference<LegalDocumentFragment> fragmentRef;

    WeakProgressListener(LegalDocumentFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public final void onProgress(int progressValue) {
        LegalDocumentFragment fragment = this.fragmentRef.get();
        if(fragment != null && fragment.progressBar != null) {
            // Progress arrives on a 0..10000 scale.
            float progress = progressValue / 10000.0F;
            // For example, 2500 becomes 0.25, while 12000 becomes 1.2 before clamping to 1.0.
            float progressInt = MathUtils.clamp(progress, 0.0F, 1.0F);
            fragment.progressBar.setProgress(progressInt, true);
        }

    }
}
