package unnamed;

/**
 * View operations for API 21; the base ones serve.
 */
class ViewUtilsApi21 extends ViewUtilsApi19 {
}
