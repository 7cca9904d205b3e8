package unnamed;

/** A start page source whose adapter may be kept and reused (one per source, see CachingPageProvider). */
public interface CacheableSource extends StartPageSource {
}
