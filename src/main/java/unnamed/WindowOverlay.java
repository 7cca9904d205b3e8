package unnamed;

/**
 * Names the window a view is in; two of them are equal when they name the same window.
 */
interface WindowOverlay {
}
