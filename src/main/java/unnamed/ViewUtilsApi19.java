package unnamed;

/**
 * View operations for API 19 and 20; the base ones serve.
 */
class ViewUtilsApi19 extends ViewUtilsBase {
}
