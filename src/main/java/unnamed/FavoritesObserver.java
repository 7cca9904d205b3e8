/*
 * First-stage observer of the native favorites store, installed by SpeedDialModel.initialize; it
 * acts only on onReady and onLoaded and ignores the per-item callbacks. onReady runs the
 * old-favorites migration when it is pending and a step is registered. onLoaded hands observation
 * to FavoritesObserver2, replays the existing tree through it, builds the speed dial row, marks
 * the model loaded, then runs the remaining migrations and refreshes the partner push state.
 */
package unnamed;

import com.opera.android.favorites.NativeFavorites;
import com.opera.android.favorites.NativeFavorites$Observer;
import com.opera.android.favorites.NativeFolder;

public final class FavoritesObserver extends NativeFavorites$Observer {
    final SpeedDialModel model;

    protected FavoritesObserver(final SpeedDialModel model1) {
        model = model1;
    }

    @Override
    public final void onReady() {
        // A pending migration is marked done only when a step is registered; with none, it stays
        // pending and is checked again on the next onReady.
        if (MigrationPrefs.needsMigration(DataType.OLD_FAVORITES)) {
            final MigrationStep migrationStep = AppContext.getMigrationStep(DataType.OLD_FAVORITES);
            if (migrationStep != null) {
                migrationStep.run(null, null);
                MigrationPrefs.markMigrated(DataType.OLD_FAVORITES);
            }
        }
    }

    @Override
    public final void onChanged(final long id, final long parentId, final int index, final int type) {
    }

    @Override
    public final void onAdded(final long id, final long parentId, final int index) {
    }

    @Override
    public final void onPartnerContentActivated(long id, long partnerId) {
    }

    @Override
    public final void onMoved(long id, long oldParentId, int oldIndex, long newParentId,
                        int newIndex) {
    }

    @Override
    public final void onRemoved(long id, long parentId, int index, int type, boolean synced) {
    }

    @Override
    public final void onLoaded() {
        // The new observer must be in model.observer before the replay below, because
        // notifyAddedRecursive reports every node through model.observer.onAdded.
        NativeFavorites.removeObserver(this);
        // replace this one-off observer with the regular one
        model.observer = new FavoritesObserver2(model);
        model.nativeFavorites.addObserver(model.observer);
        model.notifyAddedRecursive(NativeFavorites.nativeGetDevicesRoot(model.nativeFavorites.nativePtr));
        final NativeFolder nativeFolder = NativeFavorites.nativeGetSavedPages(model.nativeFavorites.nativePtr);
        // The saved-pages folder may be absent; savedPagesRoot then stays null and findTabById
        // skips it.
        if (nativeFolder != null) {
            model.savedPagesRoot = SpeedDialModel.wrapFolder(nativeFolder);
            model.notifyAddedRecursive(nativeFolder);
        }
        // build speed dial list
        model.rebuildSpeedDials();
        model.loaded = true;

        if (MigrationPrefs.needsMigration(DataType.SPEED_DIAL)) {
            final MigrationStep migrationStep =
                    AppContext.getMigrationStep(DataType.SPEED_DIAL);
            if (migrationStep != null) {
                migrationStep.run(null, null);
                MigrationPrefs.markMigrated(DataType.SPEED_DIAL);
            }
        }
        if (MigrationPrefs.needsMigration(DataType.SAVED_PAGES)) {
            final MigrationStep migrationStep =
                    AppContext.getMigrationStep(DataType.SAVED_PAGES);
            if (migrationStep != null) {
                migrationStep.run(null, null);
                MigrationPrefs.markMigrated(DataType.SAVED_PAGES);
            }
        }
        // Unlike the steps above, this legacy step runs whenever a step is returned, with no
        // pending check first.
        final MigrationStep migrationStep2 =
                AppContext
                        .getLegacyMigrationStep(DataType.SAVED_PAGES_DATABASE);
        if (migrationStep2 != null) {
            migrationStep2.run(null, null);
            MigrationPrefs.markMigrated(DataType.SAVED_PAGES_DATABASE);
        }

        // Re-encodes the delete-queue checksum, writes the partner table and re-encodes the
        // partner checksum, now that the store is loaded.
        model.beginBatch();
        model.onDestroy();
        model.endBatch();

        FavoritesBridge.endBatch();

        UiThreads.init();
        model.dirty = true;

        TaskScheduler.schedule(1 << 15);
    }
}
