/*
 * Builds the download confirmation sheet once its view exists. onSheetCreated gives the sheet a
 * DownloadPlanner for the download, along with the registry, tab and soft-input controller passed
 * to the constructor, and looks up its header, panels and content layout. It then fills the
 * content layout with rows chosen by the download's media category, by whether a related earlier
 * download exists, by size against the current network, and by whether an open-with intent exists.
 * onDismiss posts a SheetDismissedEvent carrying the download's media category.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.opera.android.downloads.DownloadConfirmationSheet;
import com.opera.android.downloads.DownloadConfirmationSheet$12;
import com.opera.android.downloads.DownloadConfirmationSheet$14;
import com.opera.android.downloads.DownloadConfirmationSheet$15;
import com.opera.android.downloads.DownloadConfirmationSheet$17;
import com.opera.android.downloads.DownloadConfirmationSheet$18;
import com.opera.android.downloads.DownloadConfirmationSheet$19;
import com.opera.android.downloads.DownloadConfirmationSheet$2;

public final class DownloadSheetFactory1 implements SheetCallbacks {
    /**
     * These are set once by the constructor and copied onto the sheet in onSheetCreated.
     */
    final Download download;
    final UiChangeRegistry uiRegistry;
    final Tab tab;
    final SoftInputModeController softInputController;

    public DownloadSheetFactory1(UiChangeRegistry uiRegistry,
            SoftInputModeController softInputController, Download download, Tab tab) {
        this.uiRegistry = uiRegistry;
        this.softInputController = softInputController;
        this.download = download;
        this.tab = tab;
    }

    @Override
    public final void onDismiss() {
        EventBus.post(SheetDismissedEvent.create(this.download.getMediaCategory()));
    }

    @Override
    public final void onSheetCreated(BaseBottomSheet bottomSheet) {
        // The cast requires the sheet layout to produce a DownloadConfirmationSheet; any other
        // BaseBottomSheet throws ClassCastException here.
        DownloadConfirmationSheet sheet = (DownloadConfirmationSheet) bottomSheet;
        UiChangeRegistry uiRegistry = this.uiRegistry;
        SoftInputModeController softInputController = this.softInputController;
        Download download = this.download;
        Tab tab = this.tab;
        // The model must be set before any rows are built: DownloadPlanner's constructor searches
        // for a finished earlier download with the same URL and file name, and every
        // hasRelatedTask check below reads that result.
        sheet.model = new DownloadPlanner(sheet.getContext(), download);
        sheet.colorScheme = uiRegistry;
        sheet.downloadQueue = tab;
        sheet.inputMethodHelper = softInputController;
        // These views come from the inflated sheet layout, so they must be looked up before any
        // row is added to contentLayout.
        sheet.headerView = sheet.findViewById(R.id.download_sheet_header);
        sheet.titlePanel = sheet.findViewById(R.id.download_sheet_title_panel);
        sheet.editPanel = sheet.findViewById(R.id.download_sheet_edit_panel);
        sheet.footerView = sheet.findViewById(R.id.download_sheet_footer);
        sheet.contentLayout = (LinearLayout) sheet.findViewById(R.id.download_sheet_content);
        // The media category picks the first rows and also the icon and colour set at the end.
        MediaCategory fileType = sheet.model.task.getMediaCategory();
        LayoutInflater inflater = LayoutInflater.from(sheet.getContext());
        // App packages get a note row; other types get just the open-existing row when a related
        // task exists. (The rows for an app that is already installed, a cancel row and a note,
        // wait for a lookup of installed packages, which downloads do not have.)
        if (fileType == MediaCategory.APP) {
            ViewGroup items = sheet.contentLayout;
            sheet.inflateRow(inflater, items, R.string.glyph_download_sheet_warning, R.string.download_sheet_app_note);
            // For app packages the note row has no listener and is added only when a related
            // download exists; the warning row is always added.
            if (sheet.model.hasRelatedTask()) {
                items.addView(inflater.inflate(R.layout.download_sheet_note_row, items, false));
            }
        } else if (sheet.model.hasRelatedTask()) {
            // For other types, this row opens the existing earlier file through
            // ConfirmClickListener instead of downloading again.
            sheet.addRowWithListener(inflater, sheet.contentLayout, R.string.glyph_download_sheet_open, R.string.download_menu_open_with, R.string.download_sheet_existing_subtitle)
                    .setOnClickListener(new ConfirmClickListener(sheet));
        }
        // With a related download there are two download rows, "again" as primaryButton and "copy"
        // as confirmButton; without one, confirmButton is a single download row with no listener
        // passed.
        if (sheet.model.hasRelatedTask()) {
            sheet.primaryButton = sheet.inflateClickableRow(inflater, sheet.contentLayout, R.string.download_sheet_download_again,
                    R.string.glyph_download_sheet_again, true, new DownloadConfirmationSheet$14(sheet));
            sheet.confirmButton = sheet.inflateClickableRow(inflater, sheet.contentLayout, R.string.download_sheet_download_copy,
                    R.string.glyph_download_sheet_download, false, new DownloadConfirmationSheet$15(sheet));
        } else {
            sheet.confirmButton = sheet.inflateClickableRow(inflater, sheet.contentLayout, R.string.download_sheet_download,
                    R.string.glyph_download_sheet_download, false, null);
        }
        LinearLayout itemsLayout = sheet.contentLayout;
        // isLargeDownload uses 41943040 bytes (40 MiB) when settings option 2 is set, otherwise
        // 15728640 bytes (15 MiB). For example, a 20 MiB file off Wi-Fi gets this row unless that
        // option raises the threshold.
        if (DownloadPlanner.isLargeDownload(sheet.model.task)
                && !AppContext.getNetworkManager().getCurrentNetwork().isWifi()) {
            sheet.largeDownloadItem = sheet.addRowWithListener(inflater, itemsLayout, R.string.glyph_download_sheet_wifi, R.string.download_sheet_large_title,
                    R.string.download_sheet_large_subtitle);
            sheet.largeDownloadItem.setOnClickListener(new DownloadConfirmationSheet$17(sheet));
        }
        ViewGroup parent = sheet.contentLayout;
        // The folder and open-with rows go into their own vertical layout rather than
        // contentLayout, so they sit together inside contentFrame.
        LinearLayout layout = new LinearLayout(sheet.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        sheet.addRowWithListener(inflater, layout, R.string.glyph_download_sheet_folder, R.string.download_sheet_save_to, 0)
                .setOnClickListener(new DownloadConfirmationSheet$19(sheet));
        // When no app can open the file the intent is null, so there is no open-with row and
        // hasDetails is left unchanged.
        Intent intent = DownloadFileUtils.getOpenWithIntent(sheet.getContext(), download);
        if (intent != null) {
            sheet.hasDetails = true;
            sheet.addRowWithListener(inflater, layout, R.string.glyph_download_sheet_open_with, R.string.download_sheet_open_with_app, 0)
                    .setOnClickListener(new DownloadConfirmationSheet$2(sheet, intent));
        }
        // The frame starts hidden and zero-high, so the folder and open-with rows are not visible
        // when the sheet is first built.
        sheet.contentFrame = new FrameLayout(sheet.getContext());
        sheet.contentFrame.setVisibility(View.GONE);
        sheet.contentFrame.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        parent.addView(sheet.contentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The cancel row is added after the frame, so it sits below the hidden detail rows.
        sheet.addRowWithListener(inflater, sheet.contentLayout, R.string.glyph_download_sheet_cancel, R.string.cancel_button_label, 0)
                .setOnClickListener(new DownloadConfirmationSheet$18(sheet));
        View optionsButton = sheet.findViewById(R.id.download_confirmation_sheet_options);
        optionsButton.setOnClickListener(new DownloadConfirmationSheet$12(sheet, optionsButton));
        View iconBackground = sheet.findViewById(R.id.download_sheet_icon_background);
        ImageView icon = (ImageView) sheet.findViewById(R.id.download_sheet_icon);
        // The category colour is overlaid with black at alpha 77 of 255 (about 30%), and the
        // result is shared by the icon background and the footer.
        int backgroundColor = ColorMixer.overlay(
                DownloadFileUtils.getCategoryColor(sheet.getContext(), fileType),
                Color.argb(77, 0, 0, 0));
        iconBackground.setBackgroundColor(backgroundColor);
        sheet.footerView.setBackgroundColor(backgroundColor);
        DownloadFileUtils.setFileTypeIcon(icon, fileType);
        // This is called only after every row and button field above has been assigned.
        sheet.refreshState();
    }
}
