package unnamed;

/**
 * The notice that clips play on mobile data: shown once per run of the app, the first time a clip
 * would start on a metered network.
 */
final class ClipDataWarning {
    private static boolean shown;

    private ClipDataWarning() {
    }

    static void show() {
        UiThreads.init();
        if (!shown) {
            shown = true;
            ToastBuilder.make(AppContext.getContext(), R.string.clip_data_warning).show(false);
        }
    }
}
