package unnamed;

import javax.microedition.khronos.opengles.GL10;

/**
 * Allocator and renderer for textures built from bitmap resources.
 */
public interface TextureCache
{

	public TextureHandle createTexture(BitmapResource bitmap);

	public void updateTexture(TextureHandle e, BitmapResource bitmap);

	/**
	 * The handle passed may be null or released; callers rely on this check before using it.
	 */
	public boolean isValid(TextureHandle e);

	public void releaseTexture(TextureHandle e);

	/** The gallery's background: a gradient from the top colour (r, g, b) to the bottom one, scrolled by offset. */
	public void drawBackground(float layoutWidth, float layoutHeight, float width, float height, double offset, int topRed, int topGreen, int topBlue, int bottomRed, int bottomGreen, int bottomBlue);

	/** One texture drawn as a rectangle; u and v scale the texture coordinates. */
	public void drawQuad(float x, float y, float width, float height, int texture, float u, float v, float alpha);

	/** One texture drawn as an anti-aliased, rounded rectangle. */
	public void drawAAQuad(float width, float height, int texture, float u, float v, float scale, float tintX, float tintY, float alpha);

	public void init(GL10 gl);

	/** Called on the GL thread before a frame is drawn. */
	void beginFrame();

	/** Called on the GL thread after a frame is drawn. */
	void endFrame();

	/** The GL view pauses. */
	public void pause();

	/** The GL view resumes. */
	public void resume();

	/** The GL surface goes away. */
	public void release();

	/**
	 * Returns the texture width allocated for a bitmap of the given width
	 *
	 * @return texture width
	 */
	int textureWidth(int i);

	/**
	 * Returns the texture height allocated for a bitmap of the given height
	 *
	 * @return texture height
	 */
	int textureHeight(int i);
}
