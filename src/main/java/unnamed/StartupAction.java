/*
 * Runs one of three startup steps chosen by its action code, each ending with a phase recorded in
 * TaskScheduler. FIRST starts network state tracking, page views, search engines, history, data
 * usage, the wand store and the advertising id fetch, then records 16. SECOND only records 32.
 * THIRD sets up the tab model from the unpacked library path, registers the saved-page steps,
 * initialises shared state and the native library, then records 1024 on success or 4096 on
 * failure. Any other code does nothing.
 */
package unnamed;

import android.content.Context;

import com.opera.android.NativeMini;

final class StartupAction implements Runnable {
        private final int action;

        public StartupAction(int action) {
            this.action = action;
        }

        @Override
        public final void run() {
            Context _context;
            switch (action) {
                case StartupPhase.FIRST:
                    _context = AppContext.getContext();
                    NetworkStateNotifier.start();

                    PageView.init(_context);

                    SearchEngineManager2.init();

                    HistoryManagerImpl.getInstance().load();

                    DataUsageStats.registerLoader();

                    WandStore.init();

                    BrowserData.startAdvertisingIdFetch(_context);

                    // Recorded only after every service call above has returned.
                    TaskScheduler.recordPhase(16);
                    break;

                case StartupPhase.SECOND:
                    TaskScheduler.recordPhase(32);
                    break;

                case StartupPhase.THIRD:
                    // Get the application context
                    _context = AppContext.getContext();

                    // Given the unpacked library file path before the tab model instance is
                    // initialised.
                    TabModel.a(NativeLibLoader.getInstance().getMiniLibFile().getAbsolutePath());
                    // The steps that move an earlier version's saved pages, run once the favorites load.
                    AppContext.app.register(DataType.SAVED_PAGES, new MigrateSavedPagesTask());
                    AppContext.app.register(DataType.SAVED_PAGES_DATABASE, new SavedPagesRelocateTask());
                    TabModel.getInstance().initialize(_context, StoragePaths.getSavedPagesDir());

                    AppContext.getSharedState().initialize(_context);

                    // Phase 1024 is what the startup code waits for before reading stored content;
                    // 4096 is the same failure phase the native load records.
                    if (NativeMini.initLibrary(AppContext.getDataDirectory().getPath())) {
                        TaskScheduler.recordPhase(1024);
                    } else {
                        TaskScheduler.recordPhase(4096);
                    }
                    break;

                default:
                    break;
            }
        }
    }
