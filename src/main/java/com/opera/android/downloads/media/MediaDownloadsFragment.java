/*
 * Abstract bottom-sheet fragment that lists media found on a page and lets the user download it.
 * populate fills the adapter and posts a transparent slide-in transition. onCreateView fades in
 * the content, shows the dimmer, wires tap-outside and swipe-to-dismiss, and registers bus
 * listeners, which onDestroyView removes. openDownload adds a Download built by the subclass's
 * createDownload to the manager. It then starts it or asks the user through a size-aware dialog.
 * Subclasses also decide which downloads belong to the current tab.
 */
package com.opera.android.downloads.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.Dimmer;
import com.opera.android.R;

import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.BaseFragment;
import unnamed.ValueConsumer;
import unnamed.DownloadChoice;
import unnamed.DownloadEventHandler2;
import unnamed.DownloadFinishedListener;
import unnamed.DownloadFileUtils;
import unnamed.DownloadItem;
import unnamed.DownloadManager;
import unnamed.DownloadPlanner;
import unnamed.Download;
import unnamed.DimmerListener;
import unnamed.EventBus;
import unnamed.FragmentTransition;
import unnamed.FragmentTransitionBuilder;
import unnamed.ItemAction;
import unnamed.MediaDownloadsAdapter;
import unnamed.MediaContextMenu;
import unnamed.OperaDialog;
import unnamed.OperaFragment;
import unnamed.PageMode;
import unnamed.MediaRefreshScheduler;
import unnamed.PermissionCallback;
import unnamed.PrefName;
import unnamed.SwipeGestureListener;
import unnamed.ThrottledClickListener;
import unnamed.UrlResult;

public abstract class MediaDownloadsFragment extends BaseFragment {

    /**
     * Set through setSubscription; close() calls dismissOnce on it and clears it, so each value
     * set is dismissed at most once.
     */
    private OperaFragment subscription;

    /**
     * Found in the root view in onCreateView, shown there with dimmerCallback, and hidden with the
     * same callback in onDestroyView.
     */
    private Dimmer dimmer;

    /**
     * releaseDownload deletes it from the manager if it has not started, and clears the field in
     * every case.
     */
    public Download download;
    private int animationDuration;
    private RecyclerView recyclerView;
    /**
     * Filled lazily from the "browser-type" argument by getBrowserType.
     */
    private PageMode browserType;
    private DimmerListener dimmerCallback;
    private long downloadId;

    /**
     * While true, MediaRefreshScheduler drops its passes (the empty state is not recomputed).
     */
    public boolean refreshPaused;

    /**
     * Registered on the event bus at the end of onCreateView and unregistered in onDestroyView.
     */
    private final DownloadFinishedListener busListener = new DownloadFinishedListener(this);
    private final View.OnClickListener clickListener = new MediaDownloadsFragment$1(this);
    /**
     * Backs the toolbar menu attached in onCreate; while it is open, back presses and visibility
     * changes go to it first.
     */
    private final MediaContextMenu menuController = new MediaContextMenu(this, (byte) 0);

    /**
     * onCreateView gives it a DownloadEventHandler2 listener, which onDestroyView unregisters from
     * the bus and clears.
     */
    final MediaRefreshScheduler pendingHolder = new MediaRefreshScheduler(this, (byte) 0);

    /**
     * Filled by populate, attached to the RecyclerView in onCreateView and detached in onDestroy;
     * its wifiOnly flag is copied from the "private-tab" argument.
     */
    private final MediaDownloadsAdapter adapter = new MediaDownloadsAdapter(this);

    public MediaDownloadsFragment() {
        super(R.layout.media_downloads_fragment, R.string.media_downloads_title);
    }

    /**
     * The static setters return the value they store, so a caller can assign it and use it in one
     * expression.
     */
    public static long setDownloadId(MediaDownloadsFragment frag, long downloadId) {
        frag.downloadId = downloadId;
        return downloadId;
    }

    public static OperaFragment setSubscription(MediaDownloadsFragment frag, OperaFragment subscription) {
        frag.subscription = subscription;
        return subscription;
    }

