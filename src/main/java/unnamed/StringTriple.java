/*
 * Holds three strings; valid is always true, since the only constructor sets it.
 */
package unnamed;

public class StringTriple {
    public final String first, second, third;
    public final boolean valid;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.valid = true;
    }
}
