/*
 * Bottom sheet that asks the user to make this app the default browser, reported under the
 * AutomaticSetDefault dialog type. The layout holds two containers, a normal one and a
 * missing-default one, and each has its own primary and secondary buttons. One listener per role
 * is shared by both containers, so either container produces the same events. Primary posts
 * CLICKED and then calls resetBrowserChooser, secondary posts SECONDARY_CLICKED, and dismiss posts
 * DISMISSED. Both click paths hide the sheet before posting.
 */
package com.opera.android.defaultbrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.R;

import unnamed.BottomSheet;
import unnamed.DefaultBrowserManager;
import unnamed.DefaultDialogEvent;
import unnamed.DefaultDialogType;
import unnamed.DialogValue;
import unnamed.EventBus;
import unnamed.SheetHolder;
import unnamed.SingleClickListener;

/**
 * UI for setting the default browser.
 */
public class DefaultBrowserPopup extends BottomSheet
{

	public DefaultBrowserPopup(final Context context)
	{
		super(context);
	}

	public DefaultBrowserPopup(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DefaultBrowserPopup(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public static SheetHolder createLayout()
	{
					return new SheetHolder(R.layout.default_browser_popup);
	}

	@Override
	public final void dismiss()
	{
		super.dismiss();
		EventBus.post(new DefaultDialogEvent(DefaultDialogType.AutomaticSetDefault, DialogValue.DISMISSED));
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();

		final View normalPopupContainer = findViewById(R.id.default_browser_normal);
		final View missingDefaultPopupContainer = findViewById(R.id.default_browser_missing_default);
		// One instance serves the primary button in both containers, so the two cannot drift apart
		// in behaviour.
		final SingleClickListener setDefaultButtonListener = new SingleClickListener() {
			@Override
			public void onSingleClick(final View v)
			{
				// The sheet is hidden before the event is posted and the chooser is reset.
				hideSheet();
				EventBus.post(new DefaultDialogEvent(DefaultDialogType.AutomaticSetDefault, DialogValue.CLICKED));
				DefaultBrowserManager.resetBrowserChooser(getContext());
			}
		};
		// Both containers reuse the same button ids, so each lookup is scoped to its container; a
		// lookup on the whole sheet would return only the first match.
		normalPopupContainer.findViewById(R.id.default_browser_normal_button_primary).setOnClickListener(setDefaultButtonListener);
		missingDefaultPopupContainer.findViewById(R.id.default_browser_normal_button_primary).setOnClickListener(setDefaultButtonListener);

		final SingleClickListener laterButtonListener = new SingleClickListener() {
			@Override
			public void onSingleClick(final View v)
			{
				hideSheet();
				EventBus.post(new DefaultDialogEvent(DefaultDialogType.AutomaticSetDefault, DialogValue.SECONDARY_CLICKED));
			}
		};
		normalPopupContainer.findViewById(R.id.default_browser_normal_button_secondary).setOnClickListener(laterButtonListener);
		missingDefaultPopupContainer.findViewById(R.id.default_browser_normal_button_secondary).setOnClickListener(laterButtonListener);

		// The app name is substituted into both format strings below, for the title and the body.
		final String appName = getResources().getString(R.string.app_name);

		final TextView titleView = findViewById(R.id.default_browser_normal_title);
		titleView.setText(getResources().getString(R.string.open_links_in_default_browser_suggestion_title, appName));
		final TextView bodyView = findViewById(R.id.default_browser_normal_body);
		bodyView.setText(getResources().getString(R.string.open_links_in_default_browser_suggestion_msg, appName));
	}
}