    /**
     * Resolves a file name from the page URL and the item's media URL and MIME type, builds the
     * Download through the subclass, and adds it to the manager. The rename-and-start step in
     * MediaDownloadsFragment$5 runs later if addCallback accepts it, and at once otherwise.
     */
    private Download openDownload(Context context, DownloadItem download, boolean isPrivate, DownloadChoice downloadChoice) {
        final String url = download.url;
        final String fileName = DownloadFileUtils.resolveFileName(url, download.mediaUrl, download.mimeType, false);

        final Download result = createDownload(
                fileName,
                download,
                isPrivate,
                getArguments() == null ? null : getArguments().getString("referrer-url"));

        final DownloadManager down = AppContext.getDownloadsManager();

        Runnable runnable = new MediaDownloadsFragment$5(this, url, result, fileName,
                downloadChoice == DownloadChoice.HIDE, context, downloadChoice);
        down.addDownload(result, true, null);
        // A false result means the callback was not kept, so the runnable runs here on the calling
        // thread.
        if (!result.addCallback(runnable)) {
            runnable.run();
        }
        return result;
    }

    /**
     * Overload that uses HIDE, so the download is added and possibly renamed but not started.
     */
    public static Download openDownload(MediaDownloadsFragment frag, Context context, DownloadItem download, boolean isPrivate) {
        return frag.openDownload(context, download, isPrivate, DownloadChoice.HIDE);
    }

    public static Download openDownload(MediaDownloadsFragment frag, Context context, DownloadItem download, boolean isPrivate,
            DownloadChoice downloadChoice) {
        return frag.openDownload(context, download, isPrivate, downloadChoice);
    }

    public abstract Download createDownload(String fileName, DownloadItem download, boolean isPrivate, String referrer);

    /**
     * Scans the manager's downloads, skips those whose matchesTab result differs from isPrivate,
     * and returns the first whose URL equals the item's media URL, or null. The item's mediaUrl
     * must be non-null.
     */
    public static Download findDownload(MediaDownloadsFragment frag, DownloadItem download, boolean isPrivate) {
        for (Download db : Collections.unmodifiableList(AppContext.getDownloadsManager().downloads)) {
            if (frag.matchesTab(db) != isPrivate) continue;
            if (download.mediaUrl.equals(db.getUrl())) {
                return db;
            }
        }
        return null;
    }

    public static MediaDownloadsAdapter adapterOf(MediaDownloadsFragment frag) {
        return frag.adapter;
    }

    /**
     * With a null download it is a batch prompt: the message uses the plural for count and the
     * reported count is count, for example 5 items are shown and reported as 5. With a download,
     * the message shows its formatted size when known or a generic text otherwise, the count
     * argument is ignored, and 1 is reported. Both buttons share one $7 listener and cancelling
     * goes to $8.
     */
    private void showDownloadChoice(Context context, Download download, int count, final ValueConsumer<ItemAction> callback) {
        OperaDialog od = new OperaDialog(context);
        Resources resources = context.getResources();
        od.setTitle(resources.getString(R.string.downloads_delete_confirm_title));
        long size;
        if (download == null) {
            od.setMessage(context.getResources().getQuantityString(R.plurals.downloads_remove_count, count, count));
            size = count;
        } else {
            if (download.hasKnownSize()) {
                od.setMessage(resources.getString(R.string.downloads_delete_confirm_size, Formatter.formatShortFileSize(context, download.getSize())));
            } else {
                od.setMessage(resources.getString(R.string.downloads_delete_confirm_message));
            }
            size = 1;
        }

        MediaDownloadsFragment$7 listener = new MediaDownloadsFragment$7(this, od, callback, size);
        od.setPositiveButton(R.string.download_sheet_download, listener);
        od.setNegativeButton(R.string.download_sheet_large_title, listener);

        od.setOnCancelListener(new MediaDownloadsFragment$8(this, callback, size));
        od.bindPresenter();
    }

    /**
     * Error dialog with retry and cancel buttons; the callback runs only on retry.
     */
    public static void showConfirmDialog(Context context, final Runnable callback) {
        MediaDownloadsFragment$4 listener = new MediaDownloadsFragment$4(callback);
        OperaDialog dialog = new OperaDialog(context);
        dialog.setTitle(R.string.obml_error_title);
        dialog.setMessage(R.string.obml_error_generic);
        dialog.setPositiveButton(R.string.retry_button, listener);
        dialog.setNegativeButton(R.string.cancel_button_label, listener);
        dialog.bindPresenter();
    }

    public static void showChoiceFor(MediaDownloadsFragment frag, Context context, int total, ValueConsumer<ItemAction> callback) {
        frag.showDownloadChoice(context, null, total, callback);
    }

