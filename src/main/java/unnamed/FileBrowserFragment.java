/*
 * Lets the user browse folders and pick a file, then reports the choice to the FileBrowserCallback
 * host and closes. Picked images and camera shots go through onImageChosen, which may offer a
 * resize dialog before either using the bytes as they are or recompressing them. While a
 * recompression runs, a progress spinner shows and back and cancel are ignored. The list, grid or
 * carousel mode is stored per folder path: setLocation saves the old folder's mode, restores the
 * new one and rebuilds the layout manager when it differs. show asks for storage read permission
 * before opening the browser.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.LayoutDirectionGridLayoutManager;
import com.opera.android.custom_views.LayoutDirectionLinearLayoutManager;
import com.opera.android.custom_views.PullSpinner;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;

public final class FileBrowserFragment extends BrowserFragment implements ViewPresenter {

	// -1 until restored for the folder; 0 list, 1 grid, 2 carousel
	int viewMode = -1;

	/**
	 * Pending storage-framework picker, kept only until onActivityResult forwards a result to it,
	 * or dropped at once if launching fails.
	 */
	private FolderPicker resultHandler;
	private final LayoutModeStore viewModeStore = new LayoutModeStore();
	/**
	 * Receives the action-mode menu items attached in onCreate.
	 */
	private final FileBrowserMenuListener menuListener = new FileBrowserMenuListener(this);
	/**
	 * When true, images that skip the resize dialog are re-encoded if their EXIF orientation is
	 * nonzero; the flag is also sent with the camera request.
	 */
	private final boolean autoRotate;

	public FileBrowserFragment(boolean autoRotate) {
		this.autoRotate = autoRotate;
		// Registers the root layout with this fragment as action 0, plus a toolbar listener, as
		// the content builder.
		ViewBuilder builder = ViewBuilder.of(R.layout.sub_fragment_root).setAction(0, this);
		builder.builder.withListener(createToolbar(buildToolbar()));
		setContentBuilder(builder);
	}

	/**
	 * Used on failure paths to undo the spinner processImage shows, so back and cancel respond
	 * again.
	 */
	final void hideProgress() {
		getView().findViewById(R.id.progress_container).setVisibility(View.GONE);
	}

	private boolean isProgressShowing() {
		// While this is true, onBackPressed and onCancelSelection do nothing, so an image save in
		// progress can't be interrupted.
		return getView().findViewById(R.id.progress_container).getVisibility() == View.VISIBLE;
	}

	/**
	 * With a file (a picked local image), that file is selected unchanged. With none (camera
	 * data), the bytes are first written to a new temp JPEG; a write failure shows a toast and
	 * returns without selecting.
	 */
	final void saveBytesAndOpen(File file, String appPackage, byte[] buffer) {
		if (file == null) {
			try {
				file = ExifImageUtils.createTempJpeg();
				FileUtils2.writeBytes(buffer, file);
			} catch (IOException e) {
				hideProgress();
				Toast.makeText(getContext(), R.string.downloads_file_exists_message,
				               Toast.LENGTH_SHORT).show();
				return;
			}
		}
		onFileSelected(FileItem.of(file, appPackage));
		closeAfterSelection();
	}

	final void onImageChosen(final File file, final String appPackage,
	                         final byte[] buffer, final ExifInfo exif, final int quality) {
		// dim is the longer side. For a 4000x3000 photo, dim is 4000, so the dialog offers small,
		// medium and large plus original. For 500x400, only small is offered before original. At
		// dim 320 or below no dialog appears: the image is re-encoded only when autoRotate is set
		// and the orientation is nonzero, otherwise the bytes are used as they are.
		final int dim = Math.max(exif.width, exif.height);
		final int[] sizes1 = {320, 640, 1632};
		final int[] strings = {R.string.select_small_image, R.string.select_medium_image,
		                       R.string.select_large_image};
		if (dim > sizes1[0]) {
			final OperaDialog dialog = new OperaDialog(getActivity());
			final View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignores taps once the fragment is detached or being removed, since every
					// path below touches its views or host.
					if (isDetached() || !isAdded() || isRemoving()) {
						return;
					}
					dialog.dismiss();
					int resize = 0;
					int newQuality;
					Point size = new Point(exif.width, exif.height);
					// Each option's tag is the string id it was labelled with in inflateContent.
					switch ((Integer) v.getTag()) {
						case R.string.select_small_image:
							resize = sizes1[0];
							newQuality = 78;
							break;
						case R.string.select_medium_image:
							resize = sizes1[1];
							newQuality = 96;
							break;
						case R.string.select_large_image:
							resize = sizes1[2];
							newQuality = 96;
							break;
						case R.string.select_original_image:
							// Original with no rotation needed is used as is; with a rotation it
							// is re-encoded at full size and quality 100.
							if (exif.orientation == 0) {
								saveBytesAndOpen(file, appPackage, buffer);
								return;
							}
							newQuality = 100;
							break;
						default:
							return;
					}
					// resize stays 0 for the original option, so the size is left unscaled.
					if (resize > 0) {
						// scaleToFit updates size in place to the chosen target.
						ExifImageUtils.scaleToFit(size, resize);
					}
					// The caller's quality caps the option's quality: a camera shot at 90 with
					// medium chosen is saved at min(96, 90) = 90.
					processImage(buffer, Math.min(newQuality, quality),
					             exif.orientation, size.x, size.y, appPackage);
				}
			};
			dialog.setContentProvider(new ContentInflater() {
				@Override
				public void inflateContent(OperaDialog dialog,
				                           LayoutInflater inflater, ViewGroup container) {
					inflater.inflate(R.layout.file_image_resize_dialog, container);
					ViewGroup options = (ViewGroup) container.findViewById(R.id.google_plus_photos_options);

					Point size = new Point();
					// Offers only targets smaller than the longer side, stopping at the first that
					// isn't, since sizes1 is ascending. With dim 1000, the 320 and 640 options are
					// listed and 1632 is not.
					for (int i = 0; i < sizes1.length && sizes1[i] < dim; i++) {
						// size is reset each pass because scaleToFit overwrote it on the previous
						// one.
						size.set(exif.width, exif.height);
						ExifImageUtils.scaleToFit(size, sizes1[i]);
						View option = inflater.inflate(R.layout.file_browser_image_option,
						                               options, false);
						option.setTag(strings[i]);
						option.setOnClickListener(listener);
						((TextView) option.findViewById(R.id.browser_item_name))
						    .setText(getResources().getString(strings[i]));
						((TextView) option.findViewById(R.id.file_browser_image_option_size))
						    .setText(String.format("%dx%d", size.x, size.y));
						options.addView(option);
					}
					// The original option always shows the unscaled dimensions.
					size.set(exif.width, exif.height);
					View option = inflater.inflate(R.layout.file_browser_image_option,
					                               options, false);
					option.setTag(R.string.select_original_image);
					option.setOnClickListener(listener);
					((TextView) option.findViewById(R.id.browser_item_name))
					    .setText(getResources().getString(R.string.select_original_image));
					((TextView) option.findViewById(R.id.file_browser_image_option_size))
					    .setText(String.format("%dx%d", size.x, size.y));
					options.addView(option);
				}
			});
			dialog.setTitle(R.string.select_image_size);
			dialog.setCanceledOnTouchOutside(true);
			dialog.bindPresenter();
		} else if (autoRotate && exif.orientation != 0) {
			processImage(buffer, quality, exif.orientation, exif.width, exif.height, appPackage);
		} else {
			saveBytesAndOpen(file, appPackage, buffer);
		}
	}

	final void processImage(byte[] buffer, int quality, int orientation, int width, int height, final String appPackage) {
		// On failure, the spinner is hidden and a toast shown; on success, the saved file is
		// reported to the host and the browser closes with the spinner still up.
		ImageSaveCallback callback = new ImageSaveCallback() {
			@Override
			public void onFailure() {
				hideProgress();
				Toast.makeText(getContext(), R.string.downloads_file_exists_message,
				               Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(File file) {
				onFileSelected(FileItem.of(file, appPackage));
				closeAfterSelection();
			}
		};
		// The spinner is shown before the save starts, which makes isProgressShowing block back
		// and cancel until the callback runs.
		View progress = getView().findViewById(R.id.progress_container);
		progress.setVisibility(View.VISIBLE);
		// The spinner is expected to be the progress container's first child.
		PullSpinner spinner = (PullSpinner) ((ViewGroup) progress).getChildAt(0);
		spinner.setRunning(true);
		spinner.setMode(2);
		// The image is encoded at the given quality, orientation and target size, and the result
		// reaches the callback above.
		ExifImageUtils.saveCompressedAsync(buffer, quality, orientation, width, height, callback);
	}

	public static void show(final String[] extensions, final String limitTo,
	                                            final boolean autoRotate, final FileBrowserCallback callback) {
		// The host is assigned as soon as showBrowser returns the new fragment.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				FileBrowserFragment fileBrowserFragment = new FileBrowserFragment(autoRotate);
				((FileBrowserFragment) showBrowser(fileBrowserFragment, limitTo, 0, extensions)).host = callback;
			}
		};
		AppContext.getPermissionManager();
		// Opens right away when storage read access is already granted; otherwise it asks first. A
		// denial reports onClear to the callback instead of opening.
		if (PermissionManager.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
			runnable.run();
		} else {
			AppContext.getPermissionManager().requestPermission("android.permission.READ_EXTERNAL_STORAGE",
			                                                    new PermissionCallbackAdapter() {
				                                                    @Override
				                                                    public void onResult(boolean result) {
					                                                    if (result) {
						                                                    runnable.run();
					                                                    } else {
						                                                    callback.onClear();
					                                                    }
				                                                    }
			                                                    }, R.string.no_storage_access_toast);

		}
	}

	@Override
	protected boolean supportsStorageFramework() {
		// The storage framework picker is used only on Lollipop (API 21) and later.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	final void showCreateDialog() {
		// Builds three checkable choices tagged 0, 1 and 2 to match viewMode, with the current
		// mode checked. Picking a different mode reloads the items and rebuilds the layout
		// manager; picking the current one only dismisses.
		final OperaDialog dialog = new OperaDialog(getActivity(), R.style.DialogChoice);
		dialog.setContentProvider(new ContentInflater() {
			@Override
			public void inflateContent(final OperaDialog dialog, LayoutInflater inflater, ViewGroup content) {
				inflater.inflate(R.layout.dialog_file_listing_options, content);
				ViewGroup parent = (ViewGroup) content.findViewById(R.id.google_plus_photos_options);
				CheckBox list = (CheckBox) inflater.inflate(R.layout.dialog_choice_item, parent, false);
				list.setId(R.string.file_listing_list);
				list.setTag(0);
				list.setText(getResources().getString(R.string.file_listing_list));
				list.setChecked(0 == viewMode);
				list.setCompoundDrawables2(new MirroredDrawable(DrawableLoader.loadDrawable(getContext(), R.drawable.ic_view_list)),
				                      DrawableLoader.loadDrawable(getContext(), R.string.glyph_choice_checked), true);
				list.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isDetached() || !isAdded() || isRemoving()) {
							return;
						}
						int mode = (Integer) v.getTag();
						if (mode != viewMode) {
							viewMode = mode;
							refreshLayout();
						}
						dialog.dismiss();
					}
				});
				parent.addView(list);
				CheckBox grid = (CheckBox) inflater.inflate(R.layout.dialog_choice_item, parent, false);
				grid.setId(R.string.file_listing_grid);
				grid.setTag(1);
				grid.setText(getResources().getString(R.string.file_listing_grid));
				grid.setChecked(1 == viewMode);
				grid.setCompoundDrawables2(new MirroredDrawable(DrawableLoader.loadDrawable(getContext(), R.drawable.ic_view_module)),
				                      DrawableLoader.loadDrawable(getContext(), R.string.glyph_choice_checked), true);
				grid.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isDetached() || !isAdded() || isRemoving()) {
							return;
						}
						int mode = (Integer) v.getTag();
						if (mode != viewMode) {
							viewMode = mode;
							refreshLayout();
						}
						dialog.dismiss();
					}
				});
				parent.addView(grid);
				CheckBox carousel = (CheckBox) inflater.inflate(R.layout.dialog_choice_item, parent, false);
				carousel.setId(R.string.file_listing_carousel);
				carousel.setTag(2);
				carousel.setText(getResources().getString(R.string.file_listing_carousel));
				carousel.setChecked(2 == viewMode);
				carousel.setCompoundDrawables2(new MirroredDrawable(DrawableLoader.loadDrawable(getContext(), R.drawable.ic_view_carousel)),
				                          DrawableLoader.loadDrawable(getContext(), R.string.glyph_choice_checked), true);
				carousel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isDetached() || !isAdded() || isRemoving()) {
							return;
						}
						int mode = (Integer) v.getTag();
						if (mode != viewMode) {
							viewMode = mode;
							refreshLayout();
						}
						dialog.dismiss();
					}
				});
				parent.addView(carousel);
			}
		});
		dialog.setTitle(R.string.file_listing_options);
		dialog.setCanceledOnTouchOutside(true);
		dialog.bindPresenter();
	}

	final int getSpanCount() {
		// Three columns when the list is wider than 4:3, else two. 1920x1080 gives 1.78, so 3;
		// 1080x1920 gives 0.56, so 2. With zero height the float ratio is infinite (3 columns), or
		// NaN if the width is also zero (2 columns).
		float recyclerAspect = (float) recyclerView.getWidth() / recyclerView.getHeight();
		return recyclerAspect > 1.33F ? 3 : 2;
	}

	@Override
	protected List<ToolbarAction> createMenuItems() {
		List<ToolbarAction> list = super.createMenuItems();
		// The camera action is inserted ahead of the base items.
		list.add(0, ToolbarAction.of(R.string.glyph_action_camera, R.id.menu_item_take_photo));
		return list;
	}

	@Override
	protected BrowserAdapter createAdapter(BrowserLocation folder) {
		FileFolder fileFolder = (FileFolder) folder;
		// The same setting FileBrowserMenuListener toggles: true sorts by date, false by name.
		Comparator<FileItem> comparator = AppInitializer.getSettingsManager().getBoolean("file_browser_sort")
		                                  ? FileItem.BY_DATE : FileItem.BY_NAME;
		return new FileAdapter(this, fileFolder, comparator);
	}

	@Override
	protected BrowserLocation childLocation(String name, BrowserLocation parent) {
		return FileItem.childOf(name, (FileFolder) parent);
	}

	@Override
	protected void onMenuItemClick(int action) {
		if (action == R.id.menu_item_take_photo) {
			// Camera JPEG data has no file or package, so onImageChosen ends by writing it to a
			// temp file; a failed EXIF parse only shows a toast.
			JpegCallback callback = new JpegCallback() {
				@Override
				public void onJpegData(byte[] data, int quality) {
					try {
						ExifInfo exif = ExifImageUtils.parseExif(data);
						onImageChosen(null, null, data, exif, quality);
					} catch (IOException e) {
						Toast.makeText(getContext(), R.string.downloads_file_exists_message,
						               Toast.LENGTH_SHORT).show();
					}
				}
			};
			// Posts the camera request carrying the callback and the autoRotate flag.
			EventBus.post(new FlaggedValue(callback, autoRotate));
		} else if (action == R.id.menu_item_add_to_browser) {
			// Before API 21 the base class handles this action.
			if (!supportsStorageFramework()) {
				super.onMenuItemClick(action);
			} else {
				resultHandler = FolderPicker.createFilePicker(new StorageCallback() {
					@Override
					public void onFileSelected(ResourceUri uri) {
						FileBrowserFragment.this.onFileSelected(FileItem.of(uri, null));
						closeAfterSelection();
					}
				});
				// If the picker can't launch, it is dropped so onActivityResult won't forward a
				// later result to it.
				if (!resultHandler.launch(this)) {
					resultHandler = null;
				}
			}
		} else if (action == R.id.file_browser_save) {
			// The save button acts only with a non-empty selection, and then opens the view mode
			// dialog.
			if (!actionModeHelper.mode.getSelection().isEmpty()) {
				showCreateDialog();
			}
		}
	}

	@Override
	public void onItemClick(RecyclerView parent, View view, int position, long id) {
		FileItem item = (FileItem) adapter.getItem(position);
		if (item.getType() == EntryType.FILE) {
			// Local files are read whole and parsed for EXIF so onImageChosen can offer resizing,
			// with the parent folder path passed as appPackage and quality 100. If reading or
			// parsing throws IOException, or the read runs out of memory, the item is selected as
			// it is.
			if (item.source instanceof OperaFile) {
				try {
					OperaFile of = (OperaFile) item.source;
					byte[] buffer = FileUtils2.readBytes(of.file);
					ExifInfo exif = ExifImageUtils.parseExif(buffer);
					onImageChosen(of.file, of.file.getParent(), buffer, exif, 100);
					return;
				} catch (OutOfMemoryError | IOException e) {
					// fall back to selecting the file as it is
				}
			}
			onFileSelected(item);
			closeAfterSelection();
		} else {
			// Folders and other non-file entries use the base behaviour.
			super.onItemClick(parent, view, position, id);
		}
	}

	@Override
	protected void onInflateContent(LayoutInflater inflater, View parent) {
		ViewGroup contentView = (ViewGroup) parent.findViewById(R.id.browser_content_mid);
		// Adds the footer inside the middle content area.
		inflater.inflate(R.layout.file_browser_footer, contentView, true);
	}

	protected void onFileSelected(FileItem file) {
		// Stores the current folder's mode before reporting, so that folder reopens in the same
		// mode.
		LayoutModeStore.saveLayoutMode(((FileFolder) location).source.getRawPath(), viewMode);
		((FileBrowserCallback) host).onFileSelected(file);
	}

	protected boolean restoreLayoutMode(FileFolder folder) {
		// Returns whether the mode changed, so callers know the layout manager must be rebuilt.
		int mode = LayoutModeStore.getLayoutMode(folder.source.getRawPath());
		boolean result = mode != viewMode;
		viewMode = mode;
		return result;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.menu_item_add_from_browser);
	}

	@Override
	public void setProgress(int progress) {
		// Only progress 0 reloads the items; other values are ignored.
		if (progress == 0) {
			reloadItems();
		}
	}

	@Override
	protected void setLocation(BrowserLocation location) {
		FileFolder folder = (FileFolder) location;
		// The old folder's mode must be saved before restoreLayoutMode overwrites viewMode. The
		// layout manager is rebuilt after the base switch only when the new folder's mode differs.
		LayoutModeStore.saveLayoutMode(((FileFolder) this.location).source.getRawPath(), viewMode);
		boolean modeRestored = restoreLayoutMode(folder);
		super.setLocation(folder);
		if (modeRestored) {
			updateLayoutManager();
			ensureFirstVisible();
		}
	}

	@Override
	protected boolean isValidName(String name) {
		// Rejects null, empty names and any name containing the platform separator, such as "a/b".
		return !TextUtils.isEmpty(name) && name.indexOf(File.separatorChar) < 0;
	}

	@Override
	protected BrowserLocation resolveLocation(String path) {
		// Accepts either a plain path or a URI string.
		return FileItem.fromUri(ResourceUri.fromPathOrUri(path));
	}

	@Override
	public boolean onBackPressed() {
		// Back is always consumed. While progress shows it does nothing; otherwise action mode
		// gets the first chance to handle it, then base navigation.
		if (!isProgressShowing() && !actionModeHelper.mode.handleBack()) {
			super.onBackPressed();
		}
		return true;
	}

	@Override
	public boolean onCancelSelection() {
		// Consumed even while progress shows, but the selection is kept until the save finishes.
		if (!isProgressShowing()) {
			actionModeHelper.mode.clear();
		}
		return true;
	}

	@Override
	protected boolean hasLocationBar() {
		return true;
	}

	@Override
	protected boolean allowsMultiSelect() {
		return false;
	}

	protected final FileBrowserCallback getBrowserListener() {
		return (FileBrowserCallback) host;
	}

	@Override
	protected BrowserLocation rootLocation() {
		// Navigation tops out at the filesystem root "/".
		return FileItem.of(new File("/"));
	}

	@Override
	protected boolean ensureFirstVisible() {
		boolean result = true;
		// When the base call reports false, carousel mode with at least one item scrolls to
		// position 1, and false is passed on.
		if (!super.ensureFirstVisible()) {
			if (viewMode == 2 && adapter.getItemCount() > 0) {
				recyclerView.scrollToPosition(1);
			}
			result = false;
		}
		return result;
	}

	@Override
	protected void onDeselectAll() {
		super.onDeselectAll();
		// The host is told its selection is cleared, after the base deselects everything.
		getBrowserListener().onClear();
	}

	@Override
	public void reset() {
		refreshLayout();
	}

	final void refreshLayout() {
		// Items are reloaded before the layout manager is replaced, then the status is updated.
		reloadItems();
		updateLayoutManager();
		updateStatus();
	}

	private void updateLayoutManager() {
		// Builds a fresh layout manager: vertical list for mode 0, grid with getSpanCount columns
		// for 1, horizontal for anything else. The third argument is a quarter of the height for
		// list and grid and half the width for carousel; a 1080x1920 view gets 480 and 540.
		LinearLayoutManager lm;
		int paddingSide;
		int paddingVertical;
		int selected;
		int w = recyclerView.getWidth();
		int h = recyclerView.getHeight();
		int sw = w / 2;
		int sh = h / 4;
		switch (viewMode) {
			case 0:
				lm = new LayoutDirectionLinearLayoutManager(recyclerView, LinearLayoutManager.VERTICAL, sh);
				paddingSide = getResources().getDimensionPixelSize(R.dimen.browser_item_spacing_list);
				paddingVertical = 0;
				selected = R.string.file_browser_list_mode;
				break;
			case 1:
				lm = new LayoutDirectionGridLayoutManager(recyclerView, getSpanCount(), sh);
				paddingSide = paddingVertical =
				                  getResources().getDimensionPixelSize(R.dimen.browser_item_spacing_grid);
				selected = R.string.file_browser_grid_mode;
				break;
			default:
				lm = new LayoutDirectionLinearLayoutManager(recyclerView, LinearLayoutManager.HORIZONTAL, sw);
				paddingSide = paddingVertical =
				                  getResources().getDimensionPixelSize(R.dimen.browser_item_spacing_grid);
				selected = R.string.file_browser_carousel_mode;
		}
		recyclerView.setLayoutManager(lm);
		recyclerView.setPadding(paddingSide, paddingVertical, paddingSide, paddingVertical);
		// Scroll bars and scrollAxis follow the scroll direction: horizontal (1) only for carousel
		// mode 2, vertical (0) otherwise.
		recyclerView.setVerticalScrollBarEnabled(viewMode != 2);
		recyclerView.setHorizontalScrollBarEnabled(viewMode == 2);
		recyclerView.scrollAxis = viewMode != 2 ? 0 : 1;
		// Highlights the control matching the chosen mode.
		highlightViewMode(selected);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the pending picker at most once, then drops it.
		if (resultHandler != null) {
			resultHandler.onActivityResult(requestCode, resultCode, data);
			resultHandler = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The string ids double as the item ids that FileBrowserMenuListener switches on.
		actionModeHelper.attach(getContext(), menuListener)
		                .addMenuItem(R.string.file_listing_options)
		                .addMenuItem(R.string.file_browser_cancel)
		                .addCheckableItem(R.string.menu_item_sort);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.transparent_container, container, false);
		View content = super.onCreateView(inflater, parent, savedInstanceState);
		// Index 0 puts the base content beneath any children the container already has.
		parent.addView(content, 0);
		// Set after the base view exists, since recyclerView is read only after
		// super.onCreateView.
		recyclerView.owner = this;
		View save = content.findViewById(R.id.file_browser_save);
		// Hidden on small screens, the same test FileBrowserMenuListener uses to hide the options
		// item.
		save.setVisibility(ScreenUtil.isSmallScreen() ? View.GONE : View.VISIBLE);
		// A tap goes to onMenuItemClick through this fragment's onClick, as the menu's items do.
		save.setOnClickListener(this);
		return parent;
	}
}
