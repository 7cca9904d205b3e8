/*
 * Start and stop contract for components with a two-state lifecycle.
 */
package unnamed;

public interface Lifecycle2 {
   void start();

   void stop();
}
