/*
 * Base dialog fragment for the rating flow. It builds a themed dialog from a shared layout and
 * lets subclasses fill the content area and turn features on or off through overridable hooks.
 * When the dialog is created, contentView and textContainer are set first and inflateContent runs
 * after them, so subclasses can use those fields there but not earlier. A tap on the container
 * goes to handleBackPress and cancels the dialog only if that returns false. Keyboard mode is
 * reset on create and set to hidden on destroy, through the host activity's window controller.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.android.rateus.RateDialogContainer;

public class RateDialogBase extends ListenableDialogFragment {
    protected View contentView;
    private SoftInputModeController lifecycleHelper;
    ViewGroup textContainer;

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.RateDialogTheme) {
            @Override
            protected final void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.rate_dialog);
                RateDialogBase.this.contentView = findViewById(R.id.rate_dialog_container);
                RateDialogBase.this.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (!RateDialogBase.this.handleBackPress()) {
                            cancel();
                        }
                    }
                });
                RateDialogBase.this.textContainer = (ViewGroup) findViewById(R.id.rate_dialog_text_container);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                FrameLayout contentParent = (FrameLayout) findViewById(R.id.rate_dialog_content_parent);
                RateDialogBase.this.inflateContent(inflater, contentParent);
                if (RateDialogBase.this.showsArrow()) {
                    final View arrow = findViewById(R.id.rate_dialog_arrow);
                    View container = findViewById(R.id.rate_dialog_content);
                    // The dimension is negated before it is stored. With a 48 px dimension the
                    // arrow shows while the content top is above -48 and is hidden at -48 or
                    // lower.
                    final int bottomThreshold = -RateDialogBase.this.getResources().getDimensionPixelSize(R.dimen.rate_dialog_arrow_threshold);
                    arrow.setVisibility(View.VISIBLE);
                    container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // The arrow is hidden once the container's top moves up past the threshold
                            arrow.setVisibility(top > bottomThreshold ? View.VISIBLE : View.GONE);
                        }
                    });
                }
                if (RateDialogBase.this.hasRatingContainer()) {
                    // This cast requires the view with id rate_dialog_container to be a
                    // RateDialogContainer whenever hasRatingContainer returns true.
                    RateDialogContainer container2 = (RateDialogContainer) findViewById(R.id.rate_dialog_container);
                    container2.startTime = 0;
                    container2.invalidate();
                }
            }
        };
    }

    /**
     * Hook for subclasses to add views to the content frame. It runs during the dialog's onCreate,
     * after contentView and textContainer are set, and by default adds nothing.
     */
    protected void inflateContent(LayoutInflater inflater, FrameLayout parent) {
    }

    /**
     * Puts the same text on every child of the text container, so each child must be a TextView or
     * the cast fails. Valid only after the dialog is created; before that textContainer is null.
     */
    protected final void setMessageResource(int messageRes) {
        for (int i = 0; i < this.textContainer.getChildCount(); i++) {
            ((TextView) this.textContainer.getChildAt(i)).setText(messageRes);
        }
    }

    /**
     * Finds the message view through contentView, so it also needs the dialog to have been
     * created.
     */
    protected final void setMessage(CharSequence message) {
        ((TextView) this.contentView.findViewById(R.id.rate_dialog_message)).setText(message);
    }

    protected final void showDefaultMessage() {
        setMessage(getContext().getString(R.string.rate_dialog_default_message));
    }

    /**
     * When false, the arrow is not made visible here and no layout listener is added.
     */
    protected boolean showsArrow() {
        return true;
    }

    /**
     * When false, the container is not cast and its start time is left unchanged.
     */
    protected boolean hasRatingContainer() {
        return true;
    }

    /**
     * Return true to consume a tap on the container and keep the dialog open; the default false
     * lets the tap cancel it.
     */
    protected boolean handleBackPress() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BrowserActivity. onAttach runs before onCreate, so the helper is set
        // before onCreate and onDestroy use it.
        this.lifecycleHelper = ((BrowserActivity) activity).windowController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleHelper.resetMode();
    }

    @Override
    public void onDestroy() {
        // Requests the HIDDEN keyboard mode before the superclass tears the fragment down.
        this.lifecycleHelper.requestMode(KeyboardEvent.HIDDEN);
        super.onDestroy();
    }
}
