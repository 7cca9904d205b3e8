/*
 * Runs the handler for the first click only; the flag is never reset, so every later click on the
 * same instance is ignored.
 */
package unnamed;

import android.view.View;

/**
 * An {@link android.view.View.OnClickListener} that can only be clicked once.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private boolean clicked;

    /**
     * Each call returns a new instance with its own flag.
     */
    public static View.OnClickListener wrap(final View.OnClickListener onClickListener) {
        return new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onClickListener.onClick(view);
            }
        };
    }

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        if (!clicked) {
            this.clicked = true;
            onSingleClick(v);
        }
    }
}
