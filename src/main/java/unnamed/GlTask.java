/*
 * Unit of work that RenderLoop queues and runs after drawing a frame.
 */
package unnamed;

public interface GlTask {
    void execute();
}
