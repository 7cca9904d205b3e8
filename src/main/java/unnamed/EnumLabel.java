/*
 * Pairs an EnumTwo value with a text label, both set once.
 */
package unnamed;

public class EnumLabel {
	public final EnumTwo type;
	public final String label;

	public EnumLabel(EnumTwo type, String label) {
		this.type = type;
		this.label = label;
	}

}
