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

	public void flush();

	public void drawRect(float x, float y, float z, float w, int color, float u, float v, float alpha);

	public void drawQuad(float x, float y, float z, float w, double d, int color, int i, int j, int k, int l, int m);

	public void drawTexture(float x, float y, int color, float z, float u2, float v2, float w, float h, float w2);

	public void init(GL10 gl);

	void beginFrame();

	void endFrame();

	public void reset();

	public void releaseAll();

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
