/*
 * Shows a bottom sheet that confirms a download before it starts. Through the sheet the user can
 * rename the file, pick another folder, or open or discard the download. A write check runs before
 * the start and shows an inline error when it fails, and a file clash raises a replace dialog. A
 * started download flies its icon toward the toolbar. The sheet holds the planner in `model`, the
 * chosen outcome in `sheetMode`, and several flags. `setSheetMode` records the outcome and then
 * either reports it at once (during a permission flow) or hides the sheet, and `startClose`
 * withdraws any pending storage request and posts the result as a `SheetStateEvent`.
 */
package com.opera.android.downloads;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.settings.SettingsManager;

import java.util.Iterator;
import java.util.List;

import unnamed.FeatureFlags;
import unnamed.ActionMenuBuilder;
import unnamed.ActionResult;
import unnamed.ActionRunner;
import unnamed.AppContext;
import com.opera.android.R;
import unnamed.AppInitializer;
import unnamed.ToastBuilder;
import unnamed.AppLayout;
import unnamed.AudioNotifier;
import unnamed.BottomSheet;
import unnamed.CloseClickListener;
import unnamed.ConfigHolder;
import unnamed.DefaultAnimationFactory;
import unnamed.DialogConfirmListener;
import unnamed.DimmerToggleEvent;
import unnamed.DispositionType;
import unnamed.Download;
import unnamed.DownloadCache;
import unnamed.DownloadError;
import unnamed.DownloadFileUtils;
import unnamed.DownloadManager;
import unnamed.DownloadPlanner;
import unnamed.DownloadSheetFragment;
import unnamed.DownloadProgressUpdater;
import unnamed.DrawableLoader;
import unnamed.EditorActionListener;
import unnamed.EngineType;
import unnamed.EventBus;
import unnamed.FileOpenMode;
import unnamed.FileUtils2;
import unnamed.KeyboardEvent;
import unnamed.MediaCategory;
import unnamed.MediaSource;
import unnamed.PlaybackOrigin;
import unnamed.MenuItemListener2;
import unnamed.OperaDialog;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;
import unnamed.PermissionRequest;
import unnamed.PlaybackControllerFactory;
import unnamed.PlayerControls;
import unnamed.RefreshSpinnerView;
import unnamed.ResourceUri;
import unnamed.SheetEventHandler;
import unnamed.SheetShownEvent;
import unnamed.SheetStateEvent;
import unnamed.SoftInputModeController;
import unnamed.SpinnerCallbacks;
import unnamed.DownloadRequestStatus;
import unnamed.Tab;
import unnamed.TextFocusListener;
import unnamed.TextLengthWatcher;
import unnamed.ThrottledClickListener;
import unnamed.Tier;
import unnamed.UiChangeRegistry;
import unnamed.UiThreads;
import unnamed.ViewDirectionUtils;
import unnamed.ViewUtils3;
import unnamed.WriteAccessResult;

