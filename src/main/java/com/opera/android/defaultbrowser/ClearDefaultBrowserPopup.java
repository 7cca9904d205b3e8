/*
 * Bottom sheet that shows the app the system currently resolves as the default browser, with its
 * label and icon, and hands that app's package name to DefaultBrowserManager.openAppSettings when
 * the button is tapped. onFinishInflate does the lookup and wires the views. The click path and
 * dismiss each post a ClearDefault DefaultDialogEvent to the EventBus, CLICKED or DISMISSED, so
 * listeners can track how the sheet ended.
 */
package com.opera.android.defaultbrowser;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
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
 * UI for undoing the default browser choice.
 */
public class ClearDefaultBrowserPopup extends BottomSheet
{

	public ClearDefaultBrowserPopup(final Context context)
	{
		super(context);
	}

	public ClearDefaultBrowserPopup(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ClearDefaultBrowserPopup(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public static SheetHolder createLayout()
	{
					return new SheetHolder(R.layout.default_browser_popup_confirm_undo);
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		final TextView clearButton = findViewById(R.id.default_browser_popup_confirm_undo_button);

		// Resolved once at inflate time; the label, the icon and the click handler all use this
		// same result, so they name the same package even if the default changes while the sheet
		// is open.
		final ResolveInfo resolveInfo = DefaultBrowserManager.resolveDefaultBrowser(getContext());
		final String labelString = resolveInfo.activityInfo.loadLabel(getContext().getPackageManager()).toString();
		final Drawable iconDrawable = resolveInfo.activityInfo.loadIcon(getContext().getPackageManager());

		final TextView textView = findViewById(R.id.default_browser_popup_confirm_undo_label);
		textView.setText(labelString);

		final ImageView imageView = findViewById(R.id.default_browser_popup_confirm_undo_icon);
		imageView.setImageDrawable(iconDrawable);

		clearButton.setOnClickListener(new SingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				cancelTransition();
				EventBus.post(new DefaultDialogEvent(DefaultDialogType.ClearDefault, DialogValue.CLICKED));
				// Uses the package captured at inflate time, not a fresh lookup.
				DefaultBrowserManager.openAppSettings(resolveInfo.activityInfo.packageName);
			}
		});
	}

	@Override
	public final int getDuration()
	{
		// Reads the exit fade duration from resources, so this sheet's timing follows that shared
		// integer value.
		return getResources().getInteger(R.integer.fade_duration_exit);
	}

	@Override
	public final void dismiss()
	{
		// The base dismissal runs first; the DISMISSED event is posted only after it returns.
		super.dismiss();
		EventBus.post(new DefaultDialogEvent(DefaultDialogType.ClearDefault, DialogValue.DISMISSED));
	}
}
