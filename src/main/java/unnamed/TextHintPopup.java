/*
 * Text bubble hint built on an AnchoredPopupView and positioned against a HintAnchor through
 * HintAnchorRect. Each show retains a new TextHintEventListener plus the subclass handler, and the
 * base class unregisters them on hide. A touch inside the bubble content hides the hint and counts
 * as a view. Touches elsewhere are not consumed, and HintContainerLayout forwards them to the
 * activity. The title view reports line and width events back through PopupCallback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.hints.view.PopupTextView;

public abstract class TextHintPopup extends BaseHintPopup implements PopupCallback {

    public AnchoredPopupView popupView;

    private String pendingText;

    /**
     * Fade length in ms, read once from bubble_animation_time.
     */
    private final int duration;

    public TextHintPopup(Activity activity) {
        AnchoredPopupView popupView = new AnchoredPopupView(activity);
        popupView.setContentLayout(R.layout.hint_button);
        popupView.setOnClickListener(null);
        popupView.setClickable(false);

        this.popupView = popupView;
        this.duration = activity.getResources().getInteger(R.integer.bubble_animation_time);

        touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = false;

                Rect rect = new Rect();
                TextHintPopup.this.popupView.getContentView().getHitRect(rect);

                // 点中提示内容时关闭提示
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    // Marks the dismissal as a touch before calling hide, so hide treats the hint
                    // as viewed.
                    touchDismissed = true;
                    hide();
                    result = true;
                }

                // False for touches outside the content, leaving them for the container to pass to
                // the activity.
                return result;
            }
        };

        // The title view calls onTooManyLines and onWidthAdjusted through this callback.
        getTitleView().callback = this;
    }

    private PopupTextView getTitleView() {
        return (PopupTextView) popupView.findViewById(R.id.title);
    }

    @Override
    public void show(Activity activity) {
        // The base class registers these only when it actually adds the window, and it clears the
        // list on hide.
        retainObject(new TextHintEventListener(this));
        Object handler = createListenerHandler();
        if (handler != null) {
            retainObject(handler);
        }

        super.show(activity);
    }

    public final void setAnchor(HintAnchor anchor) {
        // Each call creates a new HintAnchorRect, so its cached bounds start empty.
        popupView.setAnchorRectProvider(new HintAnchorRect(this, anchor));
    }

    public final void setText(CharSequence text) {
        getTitleView().setText(text);
    }

    /**
     * Example: true sets the top padding to hint_frame_bubble_width pixels and false sets it to 0.
     * The other three sides keep their values.
     */
    public final void setExtraTopPadding(boolean extraTopPadding) {
        View container = getTitleView();
        int topPadding = extraTopPadding
                ? container.getContext().getResources().getDimensionPixelSize(R.dimen.hint_frame_bubble_width)
                : 0;
        container.setPadding(container.getPaddingLeft(), topPadding, container.getPaddingRight(), container.getPaddingBottom());
    }

    @Override
    public final void release() {
        super.release();

        // The popup view is detached after the base class has unregistered the subscribers.
        popupView.detach();
    }

    @Override
    protected final View getView() {
        return popupView;
    }

    @Override
    protected final int getDuration() {
        return duration;
    }

    @Override
    protected final boolean canShow() {
        // Applies any pending text and requests a relayout on a later UI-thread pass, then returns
        // false.
        if (pendingText != null) {
            setText(pendingText);
            UiThreads.post(new Runnable() {
                @Override
                public void run() {
                    popupView.getContentView().requestLayout();
                }
            });
        }

        return false;
    }

    @Override
    public final void onTooManyLines() {
        // Too many lines in the title triggers tryMarkShown.
        tryMarkShown();
    }

    @Override
    public final void onWidthAdjusted() {
        // The relayout is posted to a later UI-thread pass instead of being requested inside the
        // callback.
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                popupView.getContentView().requestLayout();
            }
        });
    }

    protected final void placeAbove() {
        // BackButtonHint sets BELOW directly in its other layout.
        popupView.preferredSide = PopupSide.ABOVE;
    }

    @Override
    protected void onInitialize() {
    }

    @Override
    public void hide() {
        super.hide();
    }
}
