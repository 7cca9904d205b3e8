package unnamed;

/**
 * Texture view for the decoded bitmap resource
 */
public final class TextureSlot
{
	/**
	 * The section label is only a trace name for upload timing.
	 */
	private static final TraceSection TRACE = new TraceSection("TextureBitmap texture gen/upload");
	private final TextureCache cache;

	private TextureHandle handle;
	private BitmapResource bitmap;

	private boolean dirty;
	private float scaleX;
	private float scaleY;

	/**
	 * Creates a new instance of the bitmap texture using the specified
	 * cache as the memory source. The created instance manages the
	 * texture source and allocates it as needed
	 *
	 * @param cache texture allocator
	 */
	public TextureSlot(TextureCache cache)
	{
		this.cache = cache;
	}

	/**
	 * Releases the underlying texture and decoded bitmap
	 */
	public final synchronized void release()
	{
		setBitmap(null);

		final TextureCache c = cache;
		// The handle is released after the bitmap and then cleared, so a later upload creates a
		// new texture.
		c.releaseTexture(handle);
		handle = null;
	}
	public final synchronized void setBitmap(final BitmapResource b)
	{
		// Setting the same resource again neither releases it nor marks it dirty.
		if(bitmap != b)
		{
			if(bitmap != null)
			{
				bitmap.release();
			}
			// The old bitmap is released before the new one is acquired; setting null leaves the
			// dirty flag unchanged.
			bitmap = b;
			if(bitmap != null)
			{
				bitmap.acquire();
				dirty = true;
			}
		}
	}

	/**
	 * Releases the underlying text bitmap if and only if the currently
	 * set bitmap is present but not dirty. If such bitmap is set and
	 * dirty, then this method is a no-op
	 */
	public final synchronized void releaseIfUnused()
	{
		if(bitmap != null && !dirty)
		{
			setBitmap(null);
		}
	}
	public final synchronized BitmapResource getBitmap()
	{
		return bitmap;
	}

	/**
	 * Uploads the current texture in the cache, if invalid, and
	 * returns its corresponding id
	 *
	 * @return current texture id or 0
	 */
	public final synchronized int upload()
	{
		// An upload happens when the bitmap changed or the cached texture became invalid, and only
		// if a bitmap is present.
		boolean u = dirty || !cache.isValid(handle);
		if(u && bitmap != null)
		{
			dirty = false;
			// A still-valid handle is updated in place; otherwise a new texture is created.
			if(cache.isValid(handle))
			{
				final TextureCache c = cache;
				c.updateTexture(handle, bitmap);
			}
			else
			{
				final TextureCache c2 = cache;
				handle = c2.createTexture(bitmap);
			}

			int l = bitmap.getWidth(); final TextureCache c3 = cache;
			// Scale is the used fraction of the allocated texture, for example 100 pixels in a
			// 128-pixel texture gives 0.78125.
			float x = (float) l / c3.textureWidth(l);
			scaleX  = x;

			int q = bitmap.getHeight(); final TextureCache c4 = cache;
			float y = (float) q / c4.textureHeight(q);
			scaleY  = y;
		}
		final TextureCache c5 = cache;
		// 0 is returned whenever there is no valid texture, including when no bitmap was ever set.
		return c5.isValid(handle) ? handle.getId() : 0;
	}
	public final synchronized float getScaleX()
	{
		return scaleX;
	}
	public final synchronized float getScaleY()
	{
		return scaleY;
	}
	@Override
	protected final void finalize() throws Throwable
	{
		super.finalize();
	}

	public final synchronized int getWidth()
	{
		// Size is 0 while no bitmap is set.
		return bitmap != null
			? bitmap.getWidth()
			: 0;
	}

	public final synchronized int getHeight()
	{
		return bitmap != null
			? bitmap.getHeight()
			: 0;
	}
}
