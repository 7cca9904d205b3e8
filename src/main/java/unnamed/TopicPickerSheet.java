/*
 * Popup sheet that lists topics, each a label with a Language, and lets the user pick one. Rows
 * are TopicViewHolders that register themselves as callbacks, and the sheet broadcasts expand and
 * reset state to them. It reports the pick to its listener. While shown it listens on the bus to
 * expand and close itself, and it unregisters just before hiding. A press inside the picker area,
 * computed after layout, closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TopicPickerSheet extends AnchoredPopupView implements OnPreHideListener {

    List<ValuePair<String, Language>> topics;
    Language selected;
    public TopicSelectionListener listener;

    /**
     * Empty until HitRectUpdater runs after layout; an empty rectangle contains no point, so early
     * touches fall through.
     */
    Rect hitRect2 = new Rect();
    final Set<TopicItemCallback> callbacks;
    private final TopicEventHandler eventHandler;

    public TopicPickerSheet(Context context,
                            List<ValuePair<String, Language>> topics, Language selected) {
        super(context);
        this.setContentLayout(R.layout.topic_picker_sheet);
        this.setBackgroundResource(R.color.black_26);
        this.preferredSide = PopupSide.ABOVE;
        this.callbacks = new HashSet<>(0);
        this.topics = topics;
        this.selected = selected;
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.topics);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(new TopicAdapter(this));
        this.eventHandler = new TopicEventHandler(this);
        EventBus.registerSticky(this.eventHandler, BusChannel.Main);
        this.preHideListener = this;
        ViewUtils.runOnLayout(this, new HitRectUpdater(this));
    }

    /**
     * Expands every row at once, then posts the dismiss runnable to run 80 ms later.
     */
    static void expandAndDismiss(TopicPickerSheet sheet) {
        sheet.notifyExpanded(true);
        UiThreads.postDelayed(new TopicPickerDismissRunnable(sheet), 80);
    }

    static void addCallback(TopicPickerSheet sheet, TopicItemCallback callback) {
        sheet.callbacks.add(callback);
    }

    private void notifyExpanded(boolean expanded) {
        for(TopicItemCallback callback : callbacks) {
            callback.setExpanded(expanded);
        }
    }

    static boolean isSelectedTopic(TopicPickerSheet sheet, Language option) {
        return sheet.selected != null && sheet.selected.equals(option);
    }

    /**
     * Collapsing first shows the spinner and primary action on the newly selected row. Only when a
     * listener is set are all rows made unclickable and the choice reported; without one, rows
     * stay clickable and nothing is reported.
     */
    static void selectTopic(TopicPickerSheet sheet, Language selected) {
        sheet.selected = selected;

        sheet.notifyExpanded(false);

        if (sheet.listener != null) {
            for (TopicItemCallback callback3 : sheet.callbacks) {
                callback3.onReset();
            }
            sheet.listener.onSelected(sheet.selected);
        }
    }

    @Override
    public final void onPreHide() {
        // A closed sheet takes no more events.
        EventBus.unregister(this.eventHandler);
        // Tells subscribers that the sheet is closing.
        EventBus.post(new RefreshEvent2());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        // A press inside the shifted picker area detaches the sheet and consumes the event; all
        // other events get the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && hitRect2.contains((int) event.getX(), (int) event.getY())) {
            detach();
            handled = true;
        }
        else {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }
}