public class DownloadConfirmationSheet extends BottomSheet implements InputFilter {
    private View clearButton;
    private ObservableEditText editField;
    private TextView sizeLabel;
    /**
     * Animates the error frame's height between 0 and `collapsedHeight` over 300 ms; `showError`
     * creates a new one for each show or hide.
     */
    ValueAnimator errorAnimator;
    /**
     * Current inline error text, or null when none is shown; `showError` compares against it to
     * decide whether a height animation is needed.
     */
    private String errorMessage;
    /**
     * When true, `commitEdit` locks the input helper and puts it back to `KeyboardEvent.DEFAULT`
     * around hiding the keyboard.
     */
    private boolean selectAllOnEdit;
    private SheetEventHandler eventHandler;
    /**
     * Tri-state flags: null means not yet set, and `reportResult` sends them as they stand.
     * `showOptionsMenu` sets this flag and `showInFolderFlag` to FALSE on first use.
     */
    private Boolean autoStartFlag;
    private Boolean showInFolderFlag;
    /**
     * Set to FALSE by the first error animation, together with `finishedFlag` when `hasDetails` is
     * true.
     */
    Boolean startedFlag;
    Boolean finishedFlag;
    /**
     * Set once the download has started; selects the fly-out close animation and makes
     * `reportResult` keep the download instead of deleting it.
     */
    private boolean animationPending;
    /**
     * `reportResult` deletes the download only when neither this nor `animationPending` is set.
     */
    private boolean cancelled;
    /**
     * Set when the edit panel opens without window focus; `onWindowFocusChanged` then shows the
     * keyboard through `ShowKeyboardTask`.
     */
    private boolean keyboardPending;
    /**
     * While true, `setSheetMode` reports the result directly instead of hiding the sheet, and a
     * started download calls `model.proceed()` instead of building the fly animation.
     */
    private boolean permissionPending;
    /**
     * The storage permission callback in flight; `startClose` removes it from the permission
     * manager's pending list before the sheet goes away.
     */
    PermissionCallback permissionListener;
    public DownloadPlanner model;
    public UiChangeRegistry colorScheme;
    public LinearLayout contentLayout;
    public FrameLayout contentFrame;
    public View primaryButton;
    public View confirmButton;
    public View editButton;
    public View titlePanel;
    public View editPanel;
    public boolean showOptions;
    public SoftInputModeController inputMethodHelper;
    public boolean hasDetails;
    public boolean isExternalRequest;
    public OperaDialog dialog;
    public Tab downloadQueue;
    /** The fragment that shows the sheet while it is resumed (starts the "open with" activity). */
    public DownloadSheetFragment sheetState;
    /** Set when the sheet comes back after a pause: the confirmation is not asked again. */
    public boolean skipConfirm;
    /** Top of the sheet (icon and title) and its bottom strip, coloured by the file type. */
    public View headerView;
    public View footerView;
    /** The "download later on Wi-Fi" row, shown for large downloads off Wi-Fi; else null. */
    public View largeDownloadItem;
    /**
     * Callbacks of the flying icon overlay, also stored in the download cache under the started
     * download; cleared when the animation ends.
     */
    SpinnerCallbacks overlayTarget;
    /**
     * Height of the visible button rows in pixels: the row dimen times one or two rows, set by
     * `layoutButtons`. With a 56 px row and two rows it is 112.
     */
    private int collapsedHeight;
    public final MenuItemListener2 menuHandler = new MenuItemListener2(this, (byte) 0);
    /**
     * Opens the folder picker; the chosen folder comes back through `StorageCallbackImpl`.
     */
    private final ActionRunner nameSaver = new ActionRunner(new StorageCallbackImpl(this));
    /**
     * Outcome sent by `reportResult`; it stays `RUNNING` until `setSheetMode` changes it.
     */
    private Tier sheetMode = Tier.RUNNING;
    /**
     * Drives the delayed open in `startOpen` and holds its pending runnable; `reset` cancels it
     * and `setSheetMode` stops it during a permission flow.
     */
    private final DownloadProgressUpdater delayedDismiss = new DownloadProgressUpdater(this, (byte) 0);

    public DownloadConfirmationSheet(Context context) {
        super(context);
    }

    public DownloadConfirmationSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadConfirmationSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessors like this one let helper classes in the package set private state; the
     * setters return the value they stored.
     */
    public static Boolean setShowInFolderFlag(DownloadConfirmationSheet sheet, Boolean value) {
        sheet.showInFolderFlag = value;
        return value;
    }

    static void applySheetMode(DownloadConfirmationSheet sheet, Tier mode) {
        sheet.setSheetMode(mode);
    }

    /**
     * Lets `DownloadProgressUpdater` run `BottomSheet`'s own open once the download info is ready,
     * because `startOpen` is overridden here.
     */
    public static void callSuperPerform(DownloadConfirmationSheet sheet, Runnable runnable) {
        sheet.callSuperStartOpen(runnable);
    }

