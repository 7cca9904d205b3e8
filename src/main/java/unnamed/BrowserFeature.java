package unnamed;

/**
 * A feature of the browser that the usage report lists by its lower-cased name (see
 * OspManager.toSortedNames). No feature is listed by this build.
 */
public enum BrowserFeature {
}
