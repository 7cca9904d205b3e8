/*
 * Pointer shapes for the gauge. fromIndex maps an attribute index to a shape and returns TRIANGLE
 * for any index out of range.
 */
package unnamed;

public enum PointerShape {

    TRIANGLE,
    TRAPEZOID;

    public static PointerShape fromIndex(int index) {
        PointerShape[] shapes = PointerShape.values();
        return index >= 0 && index < shapes.length ? shapes[index] : TRIANGLE;
    }
}
