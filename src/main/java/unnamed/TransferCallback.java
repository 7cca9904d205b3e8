/*
 * Start and stop controls of a transfer, used by BaseRequestHandler.
 */
package unnamed;

interface TransferCallback {
  void start();
  void stop();
}
