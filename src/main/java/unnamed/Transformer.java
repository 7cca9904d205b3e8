/*
 * Only x is forwarded to the given Scaler's apply; the y argument is never read.
 */
package unnamed;

public class Transformer {
	public void transform(float x, float y, Scaler out) {
		out.apply(x);
	}
}
