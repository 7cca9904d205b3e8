package unnamed;

/**
 * Point where every new stream passes when it is put together; no hook is installed, so each
 * stream passes unchanged.
 */
public final class RxAssemblyHooks {
    private RxAssemblyHooks() {
    }

    public static <T> RxObservable<T> onAssembly(RxObservable<T> source) {
        return source;
    }
}