    /**
     * Binds the download to its planned file and starts it, but only when `checkWriteAccess`
     * passes; otherwise that check has already shown its error and nothing else happens.
     * `overwrite` allows replacing an existing file. `autoStart` and `showInFolder` pick the tier
     * that is reported.
     */
    public static void handleDownloadAction(DownloadConfirmationSheet sheet, boolean overwrite, boolean autoStart, boolean showInFolder) {
        if (sheet.checkWriteAccess()) {
            DownloadPlanner planner = sheet.model;
            DownloadManager manager = AppContext.getDownloadManager();
            ResourceUri target = planner.buildLocation();
            Download download = planner.task;
            int indexOf = manager.downloads.indexOf(download);
            Download duplicate;
            // A download missing from the manager's list is not searched for duplicates.
            if (indexOf < 0) {
                duplicate = null;
            } else {
                // The search for another entry with the same target starts just after this
                // download's own position.
                indexOf++;
                duplicate = manager.findByUri(target, indexOf);
            }
            boolean exists = target.exists();
            boolean hasDuplicate = duplicate != null && duplicate != planner.task;
            // When the target file is gone, the other entry points at a missing file, so it is
            // removed before going on.
            if (hasDuplicate && !exists) {
                manager.deleteDownload(duplicate);
            }
            int result;
            decide: {
                if (exists) {
                    // An existing file without `overwrite` stops here, and the replace dialog
                    // below asks the user.
                    if (!overwrite) {
                        result = ActionResult.NEEDS_CONFIRMATION;
                        break decide;
                    }
                    // With `overwrite`, the clashing entry and the old file are both removed so a
                    // fresh file is created just below.
                    if (hasDuplicate) {
                        manager.deleteDownload(duplicate);
                    }
                    target.delete();
                }
                if (!target.exists()) {
                    target = target.createFile();
                }
                boolean created;
                // `createFile` can return null, and this branch turns that into the failure result
                // and its toast.
                if (target == null) {
                    created = false;
                } else {
                    planner.task.setFile(target);
                    created = true;
                }
                if (created) {
                    planner.task.resetProgress();
                    if (showInFolder) {
                        planner.task.autoStart = true;
                    } else if (planner.task.finished) {
                        // The file was already complete: it is only shown to the media scanner.
                        AppContext.getDownloadManager().handleCompleted(planner.task);
                    }
                    planner.task.setConfirmed(true);
                    result = ActionResult.STARTED;
                } else {
                    result = ActionResult.FAILED;
                }
            }
            // The cases are the ActionResult / WriteAccessResult values.
            switch (result) {
                // This branch handles a started download: it builds the fly-to-toolbar animation,
                // then records the tier.
                case 1:
                    // This is set first so the close animation and `reportResult` treat the
                    // download as kept.
                    sheet.animationPending = true;
                    if (sheet.permissionPending) {
                        sheet.model.proceed();
                    } else {
                        // The handler registered by `scheduleTask` is removed before the overlay
                        // is built.
                        sheet.unregisterDimmer();
                        Rect iconBounds = ViewUtils3.getScreenBounds(sheet.findViewById(R.id.download_sheet_icon));
                        ViewGroup rootView = (ViewGroup) sheet.getRootView();
                        Rect rootBounds = ViewUtils3.getScreenBounds(rootView);
                        // The start point is the icon's centre relative to the root view, because
                        // the overlay fills the root view. An icon centred at screen (540, 1800)
                        // under a root at (0, 72) starts at (540, 1728).
                        PointF start = new PointF(iconBounds.exactCenterX() - rootBounds.left, iconBounds.exactCenterY() - rootBounds.top);
                        MediaCategory category = sheet.model.task.getMediaCategory();
                        Drawable icon = DrawableLoader.getDrawable(rootView.getContext(), DownloadFileUtils.getFileTypeIconRes(category));
                        int iconColor = DownloadFileUtils.getCategoryColor(rootView.getContext(), category);
                        float radius = iconBounds.width() / 2.0F;
                        View toolbar = rootView.findViewById(R.id.bottom_toolbar);
                        // Without a bottom toolbar no overlay is added, but the tier below is
                        // still set.
                        if (toolbar != null) {
                            Rect toolbarBounds = ViewUtils3.getScreenBounds(toolbar);
                            boolean rtl = ViewDirectionUtils.isRtlView(rootView);
                            // The margin keeps the flying circle inside the toolbar: its radius
                            // plus a fixed dimen.
                            float margin = radius + rootView.getResources().getDimension(R.dimen.download_sheet_fly_margin);
                            View targetView;
                            float endY;
                            // On the tablet layout the icon flies to the action bar mode view near
                            // the toolbar's top. Otherwise it flies to the download target view
                            // near the toolbar's bottom.
                            if (AppInitializer.getSettingsManager().getAppLayout() == AppLayout.TABLET) {
                                targetView = rootView.findViewById(R.id.action_bar_mode);
                                endY = toolbarBounds.top + margin;
                            } else {
                                targetView = rootView.findViewById(R.id.download_target_view);
                                endY = toolbarBounds.bottom - margin;
                            }
                            Rect targetBounds = ViewUtils3.getScreenBounds(targetView);
                            // The end X is clamped toward the edge: in RTL it is at least
                            // `margin`, otherwise at most the toolbar's right minus `margin`. A
                            // target centre of 1070 with toolbar right 1080 and margin 40 gives
                            // 1040.
                            float endX = rtl ? Math.max(targetBounds.exactCenterX(), margin)
                                    : Math.min(targetBounds.exactCenterX(), toolbarBounds.right - margin);
                            PointF end = new PointF(endX, endY);
                            EventBus.post(new DimmerToggleEvent(false));
                            UiChangeRegistry registry = sheet.colorScheme;
                            DownloadConfirmationSheet$7 onFinished = new DownloadConfirmationSheet$7(sheet);
                            // The target centre is made root-relative by offsetting its screen
                            // bounds by the root's top-left.
                            Rect rootBoundsForTarget = ViewUtils3.getScreenBounds(rootView);
                            Rect targetRelative = ViewUtils3.getScreenBounds(targetView);
                            targetRelative.offset(-rootBoundsForTarget.left, -rootBoundsForTarget.top);
                            PointF targetCenter = new PointF(targetRelative.exactCenterX(), targetRelative.exactCenterY());
                            RefreshSpinnerView overlay = new RefreshSpinnerView(rootView, icon, start, end, targetCenter, targetView, radius, iconColor, registry, onFinished);
                            rootView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            sheet.overlayTarget = overlay.callbacks;
                            // A download that is already finished has its overlay docked at once.
                            if (sheet.model.task.finished) {
                                sheet.overlayTarget.onDock();
                            }
                            DownloadCache cache = AppContext.getDownloadManager().cache;
                            Download startedDownload = sheet.model.task;
                            SpinnerCallbacks callbacks = sheet.overlayTarget;
                            // The overlay callbacks are stored in the manager's cache under this
                            // download, and the download is added to the cache's pending list.
                            cache.entries.put(startedDownload, callbacks);
                            cache.pendingDownloads.add(startedDownload);
                        }
                    }
                    // The tier is chosen by the two flags. `autoStart` with `showInFolder` gives
                    // `CANCELLED`, `autoStart` alone gives `DONE`, and no `autoStart` gives
                    // `PAUSED`.
                    sheet.setSheetMode(autoStart ? showInFolder ? Tier.CANCELLED : Tier.DONE : Tier.PAUSED);
                    break;
                case 2:
                    {
                        // This branch shows the replace dialog for an existing file. One listener
                        // serves both buttons and carries `autoStart` and `showInFolder`.
                        ResourceUri file = sheet.model.buildLocation();
                        OperaDialog confirmDialog = new DownloadConfirmationSheet$8(sheet, sheet.getContext());
                        DialogConfirmListener listener = new DialogConfirmListener(sheet, autoStart, showInFolder, (byte) 0);
                        confirmDialog.setPositiveButton(R.string.ok_dialog_button, listener);
                        confirmDialog.setNegativeButton(R.string.cancel_button_label, listener);
                        confirmDialog.setTitle(R.string.download_replace_file_title);
                        confirmDialog.setMessage(R.string.download_replace_file_message, file.getName());
                        // The dialog stays referenced until `onDialogDismissed` or `clearDialog`
                        // clears it.
                        sheet.dialog = confirmDialog;
                        confirmDialog.bindPresenter();
                        break;
                    }
                case 3:
                    // On failure, a pending permission flow is ended and the delayed updater is
                    // released before the toast is shown.
                    if (sheet.permissionPending) {
                        sheet.permissionPending = false;
                        DownloadProgressUpdater.release(sheet.delayedDismiss);
                    }
                    ToastBuilder.make(sheet.getContext(), R.string.download_failed).show(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Records the outcome tier. During a permission flow the delayed updater is stopped and the
     * result is reported at once; otherwise the sheet is hidden through `hideSheet`.
     */
    final void setSheetMode(Tier mode) {
        sheetMode = mode;
        if (permissionPending) {
            delayedDismiss.stop();
            reportResult();
        } else {
            hideSheet();
        }
    }

    /**
     * Shows `message` inline, or clears the error when it is null. The frame height animates only
     * when going from no error to an error, or back. Replacing one error with another only changes
     * the text, and null to null does nothing.
     */
    private void showError(String message) {
        boolean hasError = message != null;
        boolean hadError = errorMessage != null;
        if (errorMessage != null || message != null) {
            errorMessage = message;
            TextView errorView = (TextView) this.confirmButton.findViewById(R.id.download_sheet_row_subtitle);
            if (hasError) {
                contentFrame.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(errorMessage);
            } else {
                errorView.setVisibility(View.GONE);
            }
            // The buttons are enabled again only when the error clears, and disabled only when one
            // appears.
            if (!hadError || errorMessage == null) {
                this.confirmButton.setEnabled(!hasError);
                if (primaryButton != null) {
                    primaryButton.setEnabled(!hasError);
                }
                if (model.isEditable()) {
                    // The edit button also needs the current file name to be valid.
                    editButton.setEnabled(!hasError && model.isValidFileName(model.getFileName()));
                }
                // With `collapsedHeight` 112, showing an error animates 0 to 112, and clearing it
                // animates 112 to 0.
                errorAnimator = ValueAnimator.ofInt(hasError ? 0 : this.collapsedHeight, hasError ? this.collapsedHeight : 0);
                errorAnimator.setDuration(300L);
                errorAnimator.addUpdateListener(new DownloadConfirmationSheet$4(this, hasError));
                errorAnimator.addListener(new DownloadConfirmationSheet$5(this, hasError));
                errorAnimator.start();
                // The first error replaces null flags with FALSE, so the report sends FALSE
                // instead of null.
                if (startedFlag == null) {
                    startedFlag = Boolean.FALSE;
                    if (hasDetails) {
                        finishedFlag = Boolean.FALSE;
                    }
                }
            }
        }
    }

    public static boolean markCancelled(DownloadConfirmationSheet sheet) {
        sheet.cancelled = true;
        return true;
    }

    public static boolean setSelectAllOnEdit(DownloadConfirmationSheet sheet, boolean value) {
        sheet.selectAllOnEdit = value;
        return value;
    }

    public static DownloadPlanner getModel(DownloadConfirmationSheet sheet) {
        return sheet.model;
    }

    public static Boolean setAutoStartFlag(DownloadConfirmationSheet sheet, Boolean value) {
        sheet.autoStartFlag = value;
        return value;
    }

    /**
     * Closes the name editor if it is open, hides the keyboard and checks the typed name. An
     * invalid name on an editable planner is replaced by a unique name that `getUniqueFile` gives
     * for the location. The name is stored and the title refreshed only when `save` is true and
     * the name differs from the current one.
     */
    public static void commitEdit(DownloadConfirmationSheet sheet, boolean save) {
        if (sheet.editPanel.getVisibility() == View.VISIBLE) {
            sheet.editPanel.setVisibility(View.GONE);
            sheet.titlePanel.setVisibility(View.VISIBLE);
            if (sheet.selectAllOnEdit) {
                sheet.inputMethodHelper.lock();
                ViewUtils3.hideKeyboard(sheet.editField);
                sheet.inputMethodHelper.setMode(KeyboardEvent.DEFAULT);
            } else {
                ViewUtils3.hideKeyboard(sheet.editField);
            }
            String name = sheet.editField.getText().toString();
            if (sheet.model.isEditable()) {
                boolean valid = sheet.model.isValidFileName(name);
                // The error frame being visible counts against enabling the edit button.
                boolean frameHidden = sheet.contentFrame.getVisibility() != View.VISIBLE;
                // The edit button stays disabled while the error frame is shown or the name is
                // invalid.
                sheet.editButton.setEnabled(frameHidden && valid);
                if (!valid) {
                    name = DownloadFileUtils.getUniqueFile(sheet.model.getLocation(), name).getName();
                }
            }
            if (save && !name.equals(sheet.model.getFileName())) {
                sheet.model.storedName = name;
                sheet.updateTitle();
            }
        }
    }

    public static void requestPermission(DownloadConfirmationSheet sheet, boolean overwrite, boolean autoStart, boolean showInFolder) {
        // The listener is kept so `startClose` can withdraw the request if the sheet closes first.
        sheet.permissionListener = new DownloadConfirmationSheet$6(sheet, overwrite, autoStart, showInFolder);
        AppContext.getPermissionManager().requestStoragePermission(sheet.permissionListener);
    }

    /**
     * Shows the first row always and the second only when the flag is true. It then sets both the
     * frame and the row container to the resulting height, which `showError` animates to.
     */
    private void layoutButtons(boolean isLandscape) {
        ViewGroup rows = (ViewGroup) contentFrame.getChildAt(0);
        rows.getChildAt(0).setVisibility(View.VISIBLE);
        int rowCount;
        if (isLandscape) {
            rowCount = 2;
            rows.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            rows.getChildAt(1).setVisibility(View.GONE);
            rowCount = 1;
        }
        this.collapsedHeight = rowCount * getResources().getDimensionPixelSize(R.dimen.download_sheet_row_height);
        ViewGroup.LayoutParams frameParams = contentFrame.getLayoutParams();
        frameParams.height = this.collapsedHeight;
        contentFrame.setLayoutParams(frameParams);
        ViewGroup.LayoutParams rowParams = rows.getLayoutParams();
        rowParams.height = this.collapsedHeight;
        rows.setLayoutParams(rowParams);
    }

    public static void triggerFileSizeUpdate(DownloadConfirmationSheet sheet) {
        sheet.refreshState();
    }

    public static void triggerReportResult(DownloadConfirmationSheet sheet) {
        sheet.reportResult();
    }

    public static boolean shouldSkipConfirm(DownloadConfirmationSheet sheet) {
        // Returns true when the "confirm all" setting is on, the planner is editable, or the write
        // check fails. That check also shows its error as a side effect.
        return AppInitializer.getSettingsManager().getBoolean("downloads_confirm_all") || sheet.model.isEditable() || !sheet.checkWriteAccess();
    }

    public static boolean markPermissionPending(DownloadConfirmationSheet sheet) {
        sheet.permissionPending = true;
        return true;
    }

    public static boolean hasWriteAccess(DownloadConfirmationSheet sheet) {
        return sheet.checkWriteAccess();
    }

    public static void scheduleTask(DownloadConfirmationSheet sheet) {
        // The handler stays registered until `unregisterDimmer` runs, either from `startClose` or
        // when a download starts.
        sheet.eventHandler = new SheetEventHandler(sheet, (byte) 0);
        EventBus.register(sheet.eventHandler);
    }

    /**
     * Opens the name editor. The field, size label, clear button and listeners are bound lazily
     * the first time, and the sheet itself serves as the field's input filter.
     */
    public static void initEditField(DownloadConfirmationSheet sheet) {
        if (sheet.editField == null) {
            sheet.editField = (ObservableEditText) sheet.editPanel.findViewById(R.id.download_sheet_name_field);
            sheet.sizeLabel = (TextView) sheet.editPanel.findViewById(R.id.download_sheet_name_size);
            sheet.clearButton = sheet.editPanel.findViewById(R.id.download_sheet_clear_name);
            sheet.editField.editListener = new TextFocusListener(sheet, (byte) 0);
            sheet.editField.addTextChangedListener(new TextLengthWatcher(sheet, (byte) 0));
            sheet.editField.setOnEditorActionListener(new EditorActionListener(sheet, (byte) 0));
            sheet.editField.setFilters(new InputFilter[]{sheet});
            sheet.clearButton.setOnClickListener(new DownloadConfirmationSheet$9(sheet));
        }
        sheet.titlePanel.setVisibility(View.GONE);
        sheet.editPanel.setVisibility(View.VISIBLE);
        String name = sheet.model.getFileName();
        String extension = FileUtils2.getExtension(name);
        sheet.editField.setText(name);
        // Select the name without its extension.
        sheet.editField.setSelection(0, name.length() - (extension.isEmpty() ? 0 : extension.length() + 1));
        sheet.editField.requestFocus();
        // Without window focus the keyboard cannot be shown yet, so `keyboardPending` defers it to
        // `onWindowFocusChanged`.
        if (sheet.hasWindowFocus()) {
            sheet.showKeyboard();
        } else {
            sheet.keyboardPending = true;
        }
    }

    /**
     * Opens the folder picker at the planner's location. If that folder does not exist, the picker
     * opens at the default downloads location, created first if needed.
     */
    public static void saveDownloadName(DownloadConfirmationSheet sheet) {
        ResourceUri folder = sheet.model.getLocation();
        if (!folder.exists()) {
            AppInitializer.getSettingsManager();
            folder = AppInitializer.getSettingsManager().getDownloadsLocation();
            folder.mkdirs();
        }
        sheet.nameSaver.openPicker(null, folder.getUri().toString(), false);
    }

    static PermissionCallback clearPermissionListener(DownloadConfirmationSheet sheet) {
        sheet.permissionListener = null;
        return null;
    }

    /**
     * Posts the outcome with the media category and the tri-state flags. A started, unfinished
     * download then schedules `DownloadConfirmationSheet$13` when the disposition is
     * `OPEN_DOWNLOADS`. A download neither started nor cancelled is deleted. Finally the queue's
     * config is posted unless the queue is closed.
     */
    private void reportResult() {
        // Downloads keep no status of the request they came from, so none is reported.
        DownloadRequestStatus status = null;
        EventBus.post(new SheetStateEvent(sheetMode, model.task.getMediaCategory(), autoStartFlag, showInFolderFlag, startedFlag, finishedFlag, status, this.isExternalRequest));
        if (animationPending) {
            if (!model.task.finished) {
                SettingsManager manager = AppInitializer.getSettingsManager();
                // The disposition setting is stored as an index into `DispositionType.values()`.
                if (DispositionType.values()[manager.getInt("downloads_disposition")] == DispositionType.OPEN_DOWNLOADS) {
                    UiThreads.postDelayed(new DownloadConfirmationSheet$13(this), 0L);
                }
            }
        } else if (!cancelled) {
            AppContext.getDownloadManager().deleteDownload(model.task);
        }
        if (!downloadQueue.isClosed()) {
            EventBus.post(new ConfigHolder(downloadQueue));
        }
    }

    static SpinnerCallbacks clearOverlayTarget(DownloadConfirmationSheet sheet) {
        sheet.overlayTarget = null;
        return null;
    }

    /**
     * Removes the event handler once; the null check makes later calls do nothing.
     */
    final void unregisterDimmer() {
        if (eventHandler != null) {
            EventBus.unregister(eventHandler);
            eventHandler = null;
        }
    }

    static OperaDialog clearDialog(DownloadConfirmationSheet sheet) {
        sheet.dialog = null;
        return null;
    }

    /** The fly-to-toolbar animation has ended: the overlay is gone. */
    final void onSheetFinished() {
        overlayTarget = null;
    }

    /** The replace-file dialog was closed. */
    final void onDialogDismissed() {
        dialog = null;
    }

    private void updateTitle() {
        ((TextView) findViewById(R.id.download_sheet_title)).setText(model.getFileName());
    }

    /**
     * Clears `keyboardPending`, so a later focus change does not show the keyboard again.
     */
    public final void showKeyboard() {
        ViewUtils3.showKeyboard(getContext(), editField);
        keyboardPending = false;
    }

    public static TextView getSizeLabel(DownloadConfirmationSheet sheet) {
        return sheet.sizeLabel;
    }

    public static View getClearButton(DownloadConfirmationSheet sheet) {
        return sheet.clearButton;
    }

    /**
     * Inflates a row into `group` with a glyph icon and a title. A `subtitleRes` of 0 leaves the
     * subtitle hidden.
     */
    public final View addRowWithListener(LayoutInflater inflater, ViewGroup group, int iconRes, int titleRes, int subtitleRes) {
        View row = inflater.inflate(R.layout.download_sheet_row, group, false);
        group.addView(row);
        // The icons are glyphs, which the drawable loader draws.
        ((ImageView) row.findViewById(R.id.download_sheet_row_icon)).setImageDrawable(DrawableLoader.getDrawable(getContext(), iconRes));
        ((TextView) row.findViewById(R.id.widget_favorite_title)).setText(getResources().getString(titleRes));
        if (subtitleRes != 0) {
            TextView subtitle = (TextView) row.findViewById(R.id.download_sheet_row_subtitle);
            subtitle.setText(getResources().getString(subtitleRes));
            subtitle.setVisibility(View.VISIBLE);
        }
        return row;
    }

    public final View inflateClickableRow(LayoutInflater inflater, ViewGroup group, int titleRes, int iconRes, boolean overwrite, Runnable runnable) {
        View row = addRowWithListener(inflater, group, iconRes, titleRes, 0);
        // Playback counts only when the task is playable and the ExoPlayer feature flag is
        // enabled.
        boolean playable = model.task.isPlayable && FeatureFlags.exoPlayer.isEnabled();
        row.setOnClickListener(new DownloadConfirmationSheet$16(this, runnable, overwrite, playable));
        return row;
    }

    public final void inflateRow(LayoutInflater inflater, ViewGroup group, int iconRes, int titleRes) {
        ThrottledClickListener.attach(addRowWithListener(inflater, group, iconRes, titleRes, 0), new CloseClickListener(this));
    }

    /**
     * Before the menu first opens, the null auto-start and show-in-folder flags become FALSE, so
     * the report can tell the menu was opened.
     */
    public final void showOptionsMenu(View anchor) {
        if (autoStartFlag == null) {
            autoStartFlag = Boolean.FALSE;
            showInFolderFlag = Boolean.FALSE;
        }
        ActionMenuBuilder menu = new ActionMenuBuilder(getContext(), menuHandler, anchor);
        menu.addItem(R.string.download_sheet_rename, R.string.glyph_download_sheet_rename);
        menu.addItem(R.string.download_sheet_change_folder, R.string.glyph_download_sheet_folder);
        menu.show();
    }

    @Override
    public final void startOpen(Runnable runnable) {
        // Keeps the sheet invisible until the download's info is ready. If the info is not ready,
        // the updater is posted with a 2000 ms delay and is also set as the download's info-ready
        // callback. The second check catches info that became ready in between.
        delayedDismiss.pendingAction = runnable;
        DownloadProgressUpdater updater = delayedDismiss;
        updater.sheet.setVisibility(View.INVISIBLE);
        if (!updater.sheet.model.task.infoReady) {
            UiThreads.postDelayed(updater, 2000L);
            Download download = updater.sheet.model.task;
            if (download.infoReady) {
                updater.run();
            } else {
                download.onInfoReady = updater;
            }
        } else {
            updater.showNow();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void dismiss() {
        // Closing without an action reports `RUNNING`, the initial tier.
        setSheetMode(Tier.RUNNING);
    }

    @Override
    public final void startClose(Runnable runnable) {
        unregisterDimmer();
        if (permissionListener != null) {
            PermissionManager permissions = AppContext.getPermissionManager();
            PermissionCallback listener = permissionListener;
            List<PermissionRequest> list = permissions.pendingRequests.get("android.permission.WRITE_EXTERNAL_STORAGE");
            if (list != null) {
                Iterator<PermissionRequest> iterator = list.iterator();
                // Finds the first pending request whose callback is this sheet's listener
                // (compared by identity). The loop breaks after one match or at the end of the
                // list.
                while (true) {
                    PermissionRequest request;
                    if (iterator.hasNext()) {
                        request = iterator.next();
                        if (request.callback != listener) {
                            continue;
                        }
                    } else {
                        request = null;
                    }
                    if (request != null) {
                        list.remove(request);
                        // An emptied list is removed, so the permission key disappears from the
                        // map.
                        if (list.isEmpty()) {
                            permissions.pendingRequests.remove("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    break;
                }
            }
            permissionListener = null;
        }
        reportResult();
        super.startClose(runnable);
    }

    @Override
    public final void reset() {
        DownloadProgressUpdater updater = delayedDismiss;
        // Cancels an open that is still waiting for download info, so it cannot fire after the
        // reset.
        if (updater.pendingAction != null) {
            updater.cancel();
            updater.pendingAction = null;
        }
        super.reset();
    }

    @Override
    public final int getDuration() {
        return getResources().getInteger(R.integer.download_sheet_duration);
    }

    /**
     * Refreshes the title and the size label. A total size of 0 or less, such as an unknown size,
     * hides the label.
     */
    public final void refreshState() {
        updateTitle();
        long size = model.task.getTotalBytes();
        TextView sizeView = (TextView) findViewById(R.id.download_sheet_size);
        if (size > 0L) {
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText(Formatter.formatShortFileSize(getContext(), size));
        } else {
            sizeView.setVisibility(View.GONE);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Sanitises the inserted text for file names and copies any spans over. It then trims from
        // the end until the name's UTF-8 length fits in 255 bytes, counting the text kept before
        // `dstart` and after `dend`. Example: with 5 bytes kept, 300 inserted ASCII characters are
        // cut to 250.
        CharSequence result = DownloadFileUtils.sanitizeFileName(source.subSequence(start, end).toString());
        if (source instanceof Spanned) {
            result = new SpannableString(result);
            TextUtils.copySpansFrom((Spanned) source, start, end, null, (Spannable) result, 0);
        }
        int length = result.length();
        // Keeps the whole file name within 255 bytes.
        int available = 255 - DownloadFileUtils.getUtf8Length(dest.subSequence(0, dstart).toString())
                - DownloadFileUtils.getUtf8Length(dest.subSequence(dend, dest.length()).toString());
        for (; DownloadFileUtils.getUtf8Length(result.toString()) > available; result = result.subSequence(0, length)) {
            // A trailing low surrogate costs an extra step, so both halves of the pair are dropped
            // together.
            if (Character.isLowSurrogate(result.charAt(length - 1))) {
                length--;
            }
            // When nothing fits, an empty string is returned, which rejects the insertion.
            if (--length <= 0) {
                result = "";
                break;
            }
        }
        return result;
    }

    @Override
    public final Animation loadCloseAnimation() {
        Animation animation;
        // A started download leaves with the fly-out animation instead of the base close
        // animation.
        if (animationPending) {
            new DefaultAnimationFactory();
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.download_sheet_fly_out);
        } else {
            animation = super.loadCloseAnimation();
        }
        return animation;
    }

    public final boolean checkWriteAccess() {
        AppContext.getPermissionManager();
        boolean writable;
        if (!PermissionManager.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            writable = true;
        } else {
            // When the storage permission is granted, the planner's folder must exist and be
            // writable and have room for the task. A pass clears the error and returns true. Each
            // failure changes the row layout, shows its message and returns false.
            DownloadPlanner planner = this.model;
            ResourceUri folder = planner.getLocation();
            int result;
            if (!folder.exists() || !folder.isWritable()) {
                result = WriteAccessResult.FOLDER_UNAVAILABLE;
            } else if (!DownloadFileUtils.hasEnoughSpace(planner.context, planner.getLocation(), planner.task)) {
                result = WriteAccessResult.INSUFFICIENT_SPACE;
            } else {
                result = WriteAccessResult.OK;
            }
            // The cases are the ActionResult / WriteAccessResult values.
            switch (result) {
                case 1:
                    showError((String) null);
                    writable = true;
                    break;
                case 2:
                    layoutButtons(false);
                    showError(getContext().getString(R.string.download_folder_not_writable));
                    writable = false;
                    break;
                case 3:
                    layoutButtons(true);
                    showError(getContext().getString(R.string.download_folder_needs_permission));
                    writable = false;
                    break;
                default:
                    writable = false;
                    break;
            }
        }
        return writable;
    }

    /**
     * Opens the planner's related download if there is one, otherwise its own task. Audio plays
     * through `AudioNotifier`, and other media goes through a player controller with a listener.
     * The sheet then reports `FAILED` as its tier.
     */
    public final void openDownload() {
        DownloadPlanner planner = this.model;
        Download download;
        if (planner.relatedTask != null) {
            download = planner.relatedTask;
        } else {
            download = planner.task;
        }
        MediaCategory category = download.getMediaCategory();
        if (!category.equals(MediaCategory.AUDIO) && !category.equals(MediaCategory.AUDIO_PLAYLIST)) {
            EngineType engine = download.engine;
            DownloadConfirmationSheet$3 listener = new DownloadConfirmationSheet$3(this, engine);
            getContext();
            PlayerControls controls = PlaybackControllerFactory.create(download);
            int openMode = FileOpenMode.DEFAULT;
            controls.reset().setItemListener(listener).isActive();
        } else {
            AudioNotifier.getInstance().play(new MediaSource(download, PlaybackOrigin.DOWNLOAD_ITEM), null);
        }
        // A non-editable planner also posts a `SheetShownEvent`.
        if (!this.model.isEditable()) {
            EventBus.post(new SheetShownEvent((byte) 0));
        }
        setSheetMode(Tier.FAILED);
    }

    public final void discardDownload() {
        // Discards through the planner and reports the `RETRIED` tier.
        model.discard();
        setSheetMode(Tier.RETRIED);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // A keyboard deferred by `initEditField` is shown once the window gets focus, through a
        // task posted to the UI thread.
        if (keyboardPending && hasWindowFocus) {
            UiThreads.post(new ShowKeyboardTask(this));
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void callSuperStartOpen(Runnable runnable) {
        super.startOpen(runnable);
    }
}
