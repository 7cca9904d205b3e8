/*
 * Defines a fixed set of ten enum-like constants numbered 0 to 9, each a singleton built once in
 * the static initializer; SettingsRecord stores one in slot 0. getNumber returns a constant's
 * number, and fromInt maps a number back to the same constant, so fromInt(x.getNumber()) returns x
 * for each of the ten.
 */
package unnamed;

public final class CategoryKind implements ProtoEnum {
	public static final CategoryKind VARIANT_0;
	public static final CategoryKind VARIANT_1;
	public static final CategoryKind VARIANT_2;
	public static final CategoryKind VARIANT_3;
	public static final CategoryKind VARIANT_4;
	public static final CategoryKind VARIANT_5;
	public static final CategoryKind VARIANT_6;
	public static final CategoryKind VARIANT_7;
	public static final CategoryKind VARIANT_8;
	public static final CategoryKind VARIANT_9;
	public final int value;
	/**
	 * Private, so the ten static instances are the only ones and can be compared with ==.
	 */
	private CategoryKind(int value) {
		super();
		this.value = value;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@UsedByReflection
	public static final CategoryKind fromInt(int value) {
		switch (value) {
			case 0: {
				return CategoryKind.VARIANT_0;
			}
			case 1: {
				return CategoryKind.VARIANT_1;
			}
			case 2: {
				return CategoryKind.VARIANT_2;
			}
			case 3: {
				return CategoryKind.VARIANT_3;
			}
			case 4: {
				return CategoryKind.VARIANT_4;
			}
			case 5: {
				return CategoryKind.VARIANT_5;
			}
			case 6: {
				return CategoryKind.VARIANT_6;
			}
			case 7: {
				return CategoryKind.VARIANT_7;
			}
			case 8: {
				return CategoryKind.VARIANT_8;
			}
			case 9: {
				return CategoryKind.VARIANT_9;
			}
			default: {
				// Numbers outside 0 to 9, such as -1 or 10, throw IllegalArgumentException rather
				// than returning null.
				throw new IllegalArgumentException();
			}
		}
	}
	static {
		// Java runs this block during class initialization, before fromInt can be called, so
		// fromInt never returns an unset field.
		VARIANT_0 = new CategoryKind(0);
		VARIANT_1 = new CategoryKind(1);
		VARIANT_2 = new CategoryKind(2);
		VARIANT_3 = new CategoryKind(3);
		VARIANT_4 = new CategoryKind(4);
		VARIANT_5 = new CategoryKind(5);
		VARIANT_6 = new CategoryKind(6);
		VARIANT_7 = new CategoryKind(7);
		VARIANT_8 = new CategoryKind(8);
		VARIANT_9 = new CategoryKind(9);
	}
}
