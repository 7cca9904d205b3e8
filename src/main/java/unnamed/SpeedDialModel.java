/*
 * Java-side model over the native favorites store: it wraps the local, devices and saved-pages
 * roots and maps tab-model operations (insert, move, merge, create, remove) onto native folder
 * edits, keeping a fixed row of speed dials at the end of the local root when the new UI is on.
 * initialize must run first: it binds nativeFavorites and the roots, restores push state from
 * preferences or a legacy file, and installs FavoritesObserver. As the bridge callback it applies
 * pushed partner content in onPayload; beginBatch and endBatch encode the delete queue and partner
 * activation counts into checksums that onSavedPage and onUpdate match against replies before
 * clearing state and persisting it via savePushState.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.opera.android.favorites.NativeFavorite;
import com.opera.android.favorites.NativeFavorites;
import com.opera.android.favorites.NativeFavorites$Observer;
import com.opera.android.favorites.NativeFolder;
import com.opera.android.utilities.GURL;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SpeedDialModel extends TabModel implements BridgeCallback {

    /**
     * rebuildSpeedDials fills this with exactly getColumnCount() items in allItems order, or
     * clears it when too few unpinned items exist.
     */
    public final List<FavoriteNode> speedDials = new ArrayList<>();
    final List<FavoriteFolder> folders = new ArrayList<>();
    /**
     * Partner items in display order: addPartnerItem appends them or puts pinned ones at index 0,
     * and rebuildSpeedDials takes the row from the end.
     */
    final List<FavoriteNode> allItems = new ArrayList<>();
    boolean ready;
    FolderBase localRoot;
    FolderBase savedPagesRoot;
    FolderBase devicesRoot;
    boolean loaded;
    /**
     * Integer ids loaded from the legacy file or from preferences; cleared only when onSavedPage
     * receives the checksum that beginBatch encoded from it.
     */
    List<Integer> deleteQueue = new ArrayList<>();
    NativeFavorites$Observer observer;
    NativeFavorites nativeFavorites;
    /**
     * Registered as a listener in the constructor; restore reads its loaded flag and queues
     * callbacks on it until then.
     */
    private final FavoritesUsageTracker loadState = new FavoritesUsageTracker();
    private final SharedPreferences prefs = AppContext.getPreferences(PrefName.BOOKMARKS);
    /**
     * Kept within 0..255; onUpdate advances it from 255 back to 1.
     */
    private int usageHeaderSeqnum;
    private byte[] partnerChecksum;
    private byte[] localChecksum;
    /**
     * While false, the first onPayload inserts new content at the top of the local root and
     * onDestroy may write an empty table.
     */
    private boolean pushContentSucceeded = AppInitializer.getSettingsManager().getInt("push_content_succeeded") != 0;

    public SpeedDialModel(Resources resources) {
        super(TabViewFactory.getItemSpacing(resources));
        addListener(loadState);
    }

    protected static FolderBase wrapFolder(NativeFolder folder) {
        return new BookmarkFolder2(folder);
    }

    /**
     * A nonzero flag byte means a string follows as an unsigned-short length plus that many bytes;
     * a zero flag means no string at all.
     */
    private static void skipString(InputStream in) throws IOException {
        if (StreamCodec.readByte(in) != 0) {
            in.skip(StreamCodec.readUnsignedShort(in) & 0xFFFF);
        }
    }

    // Skips the serialized favorite tree of the legacy favorites file.
    private static void skipFavorites(InputStream input, int version) throws IOException {
        // Each entry is an int, a string and a type byte; folders add an int and their nested
        // list, items add type-specific strings plus a shared trailer of two strings and four
        // ints. Example: a version-2 type-1 entry reads int, string, byte, string, string, then
        // the trailer.
        int count = StreamCodec.readInt(input);
        for (int i = count; i > 0; i--) {
            StreamCodec.readInt(input);
            skipString(input);
            byte type = StreamCodec.readByte(input);
            if (type == 0) { // folder
                StreamCodec.readInt(input);
                skipFavorites(input, version); // folder children
                // Folders have no trailer, so the common fields below must not be read for them.
                continue;
            } else if (type == 1) {
                skipString(input);
                if (version == 1) {
                    skipString(input);
                }
                if (version < 3) {
                    skipString(input);
                }
            } else if (type == 2) {
                StreamCodec.readByte(input);
                StreamCodec.readString(input);
                skipString(input);
                if (version == 1) {
                    skipString(input);
                }
            } else {
                throw new IOException("Invalid favorite data");
            }
            skipString(input);
            skipString(input);
            StreamCodec.readInt(input);
            StreamCodec.readInt(input);
            StreamCodec.readInt(input);
            StreamCodec.readInt(input);
        }
    }

    // Adds a partner item with a positive channel and checksum: appended, or prepended as pinned.
    static boolean addPartnerItem(SpeedDialModel model, NativeFavorite favorite, FavoriteNode item,
            boolean append) {
        boolean added = false;
        // Only items with both a positive channel and a positive checksum are placed; the result
        // tells the caller whether the item went in.
        if (favorite.getPartnerChannel() > 0 && favorite.getPartnerChecksum() > 0) {
            if (append) {
                // Items appended after onLoaded sets loaded are tagged ADDED, earlier ones
                // INITIAL.
                item.viewType = model.loaded ? FavoriteItemType.ADDED : FavoriteItemType.INITIAL;
                model.allItems.add(item);
            } else {
                item.viewType = FavoriteItemType.PINNED;
                model.allItems.add(0, item);
            }
            added = true;
        }
        return added;
    }

    /**
     * Depth-first, a folder is reported to the observer before its children, each with its parent
     * id and its index in that parent.
     */
    void notifyAddedRecursive(NativeFolder folder) {
        for (int i = 0; i < folder.getSize(); i++) {
            NativeFavorite child = folder.getChild(i);
            observer.onAdded(child.getId(), folder.getId(), i);
            if (child.isFolder()) {
                notifyAddedRecursive((NativeFolder) child);
            }
        }
    }

    /**
     * Returns the first partner folder whose group id matches, or null when none matches or the
     * store returns no folders.
     */
    private NativeFolder findPartnerFolder(int id) {
        NativeFolder[] partnerContents =
                NativeFavorites.nativeGetAllPartnerContentFolders(nativeFavorites.nativePtr);
        if (partnerContents != null) {
            for (NativeFolder folder : partnerContents) {
                if (folder.getPartnerGroupId() == id) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Despite the name, the folder itself stays; only its partner group id is reset once no child
     * carries a partner id. The local root and folders without a group id are left alone.
     */
    void removeFolderIfEmpty(long id) {
        if (id == NativeFavorites.nativeGetLocalRoot(nativeFavorites.nativePtr).getId()) {
            return;
        }

        // The id must name a folder, since the result is cast to NativeFolder.
        NativeFolder folder = (NativeFolder) nativeFavorites.getFavorite(id);
        if (folder.getPartnerGroupId() == 0) {
            return;
        }

        boolean hasPartnerItem = false;
        for (int i = 0; i < folder.getSize(); i++) {
            if (folder.getChild(i).getPartnerId() != 0) {
                hasPartnerItem = true;
                break;
            }
        }

        if (!hasPartnerItem) {
            folder.resetPartnerGroupId();
        }
    }

    /**
     * Matches on partner channel, not on partner id, which is what payload records carry as their
     * channel.
     */
    private NativeFavorite findPartnerFavorite(int id) {
        NativeFavorite[] partnerContents =
                NativeFavorites.nativeGetAllPartnerContent(nativeFavorites.nativePtr);
        if (partnerContents != null) {
            for (NativeFavorite favorite : partnerContents) {
                if (favorite.getPartnerChannel() == id) {
                    return favorite;
                }
            }
        }
        return null;
    }

    private static GURL parseUrl(String string) {
        GURL url = new GURL(string);
        if (!GURL.nativeIsValid(url.nativePtr)) {
            if (string.indexOf("://") == -1) {
                url = new GURL("http://" + string);
            }
            if (!GURL.nativeIsValid(url.nativePtr)) {
                url = DisplayUrls.toGurl(string, null);
            }
        }
        return url;
    }

    final void beginBatch() {
        // onSavedPage compares replies against this checksum of the current delete queue.
        localChecksum = FavoritesBridge.encodeIds(deleteQueue, Collections.emptyList());
    }

    /**
     * Null or empty input gives an empty list; parts that fail to parse are dropped, so "3,x,7"
     * yields [3, 7].
     */
    private static List<Integer> parseDeleteQueue(String string) {
        List<Integer> deleteQueue;
        if (string == null || string.isEmpty()) {
            deleteQueue = new ArrayList<>();
        } else {
            String[] parts = string.split(",");
            deleteQueue = new ArrayList<>(parts.length);
            for (String part : parts) {
                try {
                    deleteQueue.add(Integer.parseInt(part));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return deleteQueue;
    }

    /**
     * Only partner favorites with a positive activation count are encoded, as partner id and count
     * pairs, together with the current sequence number; onUpdate matches replies against the
     * result.
     */
    final void endBatch() {
        int seqnum = usageHeaderSeqnum;
        List<PairEntry> records;
        NativeFavorite[] partnerContent =
                NativeFavorites.nativeGetAllPartnerContent(nativeFavorites.nativePtr);
        if (partnerContent == null || partnerContent.length == 0) {
            records = Collections.emptyList();
        } else {
            records = new ArrayList<>(partnerContent.length);
            for (NativeFavorite favorite : partnerContent) {
                int activations = favorite.getPartnerActivationCount();
                if (activations > 0) {
                    records.add(new PairEntry(favorite.getPartnerId(), activations));
                }
            }
        }
        partnerChecksum = FavoritesBridge.encodeRecords(seqnum, records);
    }

    /**
     * Reads only the header sequence number and trailing delete queue, skipping the tree. Versions
     * 1 and 2 or higher are accepted; 0, a missing file or any read error return false, and the
     * caller then resets usageHeaderSeqnum.
     */
    private boolean loadLegacyFavorites() {
        InputStream in = null;
        try {
            in = FileStorage.open(DataFileStore.FAVORITES, "all");

            int version = StreamCodec.readUnsignedByte(in);
            if (version >= 2) {
                usageHeaderSeqnum = StreamCodec.readUnsignedByte(in);
            } else if (version != 1) {
                return false;
            }

            skipFavorites(in, version); // favorite tree

            in.skip(16);
            if (version == 1) {
                // Version 1 has an extra block of a count byte followed by count four-byte values,
                // so count << 2 bytes are skipped.
                in.skip(StreamCodec.readUnsignedByte(in) << 2);
            }

            int deleteQueueCount = StreamCodec.readUnsignedByte(in);
            List<Integer> deleteQueue = new ArrayList<>(deleteQueueCount);
            for (int i = deleteQueueCount; i > 0; i--) {
                deleteQueue.add(StreamCodec.readInt(in));
            }
            // The field is replaced only after the whole queue is read, so a failed read leaves
            // the previous queue in place.
            this.deleteQueue = deleteQueue;

            return true;
        } catch (FileNotFoundException ignored) {
            return false;
        } catch (IOException ignored) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Writes the migrated flag so later starts read these preferences instead of the legacy file;
     * the queue is joined with commas, e.g. [4, 9] as "4,9", matching parseDeleteQueue.
     */
    final void savePushState() {
        prefs.edit()
                .putBoolean("speeddial_pushed_content_migrated", true)
                .putInt("speeddial_usage_header_seqnum", usageHeaderSeqnum)
                .putString("speeddial_push_delete_queue", TextUtils.join(",", deleteQueue))
                .apply();
    }

    /**
     * No-op without the new UI or when the row is already full. Otherwise the last
     * getColumnCount() unpinned items, scanned backward and prepended, become the row and are
     * appended to the local root in order. Example: four columns and allItems [P, a, b, c, d, e]
     * with P pinned give [b, c, d, e].
     */
    final void rebuildSpeedDials() {
        if (!TabViewFactory.isNewUiEnabled()) {
            return;
        }
        if (speedDials.size() != TabViewFactory.getColumnCount()) {
            // With fewer items than columns the existing row is kept unchanged.
            if (allItems.size() < TabViewFactory.getColumnCount()) {
                return;
            }
            int quickAccessCount = allItems.size();
            speedDials.clear();
            int index = 0;
            for (int i = quickAccessCount - 1; i >= 0; i--) {
                FavoriteNode item = allItems.get(i);
                if (item.viewType != FavoriteItemType.PINNED) {
                    item.viewType = FavoriteItemType.VISIBLE;
                    speedDials.add(0, item);
                    index++;
                    if (index == TabViewFactory.getColumnCount()) {
                        break;
                    }
                }
            }
            if (index == TabViewFactory.getColumnCount()) {
                for (int i = 0; i < index; i++) {
                    insertTabAt(speedDials.get(i), localRoot, localRoot.getChildCount());
                }
            } else {
                // Too few unpinned items to fill the row; items already tagged VISIBLE keep that
                // tag.
                speedDials.clear();
            }
        }
    }

    /**
     * Looks the id up under devicesRoot, to which initialize attaches localRoot as a child.
     */
    @Override
    public final FavoriteFolder getGroupById(long id) {
        return (FavoriteFolder) devicesRoot.getFavoriteById(id);
    }

    /**
     * The index is passed to the bridge as its version and to the store as the thumbnail request
     * size; the partner table is then rewritten.
     */
    @Override
    protected final void onTabRemoved(int index) {
        FavoritesBridge.setVersion(index);
        NativeFavorites.nativeSetRequestThumbnailSize(nativeFavorites.nativePtr, index);
        onDestroy();
    }

    /**
     * When the row is full and the target is the local root, an index past the row's start is
     * clamped to just before it. Example: 10 children and 4 speed dials turn index 8 into 6.
     */
    @Override
    public final void insertTab(int index, FavoriteNode item, FavoriteFolder folder) {
        // Rebuilt first so the row size used for clamping is current.
        rebuildSpeedDials();
        if (TabViewFactory.isNewUiEnabled()) {
            if (index > folder.getChildCount() - speedDials.size() &&
                    folder.getId() == localRoot.getId() &&
                    speedDials.size() == TabViewFactory.getColumnCount()) {
                index = folder.getChildCount() - speedDials.size();
            }
        }
        if (item.isFolder()) {
            ((FolderBase) folder).getNativeFolder().addAt(index, ((FolderBase) item).getNativeFolder());
        } else {
            ((FolderBase) folder).getNativeFolder().addAt(index, ((FavoriteItem) item).getNativeFavorite());
        }
    }

    /**
     * Order matters: the saved-pages files migration runs before the store is fetched, the base
     * directory is set before the roots are wrapped, and cacheDir is read only after prepare. Push
     * state is then restored, and if the store is already ready or loaded the observer callbacks
     * are invoked here directly.
     */
    @Override
    public final void initialize(Context context, String filename) {
        MigrationStep migrationStep = AppContext.getLegacyMigrationStep(DataType.SAVED_PAGES_FILES);
        if (migrationStep != null) {
            migrationStep.run(context, null);
            MigrationPrefs.markMigrated(DataType.SAVED_PAGES_FILES);
        }

        nativeFavorites = NativeFavorites.getInstance();
        NativeFavorites.nativeSetBaseDirectory(nativeFavorites.nativePtr,
                context.getFilesDir().getAbsolutePath());

        localRoot = wrapFolder(NativeFavorites.nativeGetLocalRoot(nativeFavorites.nativePtr));
        devicesRoot = wrapFolder(NativeFavorites.nativeGetDevicesRoot(nativeFavorites.nativePtr));
        devicesRoot.addChild(localRoot);

        prepare(context, filename);

        NativeFavorites.nativeSetSavedPageDirectory(nativeFavorites.nativePtr, cacheDir.getPath());
        nativeFavorites.setFeedsEnabled(AppInitializer.getSettingsManager().isFeedsEnabled());

        EventBus.register(new FeedsListener(this));

        FavoritesBridge.setListener(this);

        // The first start reads the legacy file once and saves the result, so later starts use
        // preferences only.
        if (!prefs.getBoolean("speeddial_pushed_content_migrated", false)) {
            if (!loadLegacyFavorites()) {
                usageHeaderSeqnum = 0;
            }
            savePushState();
        } else {
            // The cast and mask keep only the low byte, so a stored 300 reads back as 44.
            usageHeaderSeqnum = (byte) prefs.getInt("speeddial_usage_header_seqnum", 0) & 0xFF;
            deleteQueue = parseDeleteQueue(prefs.getString("speeddial_push_delete_queue", null));
        }

        // With the store already loaded, both checksums are encoded now.
        if (NativeFavorites.nativeIsLoaded(nativeFavorites.nativePtr)) {
            beginBatch();
            endBatch();
        }

        observer = new FavoritesObserver(this);

        nativeFavorites.addObserver(observer);
        // onLoaded is tried only once the store is ready, so migrations run in the same order as
        // when the native side reports them.
        if (NativeFavorites.nativeIsReady(nativeFavorites.nativePtr)) {
            observer.onReady();
            if (NativeFavorites.nativeIsLoaded(nativeFavorites.nativePtr)) {
                observer.onLoaded();
            }
        }

        UiThreads.init();

        new ModelHolder(this);
    }

    /**
     * Closing the feeds folder also sets the "feeds" setting to FeedsSetting.DISABLED - 1; the
     * removal runs for the id even when no favorite is found.
     */
    @Override
    public final void closeTab(FavoriteNode item) {
        NativeFavorite favorite = nativeFavorites.getFavorite(item.getId());
        if ((favorite != null) && favorite.isFolder() &&
                nativeFavorites.isFeeds(favorite.getId())) {
            AppInitializer.getSettingsManager().setInt(
                    "feeds", FeedsSetting.DISABLED - 1);
        }
        NativeFavorites.nativeRemove(nativeFavorites.nativePtr, item.getId());
    }

    /**
     * Three cases: a folder target merges into a folder item, a folder target takes a leaf item,
     * and two leaves form a new untitled folder at the item's index.
     */
    @Override
    public final void swapTabs(FavoriteNode item, FavoriteNode target) {
        if (target.isFolder()) {
            if (item.isFolder()) {
                // Here "source" is the target and "dest" is the item; the item folder takes the
                // target's title only when its own is empty, then receives all the target's
                // children.
                FavoriteFolder source = (FavoriteFolder) target;
                FavoriteFolder dest = (FavoriteFolder) item;
                String destName = dest.getTitle();
                String sourceName = source.getTitle();

                if (destName.length() == 0 && sourceName.length() > 0) {
                    dest.setTitle(sourceName);
                }

                ((FolderBase) dest).getNativeFolder()
                        .addAll(((FolderBase) source).getNativeFolder());
            } else {
                FolderBase folder = (FolderBase) target;
                FavoriteFolder parent = item.parent;
                int fromIndex = parent.indexOf(item);
                int toIndex;
                // Example: in [x, T, I] the item is at 2 and the target at 1, so the target folder
                // is placed at 1 after the item moves into it.
                if (fromIndex > 0 && parent.getChild(fromIndex - 1) == target) {
                    toIndex = fromIndex - 1;
                } else {
                    toIndex = fromIndex;
                }
                insertTabAt(item, folder, 0);
                ((FolderBase) parent).getNativeFolder()
                        .addAt(toIndex, folder.getNativeFolder());
            }
        } else {
            int index = item.parent.indexOf(item);
            NativeFolder folder = nativeFavorites.createFolder(index, "");
            folder.add(((FavoriteItem) item).getNativeFavorite());
            folder.add(((FavoriteItem) target).getNativeFavorite());
        }
    }

    /**
     * With the new UI, a full row and the local root as target, the item goes just before the row;
     * every other case appends to the target folder.
     */
    @Override
    public final void moveTabTo(FavoriteNode item, FavoriteFolder target) {
        if (TabViewFactory.isNewUiEnabled()) {
            if (target.getId() == localRoot.getId() && speedDials.size() == TabViewFactory.getColumnCount()) {
                // insertTab rebuilds the row and clamps this index again.
                int insertIndex = target.getChildCount() - speedDials.size();
                insertTab(insertIndex, item, target);
            } else {
                if (item.isFolder()) {
                    ((FolderBase) target).getNativeFolder().add((NativeFavorite) ((FolderBase) item).getNativeFolder());
                } else {
                    ((FolderBase) target).getNativeFolder().add(((FavoriteItem) item).getNativeFavorite());
                }
            }
        } else {
            if (item.isFolder()) {
                ((FolderBase) target).getNativeFolder().add((NativeFavorite) ((FolderBase) item).getNativeFolder());
            } else {
                ((FolderBase) target).getNativeFolder().add(((FavoriteItem) item).getNativeFavorite());
            }
        }
    }

    /**
     * Plain insertion with no row clamping, used by rebuildSpeedDials and swapTabs.
     */
    @Override
    public final void insertTabAt(FavoriteNode item, FavoriteFolder folder, int index) {
        if (item.isFolder()) {
            ((FolderBase) folder).getNativeFolder().addAt(index, ((FolderBase) item).getNativeFolder());
        } else {
            ((FolderBase) folder).getNativeFolder().addAt(index, ((FavoriteItem) item).getNativeFavorite());
        }
    }

    /**
     * Copies the group into a new folder with the same title at the end of the local root,
     * recreating each child from its title and URL.
     */
    @Override
    public final void removeGroup(FavoriteFolder group) {
        NativeFolder nativeFolder = nativeFavorites.createFolder(localRoot.getNativeFolder().getSize(), group.getTitle());
        // The wrapper for the new native folder is looked up under localRoot to find where the
        // copies go.
        FolderBase localRootFolder = (FolderBase) localRoot.getFavoriteById(nativeFolder.getId());
        for (FavoriteNode nativeFavorite : group) {
            GURL url = new GURL(nativeFavorite.getUrl());
            nativeFavorites.createFavorite(localRootFolder.getNativeFolder(), localRootFolder.getNativeFolder().getSize(), nativeFavorite.getTitle(), url);
        }
    }

    /**
     * Applies a push in phases: remove deleted channels, update favorites that already exist,
     * attach new members to known groups or gather them into new groups, create the rest in the
     * local root, then write the partner table and re-encode the partner checksum.
     */
    @Override
    public final void onPayload(final SavedPagesPayload content) {
        // remove deleted contents
        final List<Integer> deleted = content.ids;
        final Set<Long> parents = new HashSet<>();
        for (int channel : deleted) {
            final NativeFavorite nativeFavorite = findPartnerFavorite(channel);
            if (nativeFavorite != null) {
                final long nativeFavoriteParent = nativeFavorite.getParent();
                NativeFavorites.nativeRemovePartnerContent(nativeFavorites.nativePtr, nativeFavorite.getId());
                // forget parents that no longer exist
                if ((NativeFolder) nativeFavorites.getFavorite(nativeFavoriteParent) == null) {
                    parents.remove(nativeFavoriteParent);
                } else {
                    parents.add(nativeFavoriteParent);
                }
            }
        }
        for (Long parent : parents) {
            removeFolderIfEmpty(parent);
        }

        // patch/update favorite (partner) data for the received contents
        final List<EntryBase> addeds = new ArrayList<>();
        for (PageRecord page : content.extras) {
            final int channel = page.type2;
            final NativeFavorite favorite = findPartnerFavorite(channel);
            if (favorite != null) {
                // A new partner id means different content, so earlier activation counts no longer
                // apply.
                if (page.type != favorite.getPartnerId()) {
                    favorite.resetPartnerActivationCount();
                }
                favorite.setPartnerChannel(channel);
                favorite.setPartnerId(page.type);
                favorite.setPartnerChecksum(page.index);
                NativeFavorites.nativeUpdatePartnerContent(nativeFavorites.nativePtr,
                        favorite.getId(), page.name, page.name2, page.data);
                final Iterator<PageListEntry> entryIter =
                        content.records.iterator();
                // The channel leaves the first group listing it, so an existing favorite is not
                // recreated as a group member below.
                while (entryIter.hasNext()) {
                    final PageListEntry entry = entryIter.next();
                    if (entry.values.remove(Integer.valueOf(channel))) {
                        break;
                    }
                }
            } else {
                addeds.add(page);
            }
        }

        final Map<Integer, List<PageRecord>> indexedAddeds = new HashMap<>();

        for (PageListEntry group : content.records) {
            final NativeFolder groupFolder = findPartnerFolder(group.type);
            if (groupFolder != null) {
                final NativeFolder folder = groupFolder;
                // New members are appended after the group's current children, in the group's
                // listed order.
                int position = groupFolder.getSize();
                for (final int memberChannel : group.values) {
                    final Iterator<EntryBase> iterator = addeds.iterator();
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        if (next instanceof PageRecord) {
                            final PageRecord record = (PageRecord) next;
                            if (record.type2 == memberChannel) {
                                nativeFavorites.createPartnerContent(
                                        folder, position, record.name, record.name2,
                                        record.data, record.type2, record.type,
                                        record.index);
                                addeds.remove(record);
                                position++;
                                break;
                            }
                        }
                    }
                }
                NativeFavorites.nativeUpdatePartnerGroup(nativeFavorites.nativePtr,
                        groupFolder.getId(), group.name, group.data);
            } else if (group.values.size() > 1) {
                // An unknown group with two or more members: its members leave the loose list and
                // the group entry takes the place of the first one. Groups of one member stay
                // loose items.
                int firstIndex = -1;
                List<PageRecord> pageRecords = new ArrayList<>();
                for (final int memberChannel : group.values) {
                    for (int k = 0; k < addeds.size(); k++) {
                        EntryBase candidate = addeds.get(k);
                        if (candidate instanceof PageRecord) {
                            if (((PageRecord) candidate).type2 == memberChannel) {
                                addeds.remove(candidate);
                                // k counts within the already shrunken list. Example: for [a, b,
                                // c] and members [b, c], b is removed at 1, then c at 1, and the
                                // group goes in at 1, giving [a, G].
                                firstIndex = firstIndex < 0 ? k : firstIndex;
                                pageRecords.add((PageRecord) candidate);
                                break;
                            }
                        }
                    }
                }
                // Stored before the group enters addeds, so the lookup when groups are created
                // always finds its members.
                indexedAddeds.put(Integer.valueOf(group.type), pageRecords);
                if (firstIndex >= 0) {
                    addeds.add(firstIndex, group);
                }
            }
        }
        int position = 0;
        // The first push ever starts at position 0, ahead of existing local items; later pushes
        // append to the end of the local root.
        if (pushContentSucceeded) {
            position = NativeFavorites.nativeGetLocalRoot(nativeFavorites.nativePtr)
                    .getSize();
        } else {
            pushContentSucceeded = true;
        }
        for (EntryBase entry : addeds) {
            if (entry instanceof PageRecord) {
                nativeFavorites.createPartnerContent(
                        NativeFavorites.nativeGetLocalRoot(nativeFavorites.nativePtr),
                        position, ((PageRecord) entry).name, ((PageRecord) entry).name2,
                        ((PageRecord) entry).data, ((PageRecord) entry).type2,
                        ((PageRecord) entry).type, ((PageRecord) entry).index);
                position++;
            } else if (entry instanceof PageListEntry) {
                // A group takes one slot in the local root; its members are numbered from 0 inside
                // the new group.
                final int groupPosition = position;
                ++position;
                final NativeFolder partnerGroup = NativeFavorites.nativeCreatePartnerGroup(
                        nativeFavorites.nativePtr, groupPosition, ((PageListEntry) entry).name, ((PageListEntry) entry).data,
                        ((PageListEntry) entry).type);
                int childIndex = 0;
                for (PageRecord record : indexedAddeds.get(((PageListEntry) entry).type)) {
                    nativeFavorites.createPartnerContent(
                            partnerGroup, childIndex, record.name, record.name2,
                            record.data, record.type2, record.type,
                            record.index);
                    ++childIndex;
                }
            }
        }

        onDestroy();
        endBatch();
    }

    /**
     * The message is written as the native feeds title.
     */
    @Override
    protected final void showError(String message) {
        NativeFavorites.nativeSetFeedsTitle(nativeFavorites.nativePtr, message);
    }

    @Override
    public final void openTab(String title, String baseUrl, String url) {
        // FeedsListener passes a null url, so the tab's base URL is used; the favorite is appended
        // to the local root.
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }
        nativeFavorites.createFavorite(localRoot.getNativeFolder(), localRoot.getNativeFolder().getSize(), title, parseUrl(url));
    }

    /**
     * Creates the saved page as a side effect and reports whether a folder is found under the new
     * page's id.
     */
    @Override
    public final boolean canOpenTab(String title, String url, String homeUrl) {
        NativeFavorite obj = nativeFavorites.createSavedPage(title, parseUrl(url), homeUrl);
        return getFolderById(obj.getId()) != null;
    }

    /**
     * Same as canOpenTab, with the home URL taken as the first argument.
     */
    @Override
    public final boolean tryOpenTab(String homeUrl, String title, String url) {
        NativeFavorite obj = nativeFavorites.createSavedPage(title, parseUrl(url), homeUrl);
        return getFolderById(obj.getId()) != null;
    }

    /**
     * Runs the callback at once when loading is finished; otherwise loadState keeps it until then.
     */
    @Override
    public final void restore(ValueConsumer<Void> callback) {
        if (loadState.loaded) {
            callback.accept(null);
        } else {
            loadState.loadCallbacks.add(callback);
        }
    }

    /**
     * Falls back to the saved-pages root, which stays null until onLoaded finds a saved-pages
     * folder.
     */
    @Override
    public final FavoriteNode findTabById(long templateId) {
        FavoriteNode unknownTab = super.findTabById(templateId);
        if (unknownTab != null) {
            return unknownTab;
        }
        if (savedPagesRoot == null) {
            return null;
        }
        return savedPagesRoot.getFavoriteById(templateId);
    }

    @Override
    public final void onSavedPage(byte[] checksum) {
        // A reply for an older queue does not match and is ignored; a match empties the queue,
        // persists it and re-encodes the checksum for the empty queue.
        if (Arrays.equals(localChecksum, checksum)) {
            deleteQueue = new ArrayList<>();

            savePushState();

            beginBatch();
        }
    }

    @Override
    public final FavoriteFolder getRootGroup() {
        return (FavoriteFolder) localRoot;
    }

    @Override
    public final List<FavoriteFolder> getGroups() {
        return folders;
    }

    @Override
    public final void selectTab(int index) {
        FavoritesBridge.setVersion(index);
    }

    /**
     * On a matching reply, all partner activation counts are reset, the sequence number advances,
     * and state is persisted before the partner checksum is re-encoded.
     */
    @Override
    public final void onUpdate(byte[] checksum) {
        if (Arrays.equals(partnerChecksum, checksum)) {
            NativeFavorite[] favorites =
                    NativeFavorites.nativeGetAllPartnerContent(nativeFavorites.nativePtr);
            if (favorites != null) {
                for (NativeFavorite favorite : favorites) {
                    favorite.resetPartnerActivationCount();
                }
            }

            // Wraps from 255 to 1, so 0, the value used when no legacy state exists, does not
            // recur.
            if (usageHeaderSeqnum == 0xFF) {
                usageHeaderSeqnum = 1;
            } else {
                usageHeaderSeqnum++;
            }

            savePushState();

            endBatch();
        }
    }

    @Override
    public final FavoriteFolder getCurrentGroup() {
        return savedPagesRoot;
    }

    @Override
    public final boolean hasTabs() {
        return ready;
    }

    /**
     * Flushes the store only once it is loaded.
     */
    @Override
    public final void onPause() {
        if (nativeFavorites != null &&
                NativeFavorites.nativeIsLoaded(nativeFavorites.nativePtr)) {
            NativeFavorites.nativeFlush(nativeFavorites.nativePtr);
        }
    }

    /**
     * Called from onLoaded, onTabRemoved and onPayload as well, not only at teardown. When loaded,
     * the bridge gets a channel, id and checksum record for each partner item; before load it gets
     * an empty table, but only while no push has succeeded.
     */
    @Override
    public final void onDestroy() {
        if (nativeFavorites != null &&
                NativeFavorites.nativeIsLoaded(nativeFavorites.nativePtr)) {
            List<PartnerEntry> records;
            NativeFavorite[] favorites =
                    NativeFavorites.nativeGetAllPartnerContent(nativeFavorites.nativePtr);
            if (favorites == null || favorites.length == 0) {
                records = Collections.emptyList();
            } else {
                records = new ArrayList<>(favorites.length);
                for (NativeFavorite favorite : favorites) {
                    records.add(new PartnerEntry(favorite.getPartnerChannel(),
                            favorite.getPartnerId(),
                            favorite.getPartnerChecksum()));
                }
            }
            FavoritesBridge.writeTable(records);
        } else if (!pushContentSucceeded) {
            FavoritesBridge.writeTable(Collections.emptyList());
        }
    }
}
