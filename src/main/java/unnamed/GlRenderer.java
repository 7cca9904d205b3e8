/*
 * Callbacks that RenderLoop makes on the render thread: initSurface on creation, resize, setActive
 * when switching renderers, and draw for each drawn frame.
 */
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public interface GlRenderer {
    void draw(GL10 gl);

    void initSurface(GL10 gl, int width, int height);

    void setActive(GL10 gl, int width, int height, boolean active);

    void resize(GL10 gl, int width, int height);
}
