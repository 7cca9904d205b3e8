/*
 * Shows a bottom sheet that offers a Facebook home-screen shortcut and, when a toggle listener is
 * given, a choice to show Facebook in the notification bar. createPopup supplies the layout and a
 * creation callback that sets the title, shows or hides the bar option and hides the shortcut box
 * on request. The sheet ends through the OK button, through onDimmed or through a plain dismiss,
 * posting a FacebookPopupEvent with outcome NONE, LOW or MEDIUM respectively. The LOW event is
 * saved by onDimmed and posted by dismiss. The OK and dimmed paths act on the checked boxes; the
 * plain dismiss only reports them and tells the listener the sheet was dismissed.
 */
package com.opera.android.notifications;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.Dimmer;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.utilities.ShortcutManagerHelper;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.EventBus;
import unnamed.FacebookPopupEvent;
import unnamed.NotificationBarToggle;
import unnamed.PromptOutcome;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;
import unnamed.SingleClickListener;

public class FacebookPopup extends BottomSheet {

    /**
     * Set by onSheetCreated and left null when createPopup got no listener; every use checks it
     * first.
     */
    NotificationBarToggle toggleListener;
    /**
     * Set by onDimmed; a non-null value makes dismiss post it instead of building its own event.
     */
    private FacebookPopupEvent pendingState;

    public FacebookPopup(Context context) {
        this(context, null);
    }

    public FacebookPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacebookPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null toggleListener hides the notification bar option, and the popup then never calls
     * onResult or onDismissed.
     */
    public static SheetHolder createPopup(
            boolean withTitle, NotificationBarToggle toggleListener, boolean shortcutBoxVisibility) {
        return new SheetHolder(
                R.layout.news_feed_facebook_popup,
                new SheetCallbacks() {
                    // Copies of the createPopup arguments, captured for onSheetCreated.
                    final boolean showTitle = withTitle;
                    final NotificationBarToggle listener = toggleListener;
                    final boolean showCheckBox = shortcutBoxVisibility;

                    @Override
                    public final void onSheetCreated(BaseBottomSheet popup) {
                        // Without the flag, the text keeps whatever the layout inflated.
                        if (showTitle) {
                            ((TextView) popup.findViewById(R.id.fb_popup_text)).setText(
                                    popup.getContext().getString(R.string.fb_popup_text));
                        }

                        if (listener != null) {
                            ((FacebookPopup) popup).toggleListener = listener;
                            popup.findViewById(R.id.show_in_notification_bar)
                                    .setVisibility(View.VISIBLE);
                        } else {
                            popup.findViewById(R.id.show_in_notification_bar)
                                    .setVisibility(View.GONE);
                        }

                        // The hidden box is also unchecked, so neither the OK click nor onDimmed
                        // creates a shortcut from it.
                        if (!showCheckBox) {
                            CheckBox checkBox = popup.findViewById(R.id.fb_home_feed_check_box);
                            checkBox.setVisibility(View.GONE);
                            checkBox.setChecked(false);
                        }
                    }

                    // Left empty; the dismiss override posts the closing event.
                    @Override
                    public final void onDismiss() {

                    }
                });
    }

    @Override
    public final void onDimmed(Dimmer dimmer) {
        CheckBox shortcutCheckBox = findViewById(R.id.fb_home_feed_check_box);
        CheckBox showInNotificationBar = findViewById(R.id.show_in_notification_bar);
        boolean shortcutAdded = false;
        // A layout without the box counts as no shortcut.
        if (shortcutCheckBox != null && shortcutCheckBox.isChecked()) {
            createShortcut(getContext());
            shortcutAdded = true;
        }

        boolean buttonAdded = false;
        boolean buttonEnabled = false;
        // The bar choice counts as offered only when both the box and a listener exist; only then
        // does the listener learn the checked state.
        if (showInNotificationBar != null && toggleListener != null) {
            buttonAdded = true;
            buttonEnabled = showInNotificationBar.isChecked();
            toggleListener.onResult(buttonEnabled);
        }

        // Saved rather than posted here, so dismiss posts it later; the shortcut flag and the
        // bar-enabled flag are each passed twice.
        pendingState = new FacebookPopupEvent(shortcutAdded,
                shortcutAdded, PromptOutcome.LOW,
                buttonAdded, buttonEnabled,
                buttonEnabled, (byte) 0
        );

        super.onDimmed(dimmer);
    }

    @Override
    public final void dismiss() {
        super.dismiss();

        // A non-null pendingState means onDimmed has already acted, so only its event is posted.
        if (pendingState != null) {
            EventBus.post(pendingState);
        } else {
            // Otherwise the sheet closed without OK or dimming. The listener gets onDismissed, and
            // the MEDIUM event reports the box states with its second and sixth fields false,
            // without creating a shortcut or calling onResult.
            CheckBox shortcutCheckBox = findViewById(R.id.fb_home_feed_check_box);
            CheckBox showInNotificationBar = findViewById(R.id.show_in_notification_bar);
            if (toggleListener != null) {
                toggleListener.onDismissed();
            }

            EventBus.post(new FacebookPopupEvent(shortcutCheckBox != null && shortcutCheckBox.isChecked(),
                    false, PromptOutcome.MEDIUM,
                    showInNotificationBar != null && toggleListener != null,
                    showInNotificationBar != null && toggleListener != null
                            && showInNotificationBar.isChecked(),
                    false, (byte) 0));
        }
    }

    @Override
    public final int getDuration() {
        // The sheet duration comes from the same integer resource used for the add-to-home popup
        // dimmer.
        return getResources().getInteger(R.integer.add_to_home_popup_dimmer_duration);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain the OK view and both boxes, because the click handler uses them
        // without null checks.
        final TextView okTextView = findViewById(R.id.ok);
        final CheckBox shortcutBox = findViewById(R.id.fb_home_feed_check_box);
        final CheckBox notifyBox = findViewById(R.id.show_in_notification_bar);
        final FacebookPopup self = this;

        okTextView.setOnClickListener(new SingleClickListener() {
            final FacebookPopup popup = self;
            final CheckBox shortcutCheckBox = shortcutBox;
            final CheckBox notifyCheckBox = notifyBox;

            @Override
            public final void onSingleClick(View view) {
                // For example, with the shortcut box checked and the bar box unchecked while a
                // listener is set, the shortcut is created and onResult(false) is called. The
                // event then carries true, true, NONE, true, false, false.
                boolean shortcutCreated = shortcutCheckBox.isChecked();
                if (shortcutCreated) {
                    createShortcut(popup.getContext());
                }

                boolean notifyButtonEnabled;
                if (popup.toggleListener != null) {
                    notifyButtonEnabled = notifyCheckBox.isChecked();
                    popup.toggleListener.onResult(notifyButtonEnabled);
                } else {
                    notifyButtonEnabled = false;
                }

                EventBus.post(new FacebookPopupEvent(
                        shortcutCreated,
                        shortcutCreated, PromptOutcome.NONE,
                        popup.toggleListener != null,
                        notifyButtonEnabled, notifyButtonEnabled, (byte) 0
                ));
                // The sheet is hidden only after the event has been posted.
                popup.hideSheet();
            }
        });
    }

    /**
     * Both the OK and dimmed paths create the shortcut here; it points at m.facebook.com with a
     * ref parameter and is labelled Facebook.
     */
    private static void createShortcut(Context context) {
        ShortcutManagerHelper.a(
                context,
                "fb_shortcut",
                "fb_shortcut",
                Uri.parse("https://m.facebook.com/?ref=opera_speed_dial"),
                "Facebook"
        );
    }
}
