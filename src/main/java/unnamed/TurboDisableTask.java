/*
 * Empty class with a package-private, no-argument constructor.
 */
package unnamed;

public final class TurboDisableTask {
  TurboDisableTask() {
  }
}
