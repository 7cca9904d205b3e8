/*
 * Handle to an allocated texture: its numeric id and whether it is still valid.
 */
package unnamed;

public interface TextureHandle
{
	public int getId();

	public boolean isValid();
}
