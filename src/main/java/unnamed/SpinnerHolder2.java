/*
 * Holder for a retry spinner row. A click restarts an endless rotation and asks the item's retry
 * listener to load again, passing the holder as the consumer of the result. accept stops the
 * rotation once any result arrives, and unbinding stops it too.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class SpinnerHolder2 extends BaseItemHolder implements ValueConsumer {
    SpinnerItem2 item;
    private View spinner;
    final ObjectAnimator rotation;

    public SpinnerHolder2(View itemView) {
        super(itemView);
        spinner = itemView.findViewById(R.id.spinner);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (item != null) {
                    rotation.cancel();
                    // Cancelling and then starting restarts the spin from 0 degrees, even when it
                    // is already running.
                    rotation.start();
                    item.callback.onRequest(SpinnerHolder2.this);
                }
            }
        });
        rotation = ObjectAnimator.ofFloat(spinner, "rotation", 0f, 360f);
        rotation.setDuration(800);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected final void onUnbind() {
        rotation.cancel();
        super.onUnbind();
    }

    @Override
    public final void layoutItem(int left, int top, int right, int bottom) {
        // Every edge is shifted by 7, so the row moves 7 right and 7 down without changing its
        // size.
        super.layoutItem(left + 7, top + 7, right + 7, bottom + 7);
    }

    @Override
    public final void accept(Object data) {
        rotation.cancel();
    }

    @Override
    public final void bind(final AdapterItem item) {
        this.item = (SpinnerItem2) item;
    }
}