    // Starts the download right away when the choice or its size allows it, otherwise asks the user
    static void startOrAskDownload(MediaDownloadsFragment frag, Context context, Download result, DownloadChoice downloadChoice) {
        if (downloadChoice == DownloadChoice.DOWNLOAD) {
            frag.downloadOrSchedule(result, false);
        } else if (downloadChoice == DownloadChoice.SCHEDULE_FOR_WIFI) {
            frag.downloadOrSchedule(result, true);
        } else if (result.hasKnownSize() && !DownloadPlanner.isLargeDownload(result)) {
            frag.downloadOrSchedule(result, false);
        } else {
            // The $6 consumer maps the user's answer back onto downloadOrSchedule, or deletes the
            // download on cancel.
            frag.showDownloadChoice(context, result, 1, new MediaDownloadsFragment$6(frag, result));
        }
    }

    static void downloadOrSchedule(MediaDownloadsFragment frag, Download result, boolean scheduleForWifi) {
        frag.downloadOrSchedule(result, scheduleForWifi);
    }

    /**
     * Must run before the fragment is created, because onCreate and getBrowserType read the
     * arguments it sets. The boolean is stored under "private-tab", and onCreate later copies it
     * into the adapter's wifiOnly flag. The adapter's items are replaced, not appended.
     */
    protected static void populate(MediaDownloadsFragment fragment, List<DownloadItem> files, boolean removeElseAdd, PageMode type, String referrerUrl) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("private-tab", removeElseAdd);
        // Stored by ordinal and read back through PageMode.values(), so the order of the PageMode
        // constants must stay stable.
        bundle.putInt("browser-type", type.ordinal());
        bundle.putString("referrer-url", referrerUrl);
        fragment.setArguments(bundle);
        MediaDownloadsAdapter adapter = fragment.adapter;
        adapter.items.clear();
        adapter.items.addAll(files);
        adapter.notifyDataSetChanged();
        FragmentTransitionBuilder transition = FragmentTransition.forFragment(fragment).setAnimations(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out);
        // Shown over the page, which stays visible below the panel.
        transition.transparent = true;
        EventBus.post(transition.build());
    }

    /**
     * Scheduling marks the download to wait for Wi-Fi instead of moving it into the queue. Both
     * paths then start it, mark it visible, remember its folder and post a UrlResult for this page
     * mode.
     */
    private void downloadOrSchedule(Download result, boolean scheduleForWifi) {
        if (scheduleForWifi) {
            result.setWaitForWifi();
        } else {
            AppContext.getDownloadsManager().moveToQueue(result, false);
        }
        result.start();
        result.setVisible(true);
        DownloadFileUtils.rememberDownloadFolder(result);
        EventBus.post(new UrlResult(getBrowserType()));
    }

    public static void registerListener(PermissionCallback callback) {
        // The callers' actions all write downloads, so storage access is what they wait for.
        AppContext.getPermissionManager().requestStoragePermission(callback);
    }

    public static PageMode browserTypeOf(MediaDownloadsFragment frag) {
        return frag.getBrowserType();
    }

    /**
     * Defaults to true when the "prefer-hq" key was never written.
     */
    public static boolean preferHighQuality() {
        return AppContext.getPreferences(PrefName.MEDIA_DOWNLOADS).getBoolean("prefer-hq", true);
    }

    /**
     * A started download is kept in the manager; only the fragment's reference to it is dropped.
     */
    public static void releaseDownload(MediaDownloadsFragment frag) {
        if (frag.download != null && !frag.download.started) {
            AppContext.getDownloadsManager().deleteDownload(frag.download);
        }
        frag.download = null;
    }

    public static long getDownloadId(MediaDownloadsFragment frag) {
        return frag.downloadId;
    }

    public static SharedPreferences getPreferences() {
        return AppContext.getPreferences(PrefName.MEDIA_DOWNLOADS);
    }

    /**
     * Cached after the first read that finds arguments, and null while there are none. When the
     * key is missing, ordinal 0 is used, which is the first PageMode constant.
     */
    final PageMode getBrowserType() {
        if (this.browserType == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.browserType = PageMode.values()[arguments.getInt("browser-type", 0)];
            }
        }
        return this.browserType;
    }

    /**
     * Passes true to the menu's setPreferHq when the adapter has pending items, and false when
     * there are none.
     */
    public final void updateEmptyState() {
        boolean hasPending = !(adapter.getPendingItems().isEmpty());
        menuController.setPreferHq(hasPending);
    }

    @Override
    public final void onVisibilityChanged(final boolean isVisible) {
        // A change to visible is ignored while the menu is open; a change to hidden always reaches
        // the base class.
        if (!isVisible || !menuController.isOpen()) {
            super.onVisibilityChanged(isVisible);
        }
    }

    public abstract boolean matchesTab(Download download);

    @Override
    public final void dismissFragment(boolean smooth) {
        // Back while the menu is open closes only the menu.
        if (menuController.isOpen()) {
            menuController.dismiss();
        } else {
            super.dismissFragment(smooth);
        }
    }

    @Override
    public final void close() {
        // Nulling the field after dismissOnce means a second close does not dismiss it again.
        if (subscription != null) {
            subscription.dismissOnce();
            subscription = null;
        }
        super.close();
    }

    /**
     * Pushes the panel down by the browser toolbar's current height, which must be present in the
     * root view. The layout params are reset only when the margin changed, since setLayoutParams
     * requests a new layout.
     */
    private void adjustTopMargin() {
        View topView = getView().findViewById(R.id.panel);
        int topOffset = topView.getRootView().findViewById(R.id.browser_toolbar).getHeight();
        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        if (topParams.topMargin != topOffset) {
            topParams.topMargin = topOffset;
            topView.setLayoutParams(topParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration screenState) {
        super.onConfigurationChanged(screenState);
        adjustTopMargin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are used without a null check, so populate or another setArguments call
        // must come first.
        Bundle arguments = getArguments();
        this.adapter.wifiOnly = arguments.getBoolean("private-tab");
        // The toolbar's menu button: the quality choice and the two "download all" actions.
        this.controller.attachAction(getContext(), this.menuController)
                .addCheckboxItem(R.string.media_hq_videos)
                .addTextItem(R.string.media_medium_quality)
                .addTextItem(R.string.media_auto_download);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        dimmerCallback = new MediaDownloadsFragment$2(this);
        this.animationDuration = getResources().getInteger(R.integer.media_downloads_fade_duration);
        final View mainView = result.findViewById(R.id.main_holder);
        // The content fades in from transparent over the fade duration; onDestroyView fades it out
        // with the same duration.
        mainView.setAlpha(0.0F);
        mainView.animate().alpha(1.0F).setDuration(animationDuration).start();
        this.dimmer = (Dimmer) container.getRootView().findViewById(R.id.dimmer);
        this.dimmer.show(dimmerCallback, 38, animationDuration);
        // The panel gets the listener unwrapped and ignores its own taps, while taps on the main
        // holder and the root close the fragment through the throttled wrapper.
        result.findViewById(R.id.panel).setOnClickListener(clickListener);
        mainView.setOnClickListener(ThrottledClickListener.wrap(clickListener));
        result.setOnClickListener(ThrottledClickListener.wrap(clickListener));

        // this.container is the base class field, not the container parameter of this method; the
        // list fills it.
        this.recyclerView = new RecyclerView(this.container.getContext());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.container.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.container.addView(this.recyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The cast requires the layout's root view to be a
        // MediaDownloadsFragment$GestureContainer.
        final MediaDownloadsFragment$GestureContainer gestureView = (MediaDownloadsFragment$GestureContainer) result;

        MediaDownloadsFragment$3 listener = new MediaDownloadsFragment$3(this, gestureView);

        gestureView.setGestureListener(new SwipeGestureListener(listener));
        // Sets the menu's flag from the items populate put in the adapter before the view existed.
        updateEmptyState();
        this.pendingHolder.listener = new DownloadEventHandler2(null, this.pendingHolder);
        EventBus.register(this.busListener);
        return result;
    }

    @Override
    public void onDestroy() {
        if (this.recyclerView != null) {
            // RecyclerView.setAdapter(null) unregisters the view from the adapter, which is a
            // field and outlives the view.
            this.recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Mirrors onCreateView: the dimmer is hidden with the same callback it was shown with, and
        // both bus listeners are unregistered before the base class tears the view down.
        this.dimmer.hide(this.dimmerCallback);
        this.dimmerCallback = null;
        getView().findViewById(R.id.main_holder).animate().alpha(0.0F).setDuration(animationDuration).start();
        MediaRefreshScheduler pendingHolder = this.pendingHolder;
        if (pendingHolder.listener != null) {
            EventBus.unregister(pendingHolder.listener);
            pendingHolder.listener = null;
        }
        EventBus.unregister(this.busListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar height can only be read once the view is in the hierarchy;
        // onConfigurationChanged repeats this step.
        adjustTopMargin();
    }
}
