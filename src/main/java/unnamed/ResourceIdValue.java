/*
 * Lazily loaded raw resource: create passes a new instance to Lazy.start, and compute reads the
 * resource through FileUtils2 with the application context.
 */
package unnamed;

final class ResourceIdValue extends Lazy {
    private final int resId;

    private ResourceIdValue(int resId) {
        this.resId = resId;
    }

    static ResourceIdValue create(int resId) {
        return Lazy.start(new ResourceIdValue(resId));
    }

    @Override
    protected final Object compute() {
        return FileUtils2.readResource(AppContext.get(), resId);
    }
}
