/*
 * Callback interface that receives a single true or false result.
 */
package unnamed;

interface BooleanCallback {
  void onResult(boolean result);
}
