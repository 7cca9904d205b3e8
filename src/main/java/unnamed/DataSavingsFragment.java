/*
 * Settings screen for data savings that shows the current compression mode and its description,
 * image quality and ad blocking options, and a bar chart of recent savings. onViewCreated builds
 * the action row, registers a bus subscriber and fills the views. After that the subscriber and
 * onSettingChanged keep the views current through updateViews and updateDataHistory, and
 * onDestroyView unregisters the subscriber. Tapping the mode button opens a popup listing every
 * CompressionMode2 value with the current one selected; picking one applies it through the
 * settings manager. settingKeys lists the keys this screen exposes, and toastKeys marks those
 * whose change may show the ad blocking note.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.opera.android.datasavings.DataHistoryView;
import com.opera.android.settings.AdblockButton;
import com.opera.android.settings.AdblockButton$1;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SpinnerButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataSavingsFragment extends BaseSettingsFragment
		implements View.OnClickListener {

	/**
	 * Maps a mode to its label string resource, and any unlisted value yields 0. onClick also uses
	 * the result as the popup item id, so each mode needs a distinct label.
	 */
	private static int getCompressionLabel(CompressionMode2 mode) {
		int res = 0;
		switch (mode) {

			case NO_COMPRESSION:
				res = R.string.compression_option_no_compression;
				break;

			case AUTO:
				res = R.string.compression_option_auto;
				break;

			case OBML:
				res = R.string.compression_option_obml;
				break;

			case TURBO:
				res = R.string.compression_option_turbo;
				break;

			default:
				break;
		}
		return res;
	}

	/**
	 * Setting keys this screen exposes through getSettingKeys.
	 */
	private final Set<String> settingKeys = new HashSet<String>();
	/**
	 * Keys whose change may trigger the ad blocking note in onSettingChanged; always a subset of
	 * settingKeys.
	 */
	private final Set<String> toastKeys = new HashSet<String>();

	/**
	 * Registered in onViewCreated and unregistered in onDestroyView, so mode change events refresh
	 * this screen only while its view exists.
	 */
	private final CompressionModeSubscriber subscriber = new CompressionModeSubscriber(this);

	/**
	 * Set in onViewCreated and cleared in onDestroyView; it may be null if the layout lacks the
	 * view, which updateViews checks before use.
	 */
	private View noCompressionHint;

	public DataSavingsFragment() {
		super(R.layout.data_savings_fragment, R.string.pref_data_savings_title, new SettingsPresenter());

		settingKeys.add("compression_mode");
		settingKeys.add("image_mode");
		settingKeys.add("image_mode_turbo");
		settingKeys.add("https_compression");
		settingKeys.add("obml_ad_blocking");

		// Keys that may show the ad blocking note
		if (!CompressionPolicy.isCompressionEnabled()) {
			// compression_mode joins the note keys only if compression was disabled when this
			// fragment was constructed; the policy is not checked again later.
			toastKeys.add("compression_mode");
		}

		toastKeys.add("obml_ad_blocking");

	}

	private void setLabel(int viewId, CharSequence label) {
		((TextView) contentView.findViewById(viewId)).setText(label);
	}

	/**
	 * Applies OBML, TURBO and then NO_COMPRESSION, so no compression is the mode applied last. It
	 * then disables the anchor view, which is the action row's disable item, and shows a
	 * confirmation toast.
	 */
	static void disableCompressionOptions(View anchor) {
		CompressionStats.applyCompressionMode(CompressionMode2.OBML);
		CompressionStats.applyCompressionMode(CompressionMode2.TURBO);
		CompressionStats.applyCompressionMode(CompressionMode2.NO_COMPRESSION);
		anchor.setEnabled(false);
		ToastBuilder.make(anchor.getContext(), R.string.compression_switch_disable, 2500).show(true);
	}

	final void updateDataHistory() {
		// Rebuild the history bars from the first ten entries, in reverse list order.
		DataHistoryView dataHistory = (DataHistoryView) contentView.findViewById(R.id.data_history);
		dataHistory.entries.clear();

		// The loop reads indices 9 down to 0, so the list must hold at least ten entries or
		// List.get throws IndexOutOfBoundsException.
		List<DailySavings> history = CompressionStats.getRecentSavings();
		for (int i = 0; i < 10; i++) {
			// i = 0 reads entry 9 and i = 9 reads entry 0, so the bars are added from the last
			// list entry to the first.
			DailySavings entry = history.get(
					10 - i - 1);

			// How much data used to download, with or without compression?
			long usedBytes = entry.compressedBytes;
			long uncompressedBytes = entry.uncompressedBytes;

			// The uncompressed total is never shown below the used data.
			uncompressedBytes = Math.max(uncompressedBytes, usedBytes);

			// Staggered start: delay = 350 + (9 - i) * 20, so the first bar added waits 530 ms and
			// the tenth waits 350 ms.
			long delay = 350L;
			delay += (9 - i) * 20L;

			dataHistory.entries.add(new HistoryBarAnimator(
					dataHistory, usedBytes, uncompressedBytes, delay));
		}
		// Redraw so the view paints the rebuilt entry list.
		dataHistory.invalidate();

		// The platform formatter gives a short size string such as "1.2 MB", and formatLabel then
		// enlarges its number part.
		String savedBytesText = Formatter.formatShortFileSize(
				contentView.getContext(), CompressionStats.getSavedBytes());
		setLabel(R.id.compression_savings_label, formatLabel(savedBytesText));
		int savingsPercent = CompressionStats.getSavingsPercent();
		String savingsPercentText = getResources().getString(
				R.string.data_compression_savings_percent_label, savingsPercent);
		setLabel(R.id.bandwidth_savings_label, formatLabel(savingsPercentText));
	}

	/**
	 * Enlarges one span running from the first to the last digit, dot or comma, including anything
	 * in between. For "Saved 1.5 MB", start = 6 and end = 9, so only "1.5" grows; for "1 of 2" the
	 * whole "1 of 2" would grow.
	 */
	private CharSequence formatLabel(String label) {
		// Find bounds of numbers in the string (integer part, decimal point, fraction part, etc.).
		int start = label.length(), end = 0;
		// Steps by code point so a surrogate pair counts as one character; if nothing matches,
		// start stays at the length and end at 0.
		for (int i = 0, length = label.length(); i < length;) {
			int c = label.codePointAt(i);
			if (Character.isDigit(c) || c == '.' || c == ',') {
				start = Math.min(start, i);
				end = Math.max(end, i + 1);
			}
			i += Character.charCount(c);
		}

		// Create spannable format text with enlarged numbers.
		SpannableString sstr = new SpannableString(label);
		// start < end holds only when at least one character matched; otherwise the text is
		// returned with no span.
		if (start < end) {
			int size = getResources().getDimensionPixelSize(
					R.dimen.data_savings_summary_big_text_size);
			sstr.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sstr;
	}

	final void updateViews() {
		CompressionMode2 compressionMode = AppInitializer.getSettingsManager().getCompressionMode();

		View imageQuality = contentView.findViewById(R.id.image_quality_text);
		// always update the image quality option visually according to the compression mode
		imageQuality.setTag(compressionMode == CompressionMode2.OBML ? "image_mode" : "image_mode_turbo");
		// Image quality is hidden when there is no compression, since there is then no image mode
		// to choose.
		imageQuality.setVisibility(compressionMode == CompressionMode2.NO_COMPRESSION ? View.GONE : View.VISIBLE);
		bindSetting(contentView, R.id.image_quality_text);

		// Compression mode button
		SpinnerButton compressionModeButton = (SpinnerButton) contentView.findViewById(R.id.compression_mode_button);
		compressionModeButton.setOnClickListener(this);
		compressionModeButton.setTitle(getResources().getString(getCompressionLabel(compressionMode)));

		// Compression mode description
		Resources resources = getResources();
		// A mode outside the four cases leaves the resource at 0.
		int descriptionResource = 0;
		switch (compressionMode) {
			case NO_COMPRESSION:
				descriptionResource = R.string.compression_mode_no_compression_description;
				break;

			case AUTO:
				descriptionResource = R.string.compression_mode_auto_description;
				break;

			case OBML:
				descriptionResource = R.string.compression_mode_obml_description;
				break;

			case TURBO:
				descriptionResource = R.string.compression_mode_turbo_description;
				break;
		}
		compressionModeButton.setValue(resources.getString(descriptionResource));

		// Mask charges checkbox
		if (!CompressionPolicy.isCompressionMode(CompressionMode2.NO_COMPRESSION)) {
			View maskChargesCheckbox = contentView.findViewById(R.id.mask_charges_checkbox);
			maskChargesCheckbox.setVisibility(
					compressionMode == CompressionMode2.NO_COMPRESSION ? View.GONE : View.VISIBLE);
		}

		if (noCompressionHint != null) {
			// Show the no-compression hint only when compression is off.
			boolean showHint = compressionMode == CompressionMode2.NO_COMPRESSION
					&& !DeviceInfo.isLollipop();
			// The hint is also hidden wherever DeviceInfo.isLollipop() is true, the same condition
			// that hides the no-compression icon in CompressionSelectionBuilder.
			noCompressionHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected final Set<String> getSettingKeys() {
		return settingKeys;
	}

	@Override
	protected final void onSettingChanged(String key) {
		SettingsManager settings = AppInitializer.getSettingsManager();

		// Show the ad blocking note when ad blocking is on and the current
		// mode is not a compression mode.
		if (toastKeys.contains(key)
				&& settings.isAdBlockingEnabled()
				&& !CompressionPolicy.isCompressionMode(settings.getCompressionMode())) {
			// The note appears only when the changed key is in toastKeys, ad blocking is on and
			// the current mode is not a compression mode, all three together.
			ToastBuilder t = ToastBuilder.make(contentView.getContext(), R.string.obml_ad_blocking_note, 2500);
			t.cancelable = true;
			t.show(true);
		}

		// Views refresh after every reported key change, whether or not the note was shown.
		updateViews();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Posts an OPENED page event each time the fragment attaches.
		EventBus.post(new PageEvent(PageEventType.OPENED));
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored unless the fragment is attached, added and not being removed, because
		// the handlers below need its context and fragment manager.
		if (isDetached() || !isAdded() || isRemoving()) {
			return;
		}

		switch (v.getId()) {
			case R.id.compression_mode_button:
				SelectionCallback2 callback = new SelectionCallback2() {
					@Override
					public final void onDismiss() {
					}

					@Override
					public final boolean onSelect(Object item) {
						// The item is the CompressionMode2 passed to addResourceItem in the loop
						// below.
						CompressionMode2 mode = (CompressionMode2) item;
						SettingsManager settings = AppInitializer.getSettingsManager();
						settings.applyCompressionMode(mode);
						return true;
					}
				};

				SelectionPopupBuilder builder = new CompressionSelectionBuilder(getContext(), callback, v);
				CompressionMode2 compressionMode = AppInitializer.getSettingsManager().getCompressionMode();
				CompressionMode2[] values = CompressionMode2.values();
				// -1 stays when no mode matches the current one, and then nothing is preselected.
				int selectedMode = -1;
				// Each mode is added with its label resource as item id, and the current mode's id
				// is kept for selectById; e.g. if the current mode is TURBO, selectById gets
				// R.string.compression_option_turbo.
				for (CompressionMode2 mode : values) {
					int itemLabel = getCompressionLabel(mode);
					builder.addResourceItem(itemLabel, mode);
					if (mode == compressionMode) {
						selectedMode = itemLabel;
					}
				}

				if (selectedMode != -1) {
					builder.selectById(selectedMode);
				}

				builder.show();
				break;

			case R.id.action_bar_back_button:
				getFragmentManager().popBackStack();
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistering first stops mode change events from calling updateViews after the view is
		// gone.
		EventBus.unregister(subscriber);
		// Cleared with the view so updateViews skips the hint and the old view is no longer
		// referenced here.
		noCompressionHint = null;

		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// May be null; updateViews checks for that.
		noCompressionHint = view.findViewById(R.id.no_compression_hint);
		// The screen's extra actions (disable compression) go into the header's action row.
		ButtonRowBinder.create(new DataSavingsItemProvider(this)).inflate(
				(android.view.ViewGroup) view.findViewById(R.id.settings_actions),
				android.view.LayoutInflater.from(view.getContext()), null);

		ScrollView scrollView = (ScrollView) contentView.findViewById(
				R.id.scroll_view);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// The disable item is found by the id DataSavingsItemProvider gives it, so the action row
		// must be inflated before this lookup. It starts enabled only when some uncompressed bytes
		// have been recorded.
		boolean disableEnabled = CompressionStats.getUncompressedBytes() > 0;
		view.findViewById(R.id.menu_disable_compression).setEnabled(disableEnabled);

		// Registered before the first fill so that mode changes from now on reach the subscriber.
		EventBus.register(subscriber);

		updateViews();
		updateDataHistory();

		AdblockButton button = (AdblockButton) scrollView.findViewById(
				R.id.adblock_button);
		// Turns the ad block button into a switch only when it has none yet, so an existing toggle
		// listener is not replaced.
		if (!button.showSwitch) {
			button.showSwitch = true;
			button.updateSwitch();
			button.toggle.setVisibility(View.VISIBLE);
			button.toggle.listener = new AdblockButton$1(button);
		}
		// Set before updateStatus so the status refresh sees the trial flag.
		button.isTrial = true;
		button.updateStatus();
	}
}
