/*
 * Bottom sheet that confirms the user wants links opened in this app, reported under the
 * SettingsSetDefault dialog type. Its single confirm button hides the sheet, posts CLICKED and
 * then calls resetBrowserChooser. dismiss posts DISMISSED after the base dismissal. The body
 * reuses the suggestion message, formatted with the app name.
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
public class DefaultBrowserSetAlwaysPopup extends BottomSheet
{

	public DefaultBrowserSetAlwaysPopup(final Context context)
	{
		super(context);
	}

	public DefaultBrowserSetAlwaysPopup(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DefaultBrowserSetAlwaysPopup(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public static SheetHolder createLayout()
	{
					return new SheetHolder(R.layout.default_browser_popup_set_always);
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();

		findViewById(R.id.default_browser_set_always_popup_confirm_button).setOnClickListener(new SingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				// The sheet is hidden before the event and the chooser reset, the same order
				// DefaultBrowserPopup uses.
				hideSheet();
				EventBus.post(new DefaultDialogEvent(DefaultDialogType.SettingsSetDefault, DialogValue.CLICKED));
				DefaultBrowserManager.resetBrowserChooser(getContext());
			}
		});

		final String appName = getResources().getString(R.string.app_name);
		final TextView bodyView = findViewById(R.id.default_browser_set_always_popup_confirm_message);
		// Same message resource as DefaultBrowserPopup's body, filled with the app name.
		bodyView.setText(getResources().getString(R.string.open_links_in_default_browser_suggestion_msg, appName));
	}

	@Override
	public final int getDuration()
	{
		// Exit fade duration from resources, the same value ClearDefaultBrowserPopup uses.
		return getResources().getInteger(R.integer.fade_duration_exit);
	}

	@Override
	public final void dismiss()
	{
		super.dismiss();
		EventBus.post(new DefaultDialogEvent(DefaultDialogType.SettingsSetDefault, DialogValue.DISMISSED));
	}
}
